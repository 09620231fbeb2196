/*
 * Each run advances the static FindPassActivity countdown by one tick. While the count is positive
 * it calls startCountdown again and shows the seconds left on the send button. At zero it restores
 * the button, and every run then decrements the count.
 */
package com.fentevio.gt.qhstudent;

/**
 * 发送验证码的倒数计时
 */
class FindPassCountdown implements Runnable {
    final FindPassActivity activity;

    FindPassCountdown(FindPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 验证码没有到时间
        if (FindPassActivity.instanceCount > 0) {
            activity.startCountdown();
            activity.sendCodeButton.setText(FindPassActivity.instanceCount + activity.getString(R.string.second));
        } else if (-1 != FindPassActivity.instanceCount) {
            activity.sendCodeButton.setText(activity.getString(R.string.sendCode));
            activity.sendCodeButton.setEnabled(true);
        }
        FindPassActivity.instanceCount--;
    }
}
