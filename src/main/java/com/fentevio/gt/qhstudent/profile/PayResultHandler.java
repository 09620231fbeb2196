package com.fentevio.gt.qhstudent.profile;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.pay.utlis.PayResult;

/**
 * Turns messages into toasts on a paying screen (the recharge screen, ConfirmPayActivity): what 1
 * carries a pay result string, what 2 a check result. Other codes are ignored. onPaid runs when
 * the payment succeeded.
 */
public class PayResultHandler extends Handler
{
	final Activity activity;
	private final Runnable onPaid;
	
	public PayResultHandler(final Activity activity, Runnable onPaid)
	{
		this.activity = activity;
		this.onPaid = onPaid;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
		{
			// The raw string comes from PayTaskRunnable, which sends it with what set to 1.
			PayResult payResult = new PayResult((String) msg.obj);

			payResult.getResult();

			// TextUtils.equals accepts null, so a missing status falls through to the failure
			// toast.
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000"))
			{
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				
				// onPaid runs only on success (the recharge screen reloads the student then).
				onPaid.run();
			}
			else
			{
				// 判断resultStatus 为非“9000”则代表可能支付失败
				// “8000”代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000"))
				{
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

				}
				else
				{
					// 其他值判断为支付失败
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

				}
			}
			break;
		}
		case 2:
		{
			// msg.obj is joined into the text as it is, so a null shows as "null".
			Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
		default:
			break;
		}
	}

};
