/*
 * Click handler with an empty body that ErrorDialogUtil attaches to the error dialog's confirm
 * button.
 */
package com.fentevio.gt.qhstudent.net;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
	}
}
