/*
 * Lists the student's tickets and, when started with is_choose_didi_juan set, lets the caller pick
 * one. Each onResume reloads the list through StudentApi when logged in. When logged out, it opens
 * LoginActivity with request code 77, and cancelling that login closes this screen too. A pick in
 * choose mode returns the ticket as JSON under choose_didi_juan with RESULT_OK.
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
import com.fentevio.gt.qhstudent.entity.QhStudentTicket;
import com.fentevio.gt.qhstudent.profile.adapter.TicketListAdapter;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.util.AppUtils;
import com.fentevio.gt.qhstudent.util.JsonParser;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

import java.util.ArrayList;
import java.util.List;

public class DiDiJuanActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleClickListener {

	private CommonTitle titleBar;
	ListView listView;
	TicketListAdapter adapter;
	List<QhStudentTicket> tickets;

	private boolean isChooseMode;

	private void loadTickets() {
		DiDiJuanCallback callback = new DiDiJuanCallback(this, this);
		StudentApi.getInstance().requestTicketList(getApplicationData(), callback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 77 is the login request started in onResume; a cancelled login leaves nothing to show,
		// so the screen closes.
		if (RESULT_CANCELED == resultCode && 77 == requestCode) {
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_didijuan);

		titleBar = (CommonTitle) findViewById(R.id.title);
		titleBar.setOnTitleClickListener(this);
		
		isChooseMode = getIntent().getBooleanExtra("is_choose_didi_juan", false);
		
		// The adapter and onItemClick share this one list instance, so a position from the
		// ListView indexes the ticket that row shows.
		tickets = new ArrayList<QhStudentTicket>();
		listView = (ListView) findViewById(R.id.ticket_list);
		adapter = new TicketListAdapter(this, tickets);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Outside choose mode a tap does nothing. In choose mode a ticket is returned unless
		// comparing the current time with its expiry string yields 1.
		if (isChooseMode && 1 != AppUtils.compareDateTimes(AppUtils.currentDateTime(), tickets.get(position).getExpiryTimeStr())) {
			Intent intent = new Intent();
			intent.putExtra("choose_didi_juan", JsonParser.toJson(tickets.get(position)).toString());
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (super.isLogin()) {
			// Reloading on every resume also refreshes the list after coming back from the
			// activation screen.
			loadTickets();
		} else {
			startActivityForResult(new Intent(this, LoginActivity.class), 77);
		}
	}

	@Override
	public void onTitleClick(int index) {
		if (index == 0) {
			finish();
		} else {
			startActivity(new Intent(this, DiDiJuanActivationActivity.class));
		}
	}
}
