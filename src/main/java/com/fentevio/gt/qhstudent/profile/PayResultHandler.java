package com.fentevio.gt.qhstudent.profile;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.pay.utlis.PayResult;

/**
 * Turns messages into toasts on the recharge screen: what 1 carries a pay result string, what 2 a
 * check result. Other codes are ignored.
 */
class PayResultHandler extends Handler
{
	final WalletRechargeActivity activity;
	
	PayResultHandler(final WalletRechargeActivity activity)
	{
		this.activity = activity;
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
				
				// User info is reloaded only on success, so the balance shown refreshes only then.
				activity.loadUserInfo();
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
