/*
 * Works out what the student still owes for an order and pays it. updateMoney subtracts a chosen
 * ticket, then as much of the wallet as the checkbox allows, and rounds the rest to cents.
 * Submitting first saves the order with payOrder, then reloads the student. If nothing is left to
 * pay, the screen closes; otherwise an Alipay order string is signed and handed to PayTaskRunnable
 * on a new thread, whose outcome comes back through handler. The saved flag makes a later submit
 * go straight to Alipay.
 */
package com.fentevio.gt.qhstudent.course.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.utlis.SignUtils;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.entity.AliPayInfo;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;
import com.fentevio.gt.qhstudent.entity.QhStudentTicket;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.profile.DiDiJuanActivity;
import com.fentevio.gt.qhstudent.profile.PayResultHandler;
import com.fentevio.gt.qhstudent.profile.PayTaskRunnable;
import com.fentevio.gt.qhstudent.request.ApiUrls;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.util.AppUtils;
import com.fentevio.gt.qhstudent.util.JsonParser;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 确认支付：a course page's order (extra AlPayEntity_Json, an AliPayInfo as JSON). A ticket and the
 * wallet pay first, the rest goes through Alipay; RESULT_OK only once the order is paid in full.
 */
public class ConfirmPayActivity extends BaseActivity implements TitleClickListener, View.OnClickListener {
    private static final String RSA_PRAIVTE = "YOUR_RSA_PRIVATE_KEY";
    /**
     * Request code for the ticket picker, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_TICKET = 1;
    private AliPayInfo info;
    private QhStudentTicket ticket;
    private CheckBox walletCheck;
    private TextView ticketText;
    private TextView payText;
    private double walletMoney;
    private double payMoney;
    /**
     * Set once payOrder succeeds, so a repeated submit does not save the order a second time.
     */
    private boolean saved;

    @SuppressLint("HandlerLeak")
    Handler handler = new PayResultHandler(this, new Runnable() {
        @Override
        public void run() {
            setResult(RESULT_OK);
            finish();
        }
    });

    private void updateMoney() {
        // Example: a total of 100 and a 30 ticket give rest 70; with a 50 wallet checked,
        // walletMoney is 50 and payMoney is 20. A 120 ticket gives rest 0, never a negative
        // amount.
        double rest = Math.max(0, Double.parseDouble(info.getTotal_fee()) - (ticket != null ? ticket.getPrice() : 0));
        walletMoney = walletCheck.isChecked() ? Math.min(rest, getApplicationData().getmQhStudentInfo().getWallet()) : 0;
        // Rounds to cents, so 19.996 becomes 20.0 and floating-point remainders never reach the
        // label or the Alipay total_fee.
        payMoney = Math.round((rest - walletMoney) * 100) / 100.0;
        ticketText.setText(ticket != null ? getString(R.string.rmb) + ticket.getPrice() : getString(R.string.order_no_ticket));
        payText.setText(getString(R.string.rmb) + AppUtils.formatTwoDecimals(payMoney));
    }

    private void submit() {
        if (saved) {
            startPay();
            return;
        }
        StudentApi.getInstance().payOrder(getApplicationData(), info, ticket, walletMoney, payMoney,
                new ResultCallback<Void, Void, Void>(this) {
                    @Override
                    public void onSuccess(Void result) {
                        saved = true;
                        loadStudent();
                    }
                });
    }

    /** Reloads the student, as the recharge screen does after paying, so the wallet shown is the server's. */
    private void loadStudent() {
        StudentApi.getInstance().requestStudentInfo(getApplicationData(), getApplicationData().getmQhStudentInfo().getId(),
                new ResultCallback<Void, Void, QhStudentInfo>(this) {
                    @Override
                    public void onSuccess(QhStudentInfo student) {
                        getApplicationData().setmQhStudentInfo(student);
                        // A ticket and wallet that cover the whole total leave payMoney at 0, so
                        // no Alipay step is needed.
                        if (payMoney <= 0) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            startPay();
                        }
                    }
                });
    }

    private void startPay() {
        // Each value sits in double quotes and the pairs are joined with &. total_fee carries
        // payMoney, not the order total, because the ticket and wallet are already taken off.
        String orderInfo = "partner=\"YOUR_PARTNER_ID\"&seller_id=\"YOUR_PARTNER_ID\""
                + "&out_trade_no=\"" + info.getOut_trade_no() + "\"&subject=\"" + info.getSubject()
                + "\"&body=\"" + info.getBody() + "\"&total_fee=\"" + AppUtils.formatTwoDecimals(payMoney)
                + "\"&notify_url=\"" + ApiUrls.hostUrl + "/notify_url.jsp\"&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"&return_url=\"m.alipay.com\"";
        // The signature covers exactly orderInfo, so any change to that string must happen before
        // this line.
        String sign = SignUtils.sign(orderInfo, RSA_PRAIVTE);
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        // The pay call runs off the UI thread, and its result reaches the screen only through
        // handler.
        new Thread(new PayTaskRunnable(this, handler, payInfo)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the current ticket as it was.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TICKET) {
            try {
                QhStudentTicket chosen = JsonParser.parseObject(QhStudentTicket.class,
                        new JSONObject(data.getStringExtra("choose_didi_juan")));
                // 只有已领取的券可用
                if (chosen.getState() == 1) {
                    ticket = chosen;
                } else {
                    Toast.makeText(this, R.string.didi_juan_error, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs also after a JSON failure or a rejected ticket, which re-shows the amounts
            // for the previous ticket.
            updateMoney();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_ticket:
                Intent intent = new Intent(this, DiDiJuanActivity.class);
                intent.putExtra("is_choose_didi_juan", true);
                startActivityForResult(intent, REQUEST_CODE_TICKET);
                break;
            case R.id.order_wallet:
                // The CheckBox has already toggled when onClick runs, so updateMoney reads its new
                // state.
                updateMoney();
                break;
            case R.id.order_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pay);
        ((CommonTitle) findViewById(R.id.common_title)).setOnTitleClickListener(this);
        try {
            info = JsonParser.parseObject(AliPayInfo.class, new JSONObject(getIntent().getStringExtra("AlPayEntity_Json")));
        } catch (JSONException e) {
            e.printStackTrace();
            // Without a parsed order nothing can be shown or paid, so the screen closes before any
            // view is bound.
            finish();
            return;
        }
        ((TextView) findViewById(R.id.order_subject)).setText(info.getSubject());
        ((TextView) findViewById(R.id.order_total)).setText(getString(R.string.rmb) + info.getTotal_fee());
        walletCheck = (CheckBox) findViewById(R.id.order_wallet);
        walletCheck.setText(getString(R.string.order_wallet,
                AppUtils.formatTwoDecimals(getApplicationData().getmQhStudentInfo().getWallet())));
        walletCheck.setOnClickListener(this);
        ticketText = (TextView) findViewById(R.id.order_ticket);
        ticketText.setOnClickListener(this);
        payText = (TextView) findViewById(R.id.order_pay_money);
        findViewById(R.id.order_submit).setOnClickListener(this);
        // Needs walletCheck, ticketText and payText bound first; it fills in the starting amount
        // with no ticket chosen.
        updateMoney();
    }

    @Override
    public void onTitleClick(int index) {
        // Only index 0 closes the screen; other title clicks do nothing.
        if (index == 0)
            finish();
    }
}
