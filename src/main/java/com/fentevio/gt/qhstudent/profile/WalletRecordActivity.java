/*
 * Lists the student's recharge records. Each onResume requests them when logged in; otherwise it
 * starts LoginActivity with request code 77 and closes if that login is cancelled. The records
 * list is created in onCreate and given to the adapter, and WalletRecordCallback refills that same
 * list.
 */
package com.fentevio.gt.qhstudent.profile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.fentevio.gt.qhstudent.LoginActivity;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.entity.QhRechargeRecord;
import com.fentevio.gt.qhstudent.profile.adapter.RechargeRecordAdapter;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

import java.util.ArrayList;
import java.util.List;

public class WalletRecordActivity extends BaseActivity implements TitleClickListener{
    private CommonTitle titleBar;
    ListView listView;
    RechargeRecordAdapter adapter;
    List<QhRechargeRecord> records;
    
    private void loadRecords(){
        // The request carries only the app data, no student id.
        WalletRecordCallback callback = new WalletRecordCallback(this, this);
        StudentApi.getInstance().requestRechargeRecordList(this.getApplicationData(), callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int code, Intent data) {
        super.onActivityResult(requestCode, code, data);
        // A cancelled login closes the screen; a successful one returns and the following onResume
        // loads the records.
        if(code==RESULT_CANCELED&&requestCode==77){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_record);

        titleBar = (CommonTitle) findViewById(R.id.common_title);
        titleBar.setOnTitleClickListener(this);

        // Must not be reassigned later: the adapter and WalletRecordCallback both work on this
        // instance.
        records = new ArrayList<QhRechargeRecord>();
        listView = (ListView) findViewById(R.id.wallet_record_list);
        adapter = new RechargeRecordAdapter(this, records);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isLogin()){
            loadRecords();
        }
        else{
            startActivityForResult(new Intent(this, LoginActivity.class), 77);
        }
    }

    @Override
    public void onTitleClick(int index) {
        // Only the first title item closes the screen; others are ignored.
        if(index == 0)
        {
            finish();
        }
    }
}
