/*
 * Lets the logged-in student enter a new name and submit it through StudentApi.modifyStudentInfo,
 * keyed by the student id held in application data. Title index 0 finishes the screen and the
 * other title button submits.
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

public class ChangeNameActivity extends BaseActivity implements TitleClickListener {

	private CommonTitle titleBar;
	private EditText nameEdit;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_name);
		
		titleBar = (CommonTitle)findViewById(R.id.title);
		titleBar.setOnTitleClickListener(this);
		nameEdit = (EditText)findViewById(R.id.name);
	}	
	
	@Override 
	public void onTitleClick(int index) {
		if (index == 0) {
			finish();
		} else {
			submitName();
		}
	}
	
	private void submitName() {
		// An empty name shows a prompt instead of calling the server.
		if (AppUtils.isNullOrEmpty(nameEdit.getText().toString())) {
			Toast.makeText(this, getString(R.string.input_name_prompt), Toast.LENGTH_SHORT).show();
			return;
		}
		ChangeNameCallback callback = new ChangeNameCallback(this, this);
		// Needs student info in application data; the reply goes to ChangeNameCallback, which is
		// given this activity.
		StudentApi.getInstance().modifyStudentInfo(getApplicationData(), getApplicationData().getmQhStudentInfo().getId(), nameEdit.getText().toString(), callback);
	}
}
