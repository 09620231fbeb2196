/*
 * Adds or edits one address for the logged-in student. The intent's AddressId extra picks the
 * mode. If it is -1 or absent, the screen creates a new address prefilled from the stored
 * location. Any other value edits that id, prefills the AddressDeltel extra and shows a delete
 * button. The title bar's non-zero button submits the text through StudentApi, and the callback
 * objects built here handle the result.
 */
package com.fentevio.gt.qhstudent.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.util.AppUtils;
import com.fentevio.gt.qhstudent.widget.CommonDialogBuilder;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

public class AddAddressActivity extends BaseActivity implements TitleClickListener, View.OnClickListener {

	private CommonTitle titleBar;
	private EditText addressEdit;
	private Button deleteButton;
	
	/**
	 * -1 means create mode; any other value is the id sent to editAddress.
	 */
	long addressId;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		
		titleBar = (CommonTitle)findViewById(R.id.title);
		titleBar.setOnTitleClickListener(this);
		addressEdit = (EditText)findViewById(R.id.address);
		deleteButton = (Button)findViewById(R.id.delete);
		
		addressId = getIntent().getLongExtra("AddressId", -1);
		if (-1 != addressId) {
		    deleteButton.setVisibility(View.VISIBLE);
		    deleteButton.setOnClickListener(this);
		    String address = getIntent().getStringExtra("AddressDeltel");
            addressEdit.setText(address);
		} else {
			deleteButton.setVisibility(View.GONE);
			// The location comes from application data and must already be set here. Province,
			// city and district are joined with no separator between them.
			BDLocation location = getApplicationData().getmBDLocation();
			String deltel = location.getProvince() + location.getCity() + location.getDistrict();
			addressEdit.setText(deltel);
		}
	}	
	
	@Override 
	public void onTitleClick(int index) {
		// Index 0 is the back button; any other index saves, and addressId decides between update
		// and create.
		if (index == 0) {
			finish();
		} else if (-1 != addressId) {
		    updateAddress();
		} else {
			addAddress();
		}
	}
	
	@Override 
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.delete:
			showDeleteDialog();
			break;
		default:
			break;
		}
	}
	
	private void addAddress() {
		// An empty field only shows a prompt and sends nothing.
		if (AppUtils.isNullOrEmpty(addressEdit.getText().toString())) {
			Toast.makeText(this, getString(R.string.input_address_prompt), Toast.LENGTH_SHORT).show();
			return;
		}
		AddAddressCallback callback = new AddAddressCallback(this, this);
		StudentApi.getInstance().createAddress(getApplicationData(), addressEdit.getText().toString(), callback);
	}
	
	private void updateAddress() {
		if (AppUtils.isNullOrEmpty(addressEdit.getText().toString())) {
			Toast.makeText(this, getString(R.string.input_address_prompt), Toast.LENGTH_SHORT).show();
			return;
		}
		AddressUpdateCallback callback = new AddressUpdateCallback(this, this);
		StudentApi.getInstance().editAddress(getApplicationData(), addressId, addressEdit.getText().toString(), callback);
	}
	
	/**
	 * Asks for confirmation before deleting. The cancel and confirm listeners each receive this
	 * activity, and nothing is deleted in this method itself.
	 */
	public void showDeleteDialog() {  
		CommonDialogBuilder builder = new CommonDialogBuilder(AddAddressActivity.this).builder()
			.setTitle(getResources().getString(R.string.app_name))  
			.setMessage(getResources().getString(R.string.delete_addr));  
		builder.setNegativeButton(getResources().getString(R.string.btn_cancel), new AddAddressNoopClickListener(this));  
		builder.setPositiveButton(getResources().getString(R.string.btn_ok), new AddressDeleteListener(this));  
		builder.show();  
	}
}
