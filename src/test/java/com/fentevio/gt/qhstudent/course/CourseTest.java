/*
 * Exercises the course tab, the teacher and collect-detail web pages, the reservation screens and
 * the order payment screen under Robolectric, with a fresh BackendServer per test. Web pages are
 * checked through the URL each WebView last loaded. Bridge methods such as chooseAddress,
 * webLogin, aliPay and goToCourse are called directly on the object registered as the "qhstudent"
 * JavaScript interface. The activity-for-result each one starts is then answered with
 * receiveResult, to check the javascript: callback or the finish that follows. Payment tests read
 * orders, tickets and the student's wallet back from the server's JSON state, and the static
 * FragmentHome.needRefresh and PayTask answer are reset after every test.
 */
package com.fentevio.gt.qhstudent.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fentevio.gt.qhstudent.FragmentHome;
import com.fentevio.gt.qhstudent.HomeActivity;
import com.fentevio.gt.qhstudent.LoginActivity;
import com.fentevio.gt.qhstudent.QhStudentApplication;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.TestSupport;
import com.fentevio.gt.qhstudent.backend.BackendServer;
import com.fentevio.gt.qhstudent.course.pay.ConfirmPayActivity;
import com.fentevio.gt.qhstudent.entity.CityInfo;
import com.fentevio.gt.qhstudent.profile.DiDiJuanActivity;
import com.fentevio.gt.qhstudent.profile.MyAddressActivity;
import com.fentevio.gt.qhstudent.profile.MyWalletActivity;
import com.fentevio.gt.qhstudent.request.ApiUrls;
import com.fentevio.gt.qhstudent.util.JsonParser;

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
import org.robolectric.shadows.ShadowToast;

/** The course tab, the teacher pages and their JS bridge, and order payment, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

	/**
	 * Order JSON handed to aliPay and to ConfirmPayActivity; the %s takes the total fee, such as
	 * 120 or 800 below.
	 */
	private static final String ORDER = "{\"out_trade_no\":\"T100\",\"subject\":\"钢琴课\",\"body\":\"钢琴课4节\",\"total_fee\":\"%s\"}";

	private BackendServer server;
	/**
	 * The Robolectric application, whose app data holds the logged-in student and the service city
	 * that the screens read.
	 */
	private QhStudentApplication app;

	@Before
	public void setUp() {
		server = BackendServer.start();
		app = (QhStudentApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		// Both are static, so leaving them set would change later tests; needRefresh set to true,
		// for one, makes a new ReservationActivity finish at once.
		FragmentHome.needRefresh = false;
		PayTask.setAnswer(null);
		server.stop();
	}

	private static String lastUrl(WebView web) {
		return shadowOf(web).getLastLoadedUrl();
	}

	/** The next activity started for a result: asserts its class and request code. */
	private static Intent startedForResult(Activity activity, Class<?> type, int requestCode) {
		IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(type.getName(), next.intent.getComponent().getClassName());
		// When a fragment starts an activity for result, the fragment framework packs its own bits
		// into the upper 16 bits of the request code, so masking leaves the code the screen
		// passed, e.g. 7 from FragmentCourse.
		assertEquals(requestCode, next.requestCode & 0xffff);
		return next.intent;
	}

	/**
	 * Shapes the result MyAddressActivity returns in choose mode: the chosen address as a string
	 * extra.
	 */
	private static Intent address(String address) {
		return new Intent().putExtra("choose_address", address);
	}

	private HomeActivity courseTab() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.checkTab(R.id.tab_radio_course);
		// Idling lets the tab switch and the fragment's first load run before callers inspect it.
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	@Test
	public void courseTabLoadsClassesAndAnswersItsBridge() throws Exception {
		TestSupport.login(app);
		HomeActivity home = courseTab();
		FragmentCourse course = (FragmentCourse) home.getSupportFragmentManager().findFragmentById(R.id.content);
		WebView web = (WebView) course.getView().findViewById(R.id.courser_web);
		// The seeded student 1 is logged in, so the classes page gets studentId=1.
		String classes = ApiUrls.pageBaseUrl + "/student-queryClasses?studentId=1&type=0";
		assertEquals(classes, lastUrl(web));
		assertSame(course, shadowOf(web).getJavascriptInterface("qhstudent"));
		// A URL on the same page stays in the WebView (false), while a foreign one is handed to a
		// new activity whose data is that URL.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, classes + "&page=2"));
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/"));
		assertEquals("http://other.example/", shadowOf(home).getNextStartedActivity().getDataString());

		course.chooseAddress();
		Intent choose = startedForResult(home, MyAddressActivity.class, 7);
		assertTrue(choose.getBooleanExtra("is_choose_address", false));
		shadowOf(home).receiveResult(choose, Activity.RESULT_OK, address("{\"address\":\"路'1\\号\"}"));
		// The address goes into a single-quoted JavaScript string, so the apostrophe in
		// {"address":"路'1\号"} becomes \' and its backslash becomes \\.
		assertEquals("javascript:chooseAddressCallback('{\"address\":\"路\\'1\\\\号\"}')", lastUrl(web));

		course.aliPay(String.format(ORDER, "120"));
		Intent pay = startedForResult(home, ConfirmPayActivity.class, 777);
		// The order JSON reaches ConfirmPayActivity unchanged.
		assertEquals(String.format(ORDER, "120"), pay.getStringExtra("AlPayEntity_Json"));

		course.goToCourse();
		// Here goToCourse loads the classes URL again in the same WebView.
		assertEquals(classes, lastUrl(web));
	}

	@Test
	public void courseTabAsksLoginFirst() throws Exception {
		HomeActivity home = courseTab();
		FragmentCourse course = (FragmentCourse) home.getSupportFragmentManager().findFragmentById(R.id.content);
		// With no student, opening the tab starts LoginActivity with request 77; the classes page
		// loads only after a RESULT_OK arrives with a student in the app data.
		Intent login = startedForResult(home, LoginActivity.class, 77);
		TestSupport.login(app);
		shadowOf(home).receiveResult(login, Activity.RESULT_OK, new Intent());
		WebView web = (WebView) course.getView().findViewById(R.id.courser_web);
		assertEquals(ApiUrls.pageBaseUrl + "/student-queryClasses?studentId=1&type=0", lastUrl(web));

		// The second screen starts logged out again to check the cancel path.
		app.getAppData().setmQhStudentInfo(null);
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity other = controller.get();
		other.checkTab(R.id.tab_radio_course);
		shadowOf(Looper.getMainLooper()).idle();
		Intent cancelled = startedForResult(other, LoginActivity.class, 77);
		// Coming back from the login screen starts the tab again before the result arrives.
		controller.pause().stop().restart();
		// After a cancelled login and the resume, no second login request is pending and the tab
		// group has moved to the profile tab.
		shadowOf(other).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(other).getNextStartedActivityForResult());
		assertEquals(R.id.tab_radio_profile, ((RadioGroup) other.findViewById(R.id.tab_group)).getCheckedRadioButtonId());
	}

	private TeacherActivity teacher() {
		// The extras give the instrument id, the page type and the title text that TeacherActivity
		// shows.
		return Robolectric.buildActivity(TeacherActivity.class, new Intent(app, TeacherActivity.class)
				.putExtra("instrumentId", "3").putExtra("type", "0").putExtra("instrumentName", "箜篌")).setup().get();
	}

	@Test
	public void teacherPageLoadsWithStudentAndCity() throws Exception {
		String page = ApiUrls.pageBaseUrl + "/student-selectTeacher?instrumentId=3&type=0";
		// Logged out and with no service city, the URL has no studentId and empty cityId and
		// cityName.
		assertEquals(page + "&cityId=&cityName=", lastUrl(teacher().mWebview));

		TestSupport.login(app);
		app.getAppData().setmServiceCity(JsonParser.parseObject(CityInfo.class, new JSONObject("{\"id\":\"1\",\"name\":\"北京\"}")));
		TeacherActivity teacher = teacher();
		// The city name comes out URL-encoded twice, so the % of each escape itself appears as
		// %25.
		assertEquals(page + "&studentId=1&cityId=1&cityName=%25E5%258C%2597%25E4%25BA%25AC", lastUrl(teacher.mWebview));
		assertEquals("箜篌", ((TextView) teacher.findViewById(R.id.title_text)).getText().toString());
		assertSame(teacher, shadowOf(teacher.mWebview).getJavascriptInterface("qhstudent"));

		// On error -2 for the page, the activity shows a toast and loads the bundled error page,
		// whose asset is checked to exist and be non-empty.
		shadowOf(teacher.mWebview).getWebViewClient().onReceivedError(teacher.mWebview, -2, "x", page);
		assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
		assertEquals("file:///android_asset/errorpage/error.html", lastUrl(teacher.mWebview));
		assertTrue(teacher.getAssets().open("errorpage/error.html").read() > 0);
		teacher.findViewById(R.id.title_left_button).performClick();
		assertTrue(teacher.isFinishing());
	}

	@Test
	public void teacherBridgeMethods() throws Exception {
		TeacherActivity teacher = teacher();
		teacher.chooseAddress();
		Intent choose = startedForResult(teacher, MyAddressActivity.class, 7);
		// A plain "12" with nothing to escape reaches the callback as is.
		shadowOf(teacher).receiveResult(choose, Activity.RESULT_OK, address("12"));
		assertEquals("javascript:chooseAddressCallback('12')", lastUrl(teacher.mWebview));

		teacher.webLogin();
		Intent login = startedForResult(teacher, LoginActivity.class, 77);
		TestSupport.login(app);
		shadowOf(teacher).receiveResult(login, Activity.RESULT_OK, new Intent());
		// After login the callback receives the student's id, 1 for the seeded student.
		assertEquals("javascript:webLoginCallback('1')", lastUrl(teacher.mWebview));

		teacher.aliPay(String.format(ORDER, "120"));
		Intent pay = startedForResult(teacher, ConfirmPayActivity.class, 777);
		// A cancelled payment leaves the page open; only RESULT_OK finishes it and sets
		// FragmentHome.needRefresh.
		shadowOf(teacher).receiveResult(pay, Activity.RESULT_CANCELED, null);
		assertFalse(teacher.isFinishing());
		shadowOf(teacher).receiveResult(pay, Activity.RESULT_OK, new Intent());
		assertTrue(teacher.isFinishing());
		assertTrue(FragmentHome.needRefresh);

		// Cleared so that goToCourse on the second page is shown to set the flag itself.
		FragmentHome.needRefresh = false;
		TeacherActivity other = teacher();
		other.goToCourse();
		assertTrue(other.isFinishing());
		assertTrue(FragmentHome.needRefresh);
	}

	@Test
	public void reservationTilesOpenTeacherPages() {
		int[] tiles = {R.id.kong_layout, R.id.drum_layout, R.id.guqin_layout, R.id.guzheng_layout};
		String[] ids = {"3", "2", "11", "1"};
		String[] names = {"箜篌", "架子鼓", "古琴", "古筝"};
		// Index s is also the expected "type" extra: 0 for ReservationActivity, 1 for
		// ReservationMasterActivity; the arrays pair each tile with its instrument id and name.
		Class<?>[] screens = {ReservationActivity.class, ReservationMasterActivity.class};
		for (int s = 0; s < 2; s++) {
			ActivityController<? extends Activity> controller = Robolectric
					.buildActivity(screens[s].asSubclass(Activity.class)).setup();
			Activity screen = controller.get();
			for (int i = 0; i < 4; i++) {
				screen.findViewById(tiles[i]).performClick();
				Intent next = shadowOf(screen).getNextStartedActivity();
				assertEquals(TeacherActivity.class.getName(), next.getComponent().getClassName());
				assertEquals(ids[i], next.getStringExtra("instrumentId"));
				assertEquals(String.valueOf(s), next.getStringExtra("type"));
				assertEquals(names[i], next.getStringExtra("instrumentName"));
			}
			// The fork icon closes each screen.
			screen.findViewById(R.id.fork_icon).performClick();
			assertTrue(screen.isFinishing());
		}
		// With the refresh flag set, a newly created ReservationActivity finishes during setup.
		FragmentHome.needRefresh = true;
		ActivityController<ReservationActivity> refreshed = Robolectric.buildActivity(ReservationActivity.class).setup();
		assertTrue(refreshed.get().isFinishing());
	}

	@Test
	public void collectDetailLoadsTeacherIntroduceAndAnswersItsBridge() {
		// Curriculum and teacher ids are int extras and show up in the page URL as curriculumId=5
		// and teacherId=7.
		CollectDetailActivity detail = Robolectric.buildActivity(CollectDetailActivity.class,
				new Intent(app, CollectDetailActivity.class).putExtra(CollectDetailActivity.CURRICULUM_ID, 5)
						.putExtra(CollectDetailActivity.TEACHER_ID, 7).putExtra("instrumentName", "钢琴")).setup().get();
		WebView web = (WebView) detail.findViewById(R.id.collect_detail_web);
		assertEquals(ApiUrls.pageBaseUrl + "/student-getTeacherIntroduce?curriculumId=5&teacherId=7", lastUrl(web));
		assertSame(detail, shadowOf(web).getJavascriptInterface("qhstudent"));
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/"));
		assertEquals("http://other.example/", shadowOf(detail).getNextStartedActivity().getDataString());

		detail.chooseAddress();
		Intent choose = startedForResult(detail, MyAddressActivity.class, 7);
		shadowOf(detail).receiveResult(choose, Activity.RESULT_OK, address("a'b"));
		// The apostrophe in a'b is escaped for the single-quoted JavaScript string.
		assertEquals("javascript:chooseAddressCallback('a\\'b')", lastUrl(web));

		// Here goToCourse finishes the activity and sets the refresh flag, as it does in
		// TeacherActivity.
		detail.goToCourse();
		assertTrue(detail.isFinishing());
		assertTrue(FragmentHome.needRefresh);
	}

	/**
	 * Opens the payment screen directly with ORDER for the given total, without going through a
	 * bridge.
	 */
	private ConfirmPayActivity confirmPay(String total) {
		return Robolectric.buildActivity(ConfirmPayActivity.class, new Intent(app, ConfirmPayActivity.class)
				.putExtra("AlPayEntity_Json", String.format(ORDER, total))).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the entry at index from a named array in the server's current state, such as students,
	 * tickets or orders.
	 */
	private JSONObject seeded(String array, int index) throws Exception {
		return server.state().getJSONArray(array).getJSONObject(index);
	}

	/** Picks a ticket as DiDiJuanActivity in choose mode returns it. */
	private void pickTicket(ConfirmPayActivity pay, JSONObject ticket) {
		// Tapping the ticket row asks DiDiJuanActivity, in choose mode, for a ticket with request
		// 1; the result carries the ticket JSON.
		pay.findViewById(R.id.order_ticket).performClick();
		Intent choose = startedForResult(pay, DiDiJuanActivity.class, 1);
		assertTrue(choose.getBooleanExtra("is_choose_didi_juan", false));
		shadowOf(pay).receiveResult(choose, Activity.RESULT_OK,
				new Intent().putExtra("choose_didi_juan", ticket.toString()));
	}

	@Test
	public void confirmPayFromTicketAndWalletThenWalletShowsTheNewBalance() throws Exception {
		TestSupport.login(app);
		HomeActivity home = courseTab();
		((FragmentCourse) home.getSupportFragmentManager().findFragmentById(R.id.content)).aliPay(String.format(ORDER, "120"));
		// Built from the very intent the course tab's aliPay started, so the order reaches the
		// screen as the bridge sent it.
		ConfirmPayActivity pay = Robolectric.buildActivity(ConfirmPayActivity.class,
				startedForResult(home, ConfirmPayActivity.class, 777)).setup().get();
		assertEquals("钢琴课", text(pay, R.id.order_subject));
		assertEquals("￥120", text(pay, R.id.order_total));
		// Worked through: total 120; ticket 0 takes off 50, leaving 70.00; the wallet, seeded at
		// 500, then covers all 70, leaving 0.00 to pay.
		assertEquals("￥120.00", text(pay, R.id.order_pay_money));
		pickTicket(pay, seeded("tickets", 0));
		assertEquals("￥50", text(pay, R.id.order_ticket));
		assertEquals("￥70.00", text(pay, R.id.order_pay_money));
		pay.findViewById(R.id.order_wallet).performClick();
		assertEquals("￥0.00", text(pay, R.id.order_pay_money));

		pay.findViewById(R.id.order_submit).performClick();
		TestSupport.waitUntil(pay::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
		// The server saved the order with coupon 1 and 70 from the wallet, so the wallet drops
		// from 500 to 430 and the ticket's state becomes 2.
		JSONObject order = seeded("orders", 0);
		assertEquals("T100", order.getString("orderId"));
		assertEquals(1, order.getLong("couponId"));
		assertEquals(70, order.getDouble("walletMoney"), 0.001);
		assertEquals(0, order.getDouble("payMoney"), 0.001);
		assertEquals(430, seeded("students", 0).getDouble("wallet"), 0.001);
		assertEquals(2, seeded("tickets", 0).getInt("state"));

		// A new wallet screen and a new 800 order both see the 430 balance; paying 800 takes all
		// 430 from the wallet, leaves 370 to pay and empties the wallet.
		assertEquals("￥430.00", text(Robolectric.buildActivity(MyWalletActivity.class).setup().get(), R.id.text_balance));
		ConfirmPayActivity next = confirmPay("800");
		assertEquals(app.getString(R.string.order_wallet, "430.00"), text(next, R.id.order_wallet));
		next.findViewById(R.id.order_wallet).performClick();
		next.findViewById(R.id.order_submit).performClick();
		// The test waits on the server's order count rather than on the screen: the second order
		// appears once the submit reaches the server.
		TestSupport.waitUntil(() -> server.state().optJSONArray("orders").length() == 2);
		assertEquals(430, seeded("orders", 1).getDouble("walletMoney"), 0.001);
		assertEquals(370, seeded("orders", 1).getDouble("payMoney"), 0.001);
		assertEquals(0, seeded("students", 0).getDouble("wallet"), 0.001);
	}

	@Test
	public void confirmPayRestUnpaidGivesNoResultUntilPaid() throws Exception {
		TestSupport.login(app);
		ConfirmPayActivity pay = confirmPay("800");
		// A copy of ticket 0 in state 2, the state a used ticket has after payment, is refused
		// locally with a toast, and no ticket stays chosen.
		JSONObject used = new JSONObject(seeded("tickets", 0).toString()).put("state", 2);
		pickTicket(pay, used);
		assertEquals(app.getString(R.string.didi_juan_error), ShadowToast.getTextOfLatestToast());
		assertEquals(app.getString(R.string.order_no_ticket), text(pay, R.id.order_ticket));
		pay.findViewById(R.id.order_wallet).performClick();
		// With no ticket, the 800 total minus the 500 wallet leaves 300.00 to pay.
		assertEquals("￥300.00", text(pay, R.id.order_pay_money));

		pay.findViewById(R.id.order_submit).performClick();
		// With no PayTask answer set, paying the rest fails, yet the order is already saved with
		// no coupon and 500 from the wallet, which is now 0; the screen stays open without
		// RESULT_OK.
		TestSupport.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pay.isFinishing());
		assertNotEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
		JSONObject order = seeded("orders", 0);
		assertEquals(0, order.getLong("couponId"));
		assertEquals(500, order.getDouble("walletMoney"), 0.001);
		assertEquals(300, order.getDouble("payMoney"), 0.001);
		assertEquals(0, seeded("students", 0).getDouble("wallet"), 0.001);

		// Paying again only retries the rest: the order is not saved twice.
		PayTask.setAnswer("resultStatus={9000};memo={};result={success=\"true\"}");
		// With this answer PayTask reports success, so this submit finishes the screen with
		// RESULT_OK.
		pay.findViewById(R.id.order_submit).performClick();
		TestSupport.waitUntil(pay::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
		assertEquals(1, server.state().getJSONArray("orders").length());
	}
}
