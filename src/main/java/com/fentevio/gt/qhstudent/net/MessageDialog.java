/*
 * Centered dialog that shows one line of text from simple_message_dialog. It uses the
 * loadingDialog style unless a theme is passed in.
 */
package com.fentevio.gt.qhstudent.net;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.R;

public class MessageDialog extends Dialog {

	public MessageDialog(Context context, int theme, String message) {
		super(context, theme);
		setContentView(R.layout.simple_message_dialog);

		getWindow().getAttributes().gravity = Gravity.CENTER;

		TextView mTextView = (TextView) findViewById(R.id.message);
		if (mTextView != null) {

			// A null message hides the text view instead of showing empty text.
			mTextView.setVisibility(message != null ? View.VISIBLE : View.GONE);
			mTextView.setText(message);
		}
	}
	
	public MessageDialog(Context context, String message) {
		this(context, R.style.loadingDialog, message);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}
}
