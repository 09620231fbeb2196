package com.fentevio.gt.qhstudent.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fentevio.gt.qhstudent.LoginActivity;
import com.fentevio.gt.qhstudent.QhStudentApplication;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.TestSupport;
import com.fentevio.gt.qhstudent.backend.BackendServer;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;
import com.fentevio.gt.qhstudent.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Wallet, recharge and records; tickets and their activation, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	private BackendServer server;
	private QhStudentApplication app;

	@Before
	public void setUp() {
		server = BackendServer.start();
		app = (QhStudentApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		PayTask.setAnswer(null);
		server.stop();
	}

	private <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(app, type));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private JSONObject student() throws Exception {
		return server.state().getJSONArray("students").getJSONObject(0);
	}

	@Test
	public void walletShowsBalanceAndOpensRechargeAndRecords() throws Exception {
		ActivityController<MyWalletActivity> loggedOut = Robolectric.buildActivity(MyWalletActivity.class).setup();
		IntentForResult login = shadowOf(loggedOut.get()).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		shadowOf(loggedOut.get()).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
		assertTrue(loggedOut.get().isFinishing());

		TestSupport.login(app);
		MyWalletActivity wallet = start(MyWalletActivity.class);
		assertEquals("￥500.00", text(wallet, R.id.text_balance));
		wallet.findViewById(R.id.btn_recharge).performClick();
		assertEquals(WalletRechargeActivity.class.getName(),
				shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
		wallet.findViewById(R.id.title_right_button).performClick();
		assertEquals(WalletRecordActivity.class.getName(),
				shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

		WalletRecordActivity none = start(WalletRecordActivity.class);
		TestSupport.waitUntil(() -> none.findViewById(R.id.hint_records).getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, none.listView.getVisibility());

		server.state().getJSONArray("rechargeRecords").put(new JSONObject().put("id", 1).put("studentId", 1)
				.put("recharge", 300).put("arrivalamount", 330).put("type", 1).put("typeStr", "活动充值（满送）")
				.put("state", 1).put("stateStr", "已支付").put("createTimeStr", "2024-05-01 12:30:00"));
		WalletRecordActivity records = start(WalletRecordActivity.class);
		TestSupport.waitUntil(() -> records.records.size() == 1);
		assertEquals(View.VISIBLE, records.listView.getVisibility());
		View row = records.adapter.getView(0, null, records.listView);
		assertEquals("￥300.0", ((TextView) row.findViewById(R.id.RechargeMoneyText)).getText().toString());
		assertEquals("已支付", ((TextView) row.findViewById(R.id.RechargeStateText)).getText().toString());
		assertEquals("活动充值（满送）", ((TextView) row.findViewById(R.id.MyWalletHistoryType)).getText().toString());
	}

	private WalletRechargeActivity rechargeOf300() {
		WalletRechargeActivity recharge = start(WalletRechargeActivity.class);
		LinearLayout container = (LinearLayout) recharge.findViewById(R.id.container);
		TestSupport.waitUntil(() -> container.getChildCount() == 1);
		ViewGroup row = (ViewGroup) container.getChildAt(0);
		assertEquals("￥100", ((CheckBox) row.findViewById(R.id.ticket_first)).getText().toString());
		assertTrue(((CheckBox) row.findViewById(R.id.ticket_first)).isChecked());
		row.findViewById(R.id.ticket_second).performClick();
		assertFalse(((CheckBox) row.findViewById(R.id.ticket_first)).isChecked());
		assertEquals("充值金额：￥300", text(recharge, R.id.text_recharge_credit));
		assertEquals("充值实际到帐金额：￥330", text(recharge, R.id.text_arrival_balance));
		recharge.findViewById(R.id.btn_submit).performClick();
		return recharge;
	}

	@Test
	public void rechargeUnpaidShowsFailureAndReloadsNothing() throws Exception {
		QhStudentInfo before = TestSupport.login(app);
		// With no present to pick, submit sends nothing.
		JSONArray presents = server.state().getJSONArray("rechargePresents");
		server.state().put("rechargePresents", new JSONArray());
		WalletRechargeActivity empty = start(WalletRechargeActivity.class);
		TestSupport.waitUntil(() -> empty.presents != null);
		empty.findViewById(R.id.btn_submit).performClick();
		server.state().put("rechargePresents", presents);
		WalletRechargeActivity recharge = rechargeOf300();
		TestSupport.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		JSONArray records = server.state().getJSONArray("rechargeRecords");
		assertEquals(1, records.length());
		assertEquals(300, records.getJSONObject(0).getDouble("recharge"), 0);
		assertEquals(330, records.getJSONObject(0).getDouble("arrivalamount"), 0);
		assertEquals(records.getJSONObject(0).getLong("id"), recharge.record.getId());

		// A second submit pays the same record again rather than creating another.
		ShadowToast.reset();
		recharge.findViewById(R.id.btn_submit).performClick();
		TestSupport.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.state().getJSONArray("rechargeRecords").length());
		assertFalse(recharge.isFinishing());
		assertSame(before, app.getAppData().getmQhStudentInfo());
	}

	@Test
	public void rechargePaidReloadsStudent() throws Exception {
		QhStudentInfo before = TestSupport.login(app);
		PayTask.setAnswer("resultStatus={9000};memo={};result={success=\"true\"}");
		student().put("wallet", 830);
		WalletRechargeActivity recharge = rechargeOf300();
		TestSupport.waitUntil(recharge::isFinishing);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertNotSame(before, app.getAppData().getmQhStudentInfo());
		assertEquals(830, app.getAppData().getmQhStudentInfo().getWallet(), 0);
	}

	private JSONObject ticket(int id, int price, String expiry, int state) throws Exception {
		return new JSONObject().put("id", id).put("studentId", 1).put("startTimeStr", "2024-01-01 00:00:00")
				.put("expiryTimeStr", expiry).put("price", price).put("typeStr", "滴滴券").put("state", state);
	}

	@Test
	public void ticketRowsShowStateExpiryAndColour() throws Exception {
		TestSupport.login(app);
		JSONArray tickets = server.state().getJSONArray("tickets");
		server.state().put("tickets", new JSONArray());
		DiDiJuanActivity empty = start(DiDiJuanActivity.class);
		TestSupport.waitUntil(() -> empty.findViewById(R.id.hint_ticket).getVisibility() == View.VISIBLE);

		// seeded: 1 taken and valid (50), 2 expired; then not taken, used, taken at 500
		tickets.put(ticket(3, 80, "2099-12-31 23:59:59", 0)).put(ticket(4, 60, "2099-12-31 23:59:59", 2))
				.put(ticket(5, 500, "2099-12-31 23:59:59", 1));
		server.state().put("tickets", tickets);
		DiDiJuanActivity list = start(DiDiJuanActivity.class);
		TestSupport.waitUntil(() -> list.tickets.size() == 5);
		assertEquals(View.VISIBLE, list.listView.getVisibility());
		int normal = app.getResources().getColor(R.color.ticket_text_normal);
		int disabled = app.getResources().getColor(R.color.ticket_text_disable);
		int highlight = app.getResources().getColor(R.color.ticket_text_highlight);
		String[] states = {"已领取", "已过期", "未领取", "已使用", "已领取"};
		int[] colours = {normal, disabled, normal, disabled, highlight};
		for (int i = 0; i < 5; i++) {
			View row = list.adapter.getView(i, null, list.listView);
			assertEquals(states[i], ((TextView) row.findViewById(R.id.ticketStateText)).getText().toString());
			assertEquals(colours[i], ((TextView) row.findViewById(R.id.ticketPriceText)).getCurrentTextColor());
		}
		View first = list.adapter.getView(0, null, list.listView);
		assertEquals("￥50", ((TextView) first.findViewById(R.id.ticketPriceText)).getText().toString());
		assertEquals("2024-01-01 - 2099-12-31", ((TextView) first.findViewById(R.id.ticketDateText)).getText().toString());

		list.findViewById(R.id.title_right_button).performClick();
		assertEquals(DiDiJuanActivationActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// outside choose mode a tap returns nothing
		list.listView.performItemClick(first, 0, 0);
		assertFalse(list.isFinishing());
	}

	@Test
	public void chooseModeReturnsOnlyUnexpiredTicket() throws Exception {
		TestSupport.login(app);
		DiDiJuanActivity choose = start(DiDiJuanActivity.class,
				new Intent(app, DiDiJuanActivity.class).putExtra("is_choose_didi_juan", true));
		TestSupport.waitUntil(() -> choose.tickets.size() == 2);
		choose.listView.performItemClick(choose.adapter.getView(1, null, choose.listView), 1, 1);
		assertFalse(choose.isFinishing());
		choose.listView.performItemClick(choose.adapter.getView(0, null, choose.listView), 0, 0);
		assertTrue(choose.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
		JSONObject chosen = new JSONObject(shadowOf(choose).getResultIntent().getStringExtra("choose_didi_juan"));
		assertEquals(1, chosen.getLong("id"));
	}

	private DiDiJuanActivationActivity activate(String code) {
		DiDiJuanActivationActivity activation = start(DiDiJuanActivationActivity.class);
		((EditText) activation.findViewById(R.id.code)).setText(code);
		activation.findViewById(R.id.title_right_button).performClick();
		return activation;
	}

	@Test
	public void activationAddsTicketAndRefusesEmptyOrUsedCode() throws Exception {
		TestSupport.login(app);
		DiDiJuanActivationActivity activation = activate("DIDI2026");
		TestSupport.waitUntil(activation::isFinishing);
		assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
		JSONArray tickets = server.state().getJSONArray("tickets");
		assertEquals(3, tickets.length());
		assertEquals(100, tickets.getJSONObject(2).getInt("price"));

		ShadowToast.reset();
		DiDiJuanActivationActivity empty = activate("");
		assertEquals("激活码不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(empty.isFinishing());

		ShadowToast.reset();
		DiDiJuanActivationActivity used = activate("DIDI2015");
		TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
				&& TestSupport.texts(ShadowDialog.getLatestDialog()).contains("兑换码已使用"));
		assertFalse(used.isFinishing());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(3, server.state().getJSONArray("tickets").length());
	}

	@Test
	public void compareDateTimesReadsNoonAsTwelve() {
		assertEquals(1, AppUtils.compareDateTimes("2030-01-01 12:30:00", "2030-01-01 09:00:00"));
		assertEquals(-1, AppUtils.compareDateTimes("2030-01-01 11:59:00", "2030-01-01 12:05:00"));
		assertEquals(0, AppUtils.compareDateTimes("2030-01-01 12:05:10", "2030-01-01 12:05:50"));
	}
}
