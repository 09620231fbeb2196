/*
 * Shows an error dialog for an ApiException, choosing the message text from the error's type and
 * code. Errors of type 1 show the exception's own message. Other errors map each known code to a
 * string resource, and a null error or an unlisted code gets the unknown-error string. The dialog
 * has cancel and confirm buttons whose listeners have empty handlers.
 */
package com.fentevio.gt.qhstudent.net;

import android.app.Activity;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.widget.CommonDialogBuilder;

public class ErrorDialogUtil {

	/**
	 * This flag is set before the dialog is built and cleared as soon as show() returns. It
	 * therefore only blocks calls made while this method is still running.
	 */
	private static boolean isShowing = false;

	public static void show(final Activity context, ApiException error) {
		if (!isShowing) {
			isShowing = true;
			String message = null;
			if (null == error) {
				message = context.getResources().getString(
						R.string.err_msg_unknown);
			}
			if (null != error) {
				switch (error.getErrorInfo().getType()) {
				case 1:
					message = error.getErrorMessage();
					break;
				default:
					// These cases match the codes set in ErrorInfo.fromHttpStatus,
					// HttpRequestExecutor and BaseHttpResponseHandler, such as 400003 for HTTP 500
					// and 4000009 for a read timeout.
					switch (error.getCode()) {
					case 400003:
						message = context.getResources().getString(2131361912);
						break;
					case 400004:
						message = context.getResources().getString(2131361915);
						break;
					case 400005:
						message = context.getResources().getString(2131361916);
						break;
					case 400006:
						message = context.getResources().getString(2131361917);
						break;
					case 400007:
						message = context.getResources().getString(2131361914);
						break;
					case 400008:
						message = context.getResources().getString(2131361919);
						break;
					case 600000:
						message = context.getResources().getString(2131361920);
						break;
					case 700000:
						message = context.getResources().getString(2131361913);
						break;
					case 1000000:
						message = context.getResources().getString(
								R.string.err_msg_unknown);
						break;
					case 3000000:
						message = context.getResources().getString(2131361907);
						break;
					case 4000000:
						message = context.getResources().getString(2131361908);
						break;
					case 4000001:
						message = context.getResources().getString(2131361909);
						break;
					case 4000002:
						message = context.getResources().getString(2131361910);
						break;
					case 4000009:
						message = context.getResources().getString(2131361911);
						break;
					default:
						message = context.getResources().getString(
								R.string.err_msg_unknown);
					}
				}
			}
			CommonDialogBuilder builder = new CommonDialogBuilder(context)
			.builder()
			.setTitle(context.getResources().getString(
					R.string.error_title))
			.setMessage(message);
			builder.setNegativeButton(context.getResources().getString(
					R.string.cancel), new CancelClickListener());
			builder.setPositiveButton(context.getResources().getString(
					R.string.confirm), new ConfirmClickListener());
			builder.show();
			isShowing = false;
		}

	}
}
