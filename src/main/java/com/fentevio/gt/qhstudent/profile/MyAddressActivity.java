/*
 * Lists the student's addresses and either returns one to the caller or offers to change it. With
 * is_choose_address set, a tap returns the address as JSON under choose_address with RESULT_OK.
 * Otherwise a confirmation dialog opens, and its confirm listener receives the tapped position.
 * Each resume reloads the list when logged in; when logged out, it opens LoginActivity with
 * request code 77, and a cancelled login closes this screen.
 */
package com.fentevio.gt.qhstudent.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fentevio.gt.qhstudent.LoginActivity;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.entity.AddressInfo;
import com.fentevio.gt.qhstudent.profile.adapter.AddressListAdapter;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.util.JsonParser;
import com.fentevio.gt.qhstudent.widget.CommonDialogBuilder;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleClickListener {

	private CommonTitle titleBar;
	ListView listView;
	AddressListAdapter adapter;
	List<AddressInfo> addresses;
	
	private boolean isChooseMode;

	/**
	 * Package-private and keyed by the stored student id; AddressListCallback receives the reply.
	 */
	final void loadAddresses() {
		AddressListCallback callback = new AddressListCallback(this, this);
		StudentApi.getInstance().requestAddressList(getApplicationData(), getApplicationData().getmQhStudentInfo().getId(), callback);
	}
	
	/**
	 * Sends addressId together with the stored student id; DefaultAddressCallback receives the
	 * reply.
	 */
	final void setDefaultAddress(long addressId) {
		DefaultAddressCallback callback = new DefaultAddressCallback(this, this);
		StudentApi.getInstance().setDefaultAddress(getApplicationData(), getApplicationData().getmQhStudentInfo().getId(), addressId, callback);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 77 is the login request from onResume; cancelling it closes this screen rather than
		// leaving an empty list.
		if (RESULT_CANCELED == resultCode && 77 == requestCode) {
			this.finish();
		}
	}
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		
		titleBar = (CommonTitle)findViewById(R.id.title);
		titleBar.setOnTitleClickListener(this);
		
		// The adapter and onItemClick share this list instance, so a tapped position indexes the
		// address that row shows.
		addresses = new ArrayList<AddressInfo>();
		listView = (ListView)findViewById(R.id.address_list);
		adapter = new AddressListAdapter(this, addresses);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		isChooseMode = getIntent().getBooleanExtra("is_choose_address", false);
	}
	
	@Override 
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (isChooseMode) {
			Intent intent = new Intent();
			intent.putExtra("choose_address", JsonParser.toJson(addresses.get(position)).toString());
			setResult(RESULT_OK, intent);
			finish();
		} else {
			CommonDialogBuilder builder = new CommonDialogBuilder(MyAddressActivity.this).builder()
				.setTitle(getResources().getString(R.string.app_name))  
				.setMessage(getResources().getString(R.string.modify_addr));  
			builder.setNegativeButton(getResources().getString(R.string.btn_cancel), new MyAddressNoopClickListener(this));  
			builder.setPositiveButton(getResources().getString(R.string.btn_ok), new AddressItemClickListener(this, position));  
			builder.show();
		}
	}
	
	@Override 
	protected void onResume() {
		super.onResume();
		if (super.isLogin()) {
			// Reloading on each resume fetches the list again after returning from
			// AddAddressActivity.
			loadAddresses();
		} else {
			startActivityForResult(new Intent(this, LoginActivity.class), 77);
		}
	}
	
	@Override
	public void onTitleClick(int index) {
		if (index == 0) {
			finish();
		} else {
			// Started without an AddressId extra, so AddAddressActivity reads -1 and opens in
			// create mode.
			startActivity(new Intent(this, AddAddressActivity.class));
		}
	}
}
