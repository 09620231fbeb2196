/*
 * Swaps the fragment in HomeActivity's content container to match the checked bottom tab, choosing
 * among the activity's three prebuilt fragments. currentTabId records the last tab handled, so a
 * repeated check of the same tab is skipped.
 */
package com.fentevio.gt.qhstudent;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

/**
 * 选中页面改变事件
 */
class HomeTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    final HomeActivity activity;

    HomeTabChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checking the tab that is already current does nothing, so its fragment is not replaced
        // again.
        if (activity.currentTabId != checkedId) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            switch (checkedId) {
            case R.id.tab_radio_home:
                transaction.replace(R.id.content, activity.homeFragment);
                break;
            case R.id.tab_radio_profile:
                transaction.replace(R.id.content, activity.profileFragment);
                break;
            case R.id.tab_radio_course:
                transaction.replace(R.id.content, activity.courseFragment);
                break;
            // An unlisted id commits an empty transaction but is still recorded as the current
            // tab.
            default:
                break;
            }
            if (transaction != null) {
                // commitAllowingStateLoss lets the switch go through even after the activity has
                // saved its state, but the change can then be lost when that state is restored.
                transaction.commitAllowingStateLoss();
            }
            activity.currentTabId = checkedId;
        }
    }
}
