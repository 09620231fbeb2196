/*
 * Recharge screen: it loads the recharge options, lays them out as check boxes three per row and
 * lets one be picked. Submitting asks the server for a recharge record for the chosen charge and
 * credit; once a record is held, submitting builds a signed order string from it and runs
 * PayTaskRunnable on a new thread. The grid builder, selectPresent and onClick share presents,
 * checkBoxes and selectedPresent.
 */
package com.fentevio.gt.qhstudent.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.utlis.SignUtils;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.entity.QhRechargePresent;
import com.fentevio.gt.qhstudent.entity.QhRechargeRecord;
import com.fentevio.gt.qhstudent.request.ApiUrls;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class WalletRechargeActivity extends BaseActivity implements TitleClickListener, View.OnClickListener {
    /**
     * Key string passed to SignUtils.sign by signContent.
     */
    private static final String RSA_PRAIVTE="YOUR_RSA_PRIVATE_KEY"; 
    private CommonTitle titleBar;
    private TextView rechargeText;
    private TextView arrivalText;
    /**
     * One entry per shown present, in present order, so position k holds the box for
     * presents.get(k).
     */
    private List<CheckBox> checkBoxes;
    private LayoutInflater inflater;
    
    List<QhRechargePresent> presents;
    private LinearLayout container;
    
    private QhRechargePresent selectedPresent;
    private Button submitButton;
    /**
     * Never assigned in this class; while null, submit requests a record instead of paying.
     */
    QhRechargeRecord record;
    
    /**
     * Passed to PayTaskRunnable in startPay; the runnable it is built with reloads the student
     * info through loadUserInfo.
     */
    @SuppressLint("HandlerLeak")
	Handler handler = new PayResultHandler(this, new Runnable() {
        @Override
        public void run() {
            loadUserInfo();
        }
    });

    /**
     * Index must be a valid present index, taken from a box tag or 0. Example: recharge 100 with
     * present 20 shows 100 as the charge and 120 as the arrival.
     */
    private void selectPresent(int index){
        selectedPresent = presents.get(index);
        rechargeText.setText("充值金额：" + this.getString(R.string.format_balance) + selectedPresent.getRecharge());
        arrivalText.setText("充值实际到帐金额：" + this.getString(R.string.format_balance) +(selectedPresent.getRecharge() + selectedPresent.getPresent()));

        // Checks exactly the box at index and clears the rest, relying on checkBoxes matching
        // present order.
        for(int i=0; i<checkBoxes.size(); i++){
            if(index == i)
                checkBoxes.get(i).setChecked(true);
            else
                checkBoxes.get(i).setChecked(false);
        }
    }

    private void loadPresents(){
        RechargePresentCallback callback = new RechargePresentCallback(this, this);
        StudentApi.getInstance().requestRechargePresentList(this.getApplicationData(), callback);
    }

    final void buildPresentGrid(){
        // One row per three presents. With five presents rows start at i = 0 and 3; the second row
        // shows two boxes and hides the third, and checkBoxes ends with five boxes tagged 0 to 4.
        for(int i=0; i<this.presents.size(); i+=3){
            LinearLayout layout = (LinearLayout)this.inflater.inflate(R.layout.list_item_ticket, this.container, false);
            // The row id is the index of its first present.
            layout.setId(i);

            CheckBox first = (CheckBox)layout.findViewById(R.id.ticket_first);
            CheckBox second = (CheckBox)layout.findViewById(R.id.ticket_second);
            CheckBox third = (CheckBox)layout.findViewById(R.id.ticket_third);
            for(int j=0;j<3;j++){
                QhRechargePresent present = null;
                // Reading past the end throws; the catch leaves present null, so that slot is
                // hidden.
                try{
                    present = this.presents.get(i+j);
                }
                catch(IndexOutOfBoundsException e){ }

                if(present != null){
                    switch(j){
                        case 0:
                            first.setText(this.getString(R.string.format_balance)+present.getRecharge());
                            first.setVisibility(View.VISIBLE);
                            first.setTag(i + j);
                            first.setOnClickListener(this);

                            checkBoxes.add(first);
                            break;
                        case 1:
                            second.setText(this.getString(R.string.format_balance)+present.getRecharge());
                            second.setVisibility(View.VISIBLE);
                            second.setTag(i + j);
                            second.setOnClickListener(this);

                            checkBoxes.add(second);
                            break;
                        case 2:
                            third.setText(this.getString(R.string.format_balance)+present.getRecharge());
                            third.setVisibility(View.VISIBLE);
                            third.setTag(i + j);
                            third.setOnClickListener(this);

                            checkBoxes.add(third);
                            break;
                    }
                }
                else{
                    // INVISIBLE, not GONE, so the empty slot still takes its space in the row.
                    switch (j) {
                        case 0:
                            first.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            second.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            third.setVisibility(View.INVISIBLE);
                            break;
                    }
                }
            }

            this.container.addView(layout);
        }

        // Preselects the first present; with no presents nothing is selected and submit returns
        // without a request.
        if(this.presents.size() > 0)
            selectPresent(0);
    }
    
    /**
     * Uses the cached student id, so a student must be logged in.
     */
    final void loadUserInfo(){
    		StudentInfoCallback callback = new StudentInfoCallback(this,this);
    		StudentApi.getInstance().requestStudentInfo(this.getApplicationData(), 
    										this.getApplicationData().getmQhStudentInfo().getId(), 
    										callback);
    }

    public String signContent(String content) {
        String sign = SignUtils.sign(content, RSA_PRAIVTE);
        return sign;
    }
    
    /**
     * create the order info. 创建订单信息
     * 
     */
    public String buildOrderInfo( String tradeNo,
            String subject, String body,String price) {
    		
        // Each value is wrapped in double quotes and pairs are joined with &; partner and
        // seller_id carry the same constant. Example: tradeNo cz_7 and price 50 give
        // out_trade_no="cz_7" and total_fee="50".
        String orderInfo = "partner=" + "\"" +  "YOUR_PARTNER_ID" + "\"";
        orderInfo += "&seller_id=" + "\"" + "YOUR_PARTNER_ID"
                + "\"";
        orderInfo += "&out_trade_no=" + "\"" + tradeNo + "\"";
        orderInfo += "&subject=" + "\"" + subject + "\"";
        orderInfo += "&body=" + "\"" + body + "\"";
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        // The notify address is ApiUrls.hostUrl plus a fixed page path.
        orderInfo += "&notify_url=" + "\"" + ApiUrls.hostUrl + "/cz_notify_url.jsp" + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=\"30m\"";
        orderInfo += "&return_url=\"m.alipay.com\"";
        return orderInfo;
    }

    public void startPay() {
        // A missing record or a non-positive charge or arrival amount gets a toast and no payment.
        if(record ==null || record.getRecharge()<=0 || record.getArrivalamount()<=0){
            Toast.makeText(this,"参数异常",Toast.LENGTH_SHORT).show();
            return;
        }
        // Trade number is cz_ plus the record id; the record's type text is both subject and body,
        // and the charge becomes text through +"".
        String orderInfo = buildOrderInfo("cz_"+record.getId(),record.getTypeStrLocl(),record.getTypeStrLocl(), record.getRecharge()+"");
        String sign = signContent(orderInfo);
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported in Java, so this is not expected; if reached, the sign is
            // sent unencoded.
            e.printStackTrace();
        }
        // Final string is the order fields, then sign="…", then sign_type="RSA".
        String payInfo = orderInfo  + "&sign=" + "\"" +  sign+ "\"" + "&" + getSignType();
        PayTaskRunnable payRunnable = new PayTaskRunnable(this, handler, payInfo);
        // The pay task runs on its own thread, so the UI thread is not blocked while it runs.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 获取签名方式
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_submit:
                // Once record exists, submit pays with it directly and does not send
                // selectedPresent again, even if another box was picked since.
                if(record !=null){
                    startPay();
                    return;
                }
                // 充值项未加载或未选中时不提交
                if (selectedPresent == null) {
                    return;
                }
                RechargeRecordCallback callback = new RechargeRecordCallback(this,this);
                // Sends the charge and the credited total; recharge 100 with present 20 sends 100
                // and 120.
                StudentApi.getInstance().requestRechargeRecord(this.getApplicationData(),
                        selectedPresent.getRecharge(), selectedPresent.getRecharge()+selectedPresent.getPresent(), callback);
                break;
            case R.id.ticket_first:
            case R.id.ticket_second:
            case R.id.ticket_third:
                // The tag is the present index set in buildPresentGrid.
                selectPresent(Integer.parseInt(view.getTag().toString()));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        titleBar = (CommonTitle) findViewById(R.id.common_title);
        titleBar.setOnTitleClickListener(this);
        
        container = (LinearLayout)findViewById(R.id.container);

        rechargeText = (TextView)findViewById(R.id.text_recharge_credit);
        arrivalText = (TextView)findViewById(R.id.text_arrival_balance);

        submitButton = (Button)findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        // Set up before loadPresents, like inflater and container, all of which buildPresentGrid
        // uses.
        checkBoxes = new ArrayList<CheckBox>();
        
        loadPresents();
    }
    
    @Override
    public void onTitleClick(int index) {
        // Only the first title item is handled; it closes the screen.
        if(index == 0)
        	finish();
    }

    
}
