/*
 * Click handler for the action sheet's cancel button; it dismisses the dialog without calling any
 * item listener.
 */
package com.fentevio.gt.qhstudent.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
  final ActionSheetDialog sheet;

  CancelClickListener(ActionSheetDialog sheet) {
    this.sheet = sheet;
  }

  public void onClick(View v) {
    this.sheet.dialog.dismiss();
  }
}
