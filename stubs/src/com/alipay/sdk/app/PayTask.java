/*
 * Stand-in for the Alipay SDK's PayTask (a billing service that can't be had).
 * pay() always answers unpaid (status 6001, cancelled) in the SDK's result form, unless a test's
 * own call to setAnswer(String) set another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String UNPAID = "resultStatus={6001};memo={操作已经取消。};result={}";
    private static String answer = UNPAID;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer later pay() calls give; null restores the unpaid answer. */
    public static void setAnswer(String result) {
        answer = result != null ? result : UNPAID;
    }

    public String pay(String orderInfo) {
        return answer;
    }
}
