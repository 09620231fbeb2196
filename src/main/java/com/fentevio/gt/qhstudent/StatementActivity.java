/*
 * Shows the service statement layout and closes when title button 0 is pressed; other title
 * buttons are ignored.
 */
package com.fentevio.gt.qhstudent;

import android.os.Bundle;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

/**
 * 服务声明页面
 */
public class StatementActivity extends BaseActivity implements TitleClickListener {
	/**
	 * 标题
	 */
	private CommonTitle titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statement);
		titleBar = (CommonTitle) findViewById(R.id.title_bar);
		// The title bar is the only view wired up; all other content comes from activity_statement
		// as it is.
		titleBar.setOnTitleClickListener(this);

	}

	@Override
	public void onTitleClick(int btnId) {
		if (btnId == 0) {
			finish();
		}
	}
}
