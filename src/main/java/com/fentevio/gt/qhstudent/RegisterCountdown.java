/*
 * One tick of the register countdown: while RegisterActivity.countdown is positive it reschedules
 * itself and shows the seconds left, otherwise it re-enables the send button. Every run then
 * decrements the count.
 */
package com.fentevio.gt.qhstudent;

/**
 * 注册界面倒计时
 */
class RegisterCountdown implements Runnable {
	final RegisterActivity activity;

	RegisterCountdown(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 验证码没有到时间
		if (RegisterActivity.countdown > 0) {
			activity.startCountdown();
			activity.sendCodeButton.setText(RegisterActivity.countdown + activity.getString(R.string.second));
		} else if (-1 != RegisterActivity.countdown) {
			activity.sendCodeButton.setText(activity.getString(R.string.sendCode));
			activity.sendCodeButton.setEnabled(true);
		}
		RegisterActivity.countdown--;
	}
}
