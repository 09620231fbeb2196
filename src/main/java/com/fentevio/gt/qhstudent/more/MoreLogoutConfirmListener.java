/*
 * Confirms logout from MoreActivity. It clears the student info in application data and the saved
 * id through IdPrefs, shows a toast, then calls updateLoginState so the text switches to login.
 */
package com.fentevio.gt.qhstudent.more;

import android.view.View;
import android.widget.Toast;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.prefs.IdPrefs;

class MoreLogoutConfirmListener implements View.OnClickListener {

    final MoreActivity activity;

    MoreLogoutConfirmListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getApplicationData().setmQhStudentInfo(
                null);
        IdPrefs.init(activity);
        IdPrefs.clearId();
        Toast.makeText(activity,
                activity.getString(R.string.already_logout),
                Toast.LENGTH_SHORT).show();
        activity.updateLoginState();
    }
}
