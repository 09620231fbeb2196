/*
 * Builds a two-button dialog from the common_dialog layout through chained calls. builder() must
 * come first: it inflates the layout, keeps the title, message and button views, and creates the
 * Dialog. Every setter and show() uses these fields, which are null until then. Each button gets a
 * DialogButtonClickListener, so a click runs the caller's listener and then dismisses the dialog.
 */
package com.fentevio.gt.qhstudent.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.R;

/**
 * 通用确认对话框：标题、内容、取消和确定两个按钮
 */
public class CommonDialogBuilder {

  private Context context;
  private Dialog dialog;
  private TextView titleView;
  private TextView messageView;
  private Button negativeButton;
  private Button positiveButton;

  public CommonDialogBuilder(Context context) {
    this.context = context;
  }

  public CommonDialogBuilder builder() {
    // The layout is inflated without a parent, and the dialog's content view is set from it below.
    View view = LayoutInflater.from(this.context).inflate(R.layout.common_dialog, null);
    this.titleView = ((TextView) view.findViewById(R.id.dialog_title));
    this.messageView = ((TextView) view.findViewById(R.id.dialog_message));
    this.negativeButton = ((Button) view.findViewById(R.id.dialog_negative_btn));
    this.positiveButton = ((Button) view.findViewById(R.id.dialog_positive_btn));

    this.dialog = new Dialog(this.context, R.style.CommonDialogStyle);
    this.dialog.setContentView(view);
    return this;
  }

  public CommonDialogBuilder setTitle(String title) {
    this.titleView.setText(title);
    return this;
  }

  public CommonDialogBuilder setMessage(String message) {
    this.messageView.setText(message);
    return this;
  }

  public CommonDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
    this.negativeButton.setText(text);
    // The listener is wrapped together with this.dialog, which is why builder() must run before
    // either button setter.
    this.negativeButton.setOnClickListener(new DialogButtonClickListener(this.dialog, listener));
    return this;
  }

  public CommonDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
    this.positiveButton.setText(text);
    this.positiveButton.setOnClickListener(new DialogButtonClickListener(this.dialog, listener));
    return this;
  }

  public void show() {
    this.dialog.show();
  }
}
