/*
 * Takes a ticket activation code typed by the student and sends it through
 * StudentApi.addStudentTicket, with DiDiJuanActivationCallback handling the reply. Title index 0
 * closes the screen and any other index submits.
 */
package com.fentevio.gt.qhstudent.profile;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.util.AppUtils;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

public class DiDiJuanActivationActivity extends BaseActivity implements TitleClickListener {

	private CommonTitle titleBar;
	private EditText codeEdit;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_didijuan_activation);
		
		titleBar = (CommonTitle)findViewById(R.id.title);
		titleBar.setOnTitleClickListener(this);
		codeEdit = (EditText)findViewById(R.id.code);
	}	
	
	@Override 
	public void onTitleClick(int index) {
		if (index == 0) {
			finish();
		} else {
			// The code is sent exactly as typed, with no trimming. An empty field gets a hardcoded
			// message, not a string resource, and no request is made.
			String code = codeEdit.getText().toString();
			if (AppUtils.isNullOrEmpty(code)) {
				Toast.makeText(this, "激活码不能为空", Toast.LENGTH_SHORT).show();
			} else {
			    activateCode(code);
			}
		}
	}
	
	/**
	 * A fresh callback is built for each submission.
	 */
	private void activateCode(String code) {
		DiDiJuanActivationCallback callback = new DiDiJuanActivationCallback(this, this);
		StudentApi.getInstance().addStudentTicket(getApplicationData(), code, callback);
	}
}
