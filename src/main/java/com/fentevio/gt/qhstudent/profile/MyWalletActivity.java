/*
 * Wallet screen: shows the cached balance, opens the recharge screen from its button and the
 * recharge record screen from any title item but the first. Without a login it starts
 * LoginActivity with request code 77 and closes if that login is cancelled.
 */
package com.fentevio.gt.qhstudent.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.LoginActivity;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.util.AppUtils;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

public class MyWalletActivity extends BaseActivity implements TitleClickListener, View.OnClickListener {
    private CommonTitle titleBar;

    @Override
    protected void onActivityResult(int requestCode, int code, Intent data) {
        super.onActivityResult(requestCode, code, data);
        if(code==RESULT_CANCELED&&requestCode==77){
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.btn_recharge:
                startActivity(new Intent(this, WalletRechargeActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);

        titleBar = (CommonTitle) findViewById(R.id.common_title);
        titleBar.setOnTitleClickListener(this);

        findViewById(R.id.btn_recharge).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isLogin()){
            TextView balance = (TextView)findViewById(R.id.text_balance);
            String format = getString(R.string.format_balance);
            // The balance comes from the cached student info, not a server call, and is redrawn on
            // every resume, formatted to two decimals after the format_balance prefix.
            balance.setText(format + AppUtils.formatTwoDecimals(getApplicationData().getmQhStudentInfo().getWallet()));
        }
        else{
            startActivityForResult(new Intent(this, LoginActivity.class), 77);
        }
    }
    
    @Override
    public void onTitleClick(int index) {
        // Index 0 closes the screen; every other index opens the recharge records.
        if(index == 0)
        	finish();
        else
        	startActivity(new Intent(this, WalletRecordActivity.class));
    }
}
