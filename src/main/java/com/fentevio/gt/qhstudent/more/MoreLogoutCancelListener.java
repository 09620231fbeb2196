/*
 * Handles the negative button of MoreActivity's logout dialog; onClick does nothing, so the user
 * stays logged in.
 */
package com.fentevio.gt.qhstudent.more;

import android.view.View;

class MoreLogoutCancelListener implements View.OnClickListener {

    final MoreActivity activity;

    MoreLogoutCancelListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }

}
