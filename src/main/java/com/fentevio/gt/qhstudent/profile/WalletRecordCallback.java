/*
 * Result callback for the recharge record list: it replaces the activity's records in place, tells
 * the adapter to redraw, and shows either the empty hint or the list.
 */
package com.fentevio.gt.qhstudent.profile;

import android.view.View;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.QhRechargeRecord;

import java.util.List;

class WalletRecordCallback extends ResultCallback{
    final WalletRecordActivity walletActivity;

    WalletRecordCallback(WalletRecordActivity activity, BaseActivity baseActivity){
        super(baseActivity);
        walletActivity = activity;
    }

    public void showRecords(List<QhRechargeRecord> result){
        walletActivity.records.clear();
        walletActivity.records.addAll(result);
        walletActivity.adapter.notifyDataSetChanged();

        (walletActivity.findViewById(R.id.hint_records))
                .setVisibility(walletActivity.records.size() == 0 ? View.VISIBLE : View.INVISIBLE);
        // With no records the hint shows and the list hides; with any record the reverse, using
        // INVISIBLE so both keep their space.
        walletActivity.listView .setVisibility(walletActivity.records.size() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onSuccess(Object o) {
        showRecords((List<QhRechargeRecord>) o);
    }
}
