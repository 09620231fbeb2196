/*
 * Sends a pay-order request built from the order number in payInfo, an optional coupon, the
 * student id and the wallet and direct payment amounts. doInBackground hands off to
 * submitPayOrder. That method fills a JSONObject, wraps it with RequestUtil.buildRequest and runs
 * it through the callback's request executor with a PayOrderResponseParser. The task result is
 * null in every case, and failures reach handleError as an ApiException.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.entity.AliPayInfo;
import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.entity.QhStudentTicket;
import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayOrderTask extends CallbackTask<Void, Void, Void> {

    final StudentApi api;
    private final AliPayInfo payInfo;
    /**
     * May be null, meaning no coupon. The request then carries couponId 0.
     */
    private final QhStudentTicket coupon;
    private final ApplicationData appData;
    private final double walletMoney;
    private final double payMoney;

    PayOrderTask(StudentApi api, ResultCallback<Void, Void, Void> callback, AliPayInfo payInfo,
            QhStudentTicket coupon, ApplicationData appData, double walletMoney,
            double payMoney) {
        super(callback);
        this.api = api;
        this.payInfo = payInfo;
        this.coupon = coupon;
        this.appData = appData;
        this.walletMoney = walletMoney;
        this.payMoney = payMoney;

    }

    @Override
    protected Void doInBackground(Void... params) {
        return submitPayOrder(params);
    }

    protected Void submitPayOrder(Void... params) {

        Void result = null;
        try {
            PayOrderResponseParser parser = new PayOrderResponseParser(this);
            JSONObject request = new JSONObject();
            // A JSONException stops the remaining puts but is only printed, so the request is
            // still sent with the fields set before it. org.json throws it for a NaN or infinite
            // walletMoney or payMoney.
            try {
                request.put("orderId", payInfo.getOut_trade_no());
                if (coupon != null) {
                    request.put("couponId", coupon.getId());
                } else {
                    request.put("couponId", 0);
                }
                request.put("studentId", appData.getmQhStudentInfo().getId());
                request.put("walletMoney", walletMoney);
                request.put("payMoney", payMoney);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Success yields null because the parser returns no data. Failure also yields null; the
            // error handed to handleError tells the two apart.
            result = callback.getRequestExecutor().execute(
                            RequestUtil.buildRequest(appData, request), parser, null);
        } catch (ApiException e) {
            handleError(e, 1);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception other than ApiException is wrapped under code 4000000, so handleError
            // always receives an ApiException. This includes an exception from reading payInfo,
            // coupon or the student in appData, which the inner catch does not handle.
            handleError(new ApiException(4000000, e), 1);
        }
        return result;
    }

}
