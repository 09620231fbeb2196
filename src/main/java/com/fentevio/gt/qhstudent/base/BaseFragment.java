/*
 * Base for support-library fragments: while attached, it listens for the app-wide
 * "Broadcast_QhStudent" action and forwards each broadcast to onBroadcastReceive through
 * FragmentBroadcastReceiver. It also creates loading dialogs against the host activity and reports
 * the "MainScreen" page to MobclickAgent on resume and pause. Registration in onAttach and
 * unregistration in onDetach must stay paired, since the receiver is registered on the host
 * activity.
 */
package com.fentevio.gt.qhstudent.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.net.MessageDialog;

public abstract class BaseFragment extends Fragment {

    /**
     * Created when the fragment is constructed, so posted work runs on the thread that built the
     * fragment.
     */
    public Handler mHandler = new Handler();
    private MessageDialog mProgressDialog = null;
    private BroadcastReceiver mProadcastReceiver = new FragmentBroadcastReceiver(
            this);

    /**
     * Returns null when the fragment has no host activity, so callers must check before showing
     * the dialog.
     */
    public MessageDialog getProgressDialog() {
        FragmentActivity activity = getActivity();
        MessageDialog dialog = null;

        if (activity != null) {
            mProgressDialog = new MessageDialog(activity,
                    getString(R.string.loading));
            dialog = mProgressDialog;
        }
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("Broadcast_QhStudent");
        // The receiver is registered on the activity passed in, and onDetach later unregisters it
        // from that same host.
        activity.registerReceiver(mProadcastReceiver, filter);
        super.onAttach(activity);
    }

    protected void onBroadcastReceive(int broadcastType, Intent intent) {

    }

    @Override
    public void onDetach() {
    	// getActivity() still returns the host here because onDetach runs before the fragment is
    	// separated from it.
    	getActivity().unregisterReceiver(mProadcastReceiver);
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }


}
