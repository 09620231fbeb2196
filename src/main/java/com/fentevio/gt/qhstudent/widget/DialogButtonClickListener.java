/*
 * The wrapped listener must not be null. Because it runs before dismiss, it still sees the dialog
 * showing and can read its views.
 */
package com.fentevio.gt.qhstudent.widget;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框按钮：先执行按钮的监听，再关闭对话框
 */
class DialogButtonClickListener implements View.OnClickListener {
  private final Dialog dialog;
  private final View.OnClickListener listener;

  DialogButtonClickListener(Dialog dialog, View.OnClickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  public void onClick(View v) {
    this.listener.onClick(v);
    this.dialog.dismiss();
  }
}
