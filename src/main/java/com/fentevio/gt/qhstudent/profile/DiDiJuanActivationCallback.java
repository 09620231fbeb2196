/*
 * Result callback for ticket activation: on success it shows a short "activation succeeded" toast
 * on the activation screen and then closes that screen.
 */
package com.fentevio.gt.qhstudent.profile;

import android.widget.Toast;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.QhStudentTicket;

/**
 * Ticket activation callback
 */
class DiDiJuanActivationCallback extends ResultCallback {
    final DiDiJuanActivationActivity activity;

    DiDiJuanActivationCallback(DiDiJuanActivationActivity activity, BaseActivity baseActivity){
        super(baseActivity);
        this.activity = activity;
    }

    /**
     * The returned ticket is cast and passed in but not read; only the toast and finish happen.
     */
    public void onActivated(QhStudentTicket result){
        Toast.makeText(activity, "激活成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onSuccess(Object o) {
        onActivated((QhStudentTicket) o);
    }

}
