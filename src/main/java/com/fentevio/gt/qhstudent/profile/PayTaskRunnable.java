package com.fentevio.gt.qhstudent.profile;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Runs the Alipay PayTask with the order string and hands the result string back to the paying
 * screen's handler (the recharge screen and ConfirmPayActivity).
 */
public class PayTaskRunnable implements Runnable
{
	final Activity activity;
	private final Handler handler;
	
	private final String orderInfo;
	
	public PayTaskRunnable(final Activity activity, Handler handler, String orderInfo)
	{
		this.activity = activity;
		this.handler = handler;
		this.orderInfo = orderInfo;
	}
	
	@Override
	public void run()
	{
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo);

		// what 1 is the case PayResultHandler parses as a pay result; changing it on one side only
		// breaks the link between them.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
