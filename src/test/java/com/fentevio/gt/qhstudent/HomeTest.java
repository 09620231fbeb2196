/*
 * Drives the home flows under Robolectric against BackendServer, with a fresh server for each
 * test. Each test builds activities through launch, which records their controllers so tearDown
 * can destroy them. The tests act through views, shadows and dialogs, then check started intents,
 * services, toasts and app data. Asynchronous results are awaited with TestSupport.waitUntil, and
 * work posted to the main looper is run with idle or idleFor. setUp pins the server's version to
 * the app's own, so no update prompt appears unless a test raises it.
 */
package com.fentevio.gt.qhstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.fentevio.gt.qhstudent.backend.BackendServer;
import com.fentevio.gt.qhstudent.course.TeacherActivity;
import com.fentevio.gt.qhstudent.prefs.IdPrefs;
import com.fentevio.gt.qhstudent.updateapp.UpdateService;
import com.fentevio.gt.qhstudent.util.StoragePaths;
import com.fentevio.gt.qhstudent.widget.MyImgScroll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Launch and home (issue 7): splash and guide, auto-login, tabs, ads, city, call, instruments, update prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private BackendServer server;
	private QhStudentApplication app;
	/**
	 * Holds controllers in launch order. Tests that pause and resume home use started.get(0), so
	 * home must be the first activity launched in those tests.
	 */
	private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() throws Exception {
		// A new server is started for each test; its state() object is edited to shape what it
		// returns, as with the version below.
		server = BackendServer.start();
		app = (QhStudentApplication) RuntimeEnvironment.getApplication();
		// No newer version unless a test says so: the update prompt stays out of the other screens.
		server.state().getJSONObject("version").put("versionNumber", UpdateService.getVersionCode(app));
	}

	@After
	public void tearDown() {
		for (ActivityController<?> c : started) {
			try {
				// pause().stop().destroy() can throw for an activity that has already finished or
				// been destroyed, so failures are ignored per controller and the remaining
				// controllers are still handled.
				c.pause().stop().destroy();
			} catch (RuntimeException ignored) {
				// already gone
			}
		}
		server.stop();
		// LocationClient's location and FragmentHome.needRefresh are static and are set by some
		// tests, so they are reset here for the next test.
		LocationClient.setFix(null, null, null);
		FragmentHome.needRefresh = false;
	}

	@Test
	public void locatedCityBecomesServiceCityAndShowsOnHome() {
		// The download directory must already exist before any activity launches.
		assertTrue(new File(StoragePaths.downloadDir).isDirectory());
		HomeActivity home = launch(HomeActivity.class, null);
		TextView city = home.findViewById(R.id.city_button);
		// Before any location is reported, the city button shows the default city.
		assertEquals(home.getString(R.string.default_city), city.getText().toString());

		LocationClient.setFix("广东省", "广州", "天河区");
		app.locationClient.start();
		// Location results arrive asynchronously, so the test polls until the button text changes.
		TestSupport.waitUntil(() -> "广州".equals(city.getText().toString()));
		assertEquals("广州", app.getAppData().getmServiceCity().getName());
		assertEquals("天河区", app.getAppData().getmBDLocation().getDistrict());
	}

	@Test
	public void firstLaunchShowsGuideWhoseLastPageOpensHome() {
		MainActivity main = launch(MainActivity.class, null);
		// Right after launch the guide is hidden, and one second of looper time reveals it.
		assertEquals(View.GONE, main.guidePager.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, main.guidePager.getVisibility());
		assertEquals(3, main.guidePager.getAdapter().getCount());
		// No activity is started while the guide is showing.
		assertNull(shadowOf(main).getNextStartedActivity());

		// Index 2 is the last of the three pages, and idle lets the pager lay out its children.
		main.guidePager.setCurrentItem(2);
		idle();
		View last = null;
		// Exactly one pager child may have a click listener, and clicking it must start home and
		// finish MainActivity.
		for (int i = 0; i < main.guidePager.getChildCount(); i++) {
			if (main.guidePager.getChildAt(i).hasOnClickListeners()) {
				assertNull("only the last page opens home", last);
				last = main.guidePager.getChildAt(i);
			}
		}
		last.performClick();
		assertStarted(HomeActivity.class, shadowOf(main).getNextStartedActivity());
		assertTrue(main.isFinishing());
	}

	@Test
	public void sameVersionGoesStraightHomeAndUpgradeShowsGuideAgain() {
		launch(MainActivity.class, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		// The second launch goes straight home without the guide, which checks the version that
		// was recorded during the first launch.
		MainActivity again = launch(MainActivity.class, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, again.guidePager.getVisibility());
		assertStarted(HomeActivity.class, shadowOf(again).getNextStartedActivity());
		assertTrue(again.isFinishing());

		// Storing a version code one below the app's own under this preference key makes the app
		// appear upgraded, so the guide shows again.
		app.getSharedPreferences("qhstudentinfo_app_update_version_preferences", 0).edit()
				.putInt("qhstudentinfo_app_update_version_preferences", UpdateService.getVersionCode(app) - 1)
				.commit();
		MainActivity upgraded = launch(MainActivity.class, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, upgraded.guidePager.getVisibility());
		assertFalse(upgraded.isFinishing());
	}

	@Test
	public void savedIdLogsStudentInSilently() {
		IdPrefs.init(app);
		// MainActivity logs in silently with the saved id 1, and the asserted name comes from the
		// server's data for that student.
		IdPrefs.saveId(1);
		launch(MainActivity.class, null);
		TestSupport.waitUntil(() -> app.getAppData().getmQhStudentInfo() != null);
		assertEquals("张三", app.getAppData().getmQhStudentInfo().getName());
		assertEquals(1, IdPrefs.getSavedId());
		// ShadowDialog counts every dialog ever shown, so this assertion means no dialog appeared
		// at any point, not just none at the end.
		assertTrue("no progress or error dialog", ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void tabsSwitchFragmentsInOneContainer() throws Exception {
		TestSupport.login(app);
		HomeActivity home = launch(HomeActivity.class, null);
		assertSame(home.homeFragment, shown(home));
		// Waits for the home fragment's ad list so that its loading is done before the tabs
		// switch.
		TestSupport.waitUntil(() -> ((FragmentHome) home.homeFragment).adList != null);
		home.checkTab(R.id.tab_radio_course);
		// Each checkTab is followed by idle so the posted fragment swap runs before shown() is
		// read.
		idle();
		assertSame(home.courseFragment, shown(home));
		home.checkTab(R.id.tab_radio_profile);
		idle();
		assertSame(home.profileFragment, shown(home));
		home.checkTab(R.id.tab_radio_home);
		idle();
		assertSame(home.homeFragment, shown(home));
	}

	@Test
	public void backTwiceExitsAndCourseTabGoesBackInItsPageFirst() throws Exception {
		TestSupport.login(app);
		HomeActivity home = launch(HomeActivity.class, null);
		// The first back press only shows the exit toast.
		home.onBackPressed();
		assertEquals("再按一次返回键退出滴滴学琴", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());

		TestSupport.waitUntil(() -> ((FragmentHome) home.homeFragment).adList != null);
		home.checkTab(R.id.tab_radio_course);
		idle();
		// The course page's WebView is reached through its fragment's view, and its shadow
		// controls canGoBack.
		ShadowWebView page = shadowOf((WebView) home.courseFragment.getView().findViewById(R.id.courser_web));
		page.setCanGoBack(true);
		// While the page can go back, a back press goes back inside it exactly once and the
		// activity stays open.
		home.onBackPressed();
		assertEquals(1, page.getGoBackInvocations());
		assertFalse(home.isFinishing());

		page.setCanGoBack(false);
		// With nothing left to go back to, this press, which follows the earlier press that showed
		// the toast, finishes the activity.
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void newerVersionPromptStartsUpdateService() throws Exception {
		// Setting the server's version one above the app's own makes the update prompt appear.
		server.state().getJSONObject("version").put("versionNumber", UpdateService.getVersionCode(app) + 1);
		HomeActivity home = launch(HomeActivity.class, null);
		// The prompt appears asynchronously, so the test polls for a showing dialog that has the
		// update button's text.
		TestSupport.waitUntil(() -> dialogWith(home.getString(R.string.update_now)) != null);
		Dialog prompt = dialogWith(home.getString(R.string.update_now));
		assertNotNull(withText(prompt.getWindow().getDecorView(), "新版本2：修复已知问题，优化课程页面。"));

		withText(prompt.getWindow().getDecorView(), home.getString(R.string.update_now)).performClick();
		// The click must start UpdateService with a download URL built from the server base and
		// the APK path, and must close the prompt.
		Intent service = shadowOf(home).getNextStartedService();
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
		assertEquals(server.baseUrl() + "/files/qhstudent-v2.apk", service.getStringExtra("Key_Down_Url"));
		assertFalse(prompt.isShowing());
	}

	@Test
	public void adsFillScrollerAndOnlyLinkedAdOpensWebPage() {
		HomeActivity home = launch(HomeActivity.class, null);
		FragmentHome fragment = (FragmentHome) home.homeFragment;
		TestSupport.waitUntil(() -> fragment.adList != null);
		MyImgScroll scroll = home.findViewById(R.id.ad_scroll);
		LinearLayout dots = home.findViewById(R.id.ad_container);
		// Two ads give two pages and two indicator dots.
		assertEquals(2, scroll.getAdapter().getCount());
		assertEquals(View.VISIBLE, dots.getVisibility());
		assertEquals(2, dots.getChildCount());

		// idle lets the pager instantiate its pages, so children 0 and 1 exist to be clicked.
		idle();
		// The first ad opens the web page with its own URL, while a click on the second ad starts
		// nothing.
		scroll.getChildAt(0).performClick();
		Intent web = shadowOf(home).getNextStartedActivity();
		assertStarted(ActivityWebViewActivity.class, web);
		assertEquals(fragment.adList.get(0).getHttpurl(), web.getStringExtra("WebViewUrl"));
		scroll.getChildAt(1).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void webPageShowsItsTitleAndFallsBackToErrorPage() {
		// The launch helper puts a String extra under the WebViewUrl key.
		String url = server.baseUrl() + "/gt-api/qhPage/student-getTeacherIntroduce?curriculumId=1&teacherId=1";
		ActivityWebViewActivity activity = launch(ActivityWebViewActivity.class, url);
		ShadowWebView page = shadowOf(activity.webView);
		assertEquals(url, page.getLastLoadedUrl());
		// Calling the chrome client's title callback directly must put the page title into the
		// title bar.
		page.getWebChromeClient().onReceivedTitle(activity.webView, "老师介绍");
		assertNotNull(withText(activity.titleBar, "老师介绍"));
		// A link off the app's pages opens in the browser, not in this WebView.
		assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(activity.webView, url + "&page=2"));
		// A return of true means the WebView does not load the URL; instead, the activity fires
		// ACTION_VIEW for it.
		assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "http://other.example/"));
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://other.example/", browser.getDataString());

		// A load error shows a toast and swaps in the bundled error page from assets.
		page.getWebViewClient().onReceivedError(activity.webView, -2, "net error", url);
		assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
		assertEquals("file:///android_asset/errorpage/error.html", page.getLastLoadedUrl());
		// Back leaves the error page instead of going back to the page that failed.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, page.getGoBackInvocations());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cityListMarksServiceCityAndPickOrLocatedCityBecomesServiceCity() {
		// The location is reported before home launches, because SelectCityActivity shows the
		// located city at the top.
		LocationClient.setFix("广东省", "广州", "天河区");
		app.locationClient.start();
		HomeActivity home = launch(HomeActivity.class, null);
		home.findViewById(R.id.city_button).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertStarted(SelectCityActivity.class, open);

		// The activity is launched from the exact intent that home fired.
		SelectCityActivity select = launch(SelectCityActivity.class, open);
		assertEquals("广州", ((TextView) select.findViewById(R.id.cityText)).getText().toString());
		ListView list = select.findViewById(R.id.cityList);
		TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
		// Row 1 is picked; it must become the service city, and the list activity must close.
		shadowOf(list).performItemClick(1);
		assertEquals("上海", app.getAppData().getmServiceCity().getName());
		assertTrue(select.isFinishing());
		// started.get(0) is home, and its resume must refresh the city button's text.
		started.get(0).pause().resume();
		assertEquals("上海", ((TextView) home.findViewById(R.id.city_button)).getText().toString());

		SelectCityActivity again = launch(SelectCityActivity.class, open);
		ListView list2 = again.findViewById(R.id.cityList);
		TestSupport.waitUntil(() -> list2.getAdapter().getCount() == 2);
		// Only the chosen row shows the selected mark.
		assertEquals(View.GONE, list2.getAdapter().getView(0, null, list2).findViewById(R.id.selectedMark).getVisibility());
		assertEquals(View.VISIBLE, list2.getAdapter().getView(1, null, list2).findViewById(R.id.selectedMark).getVisibility());
		// Tapping the located city text makes it the service city again and closes the list.
		again.findViewById(R.id.cityText).performClick();
		assertEquals("广州", app.getAppData().getmServiceCity().getName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void callDialogDialsServiceNumberAndCancelDoesNothing() {
		HomeActivity home = launch(HomeActivity.class, null);
		home.findViewById(R.id.call_btn).performClick();
		// dialogWith finds the showing dialog that has the confirm text, and cancel must close it
		// without starting anything.
		Dialog dialog = dialogWith("呼叫");
		withText(dialog.getWindow().getDecorView(), home.getString(R.string.cancel)).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());

		home.findViewById(R.id.call_btn).performClick();
		dialog = dialogWith("呼叫");
		withText(dialog.getWindow().getDecorView(), "呼叫").performClick();
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// Confirm dials with ACTION_CALL, and the number is the service_phone string.
		assertEquals("tel:" + home.getString(R.string.service_phone), call.getDataString());
	}

	@Test
	public void instrumentShortcutsOpenTeachersOfThatInstrument() {
		HomeActivity home = launch(HomeActivity.class, null);
		// Buttons and expected instrument ids are parallel arrays: the i-th button must open
		// teachers for the i-th id.
		int[] buttons = { R.id.vocalist, R.id.percussion, R.id.string, R.id.woodwind, R.id.brasswind };
		String[] instrumentIds = { "3", "2", "11", "1", "12" };
		for (int i = 0; i < buttons.length; i++) {
			TextView button = home.findViewById(buttons[i]);
			button.performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// intent from its own click.
			Intent teachers = shadowOf(home).getNextStartedActivity();
			assertStarted(TeacherActivity.class, teachers);
			assertEquals(instrumentIds[i], teachers.getStringExtra("instrumentId"));
			assertEquals("0", teachers.getStringExtra("type"));
			assertEquals(button.getText().toString(), teachers.getStringExtra("instrumentName"));
		}
	}

	@Test
	public void moreOpensInstrumentListWhoseRowOpensTeachers() {
		HomeActivity home = launch(HomeActivity.class, null);
		home.findViewById(R.id.more_instrument).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertStarted(MoreInstrumentActivity.class, open);

		MoreInstrumentActivity more = launch(MoreInstrumentActivity.class, open);
		ListView list = more.findViewById(R.id.more_instrument_list);
		// Waits for the six rows from the server before clicking the last one, at index 5.
		TestSupport.waitUntil(() -> list.getAdapter().getCount() == 6);
		shadowOf(list).performItemClick(5);
		Intent teachers = shadowOf(more).getNextStartedActivity();
		assertStarted(TeacherActivity.class, teachers);
		assertEquals("13", teachers.getStringExtra("instrumentId"));
		assertEquals("0", teachers.getStringExtra("type"));
		assertEquals("琵琶老师", teachers.getStringExtra("instrumentName"));
	}

	@Test
	public void needRefreshOpensCourseTabWithItsType() throws Exception {
		TestSupport.login(app);
		HomeActivity home = launch(HomeActivity.class, null);
		TestSupport.waitUntil(() -> ((FragmentHome) home.homeFragment).adList != null);
		// A teacher page sets it, then the student comes back to home.
		FragmentHome.needRefresh = true;
		// Pause and resume must clear the flag, check the course tab and show the course fragment.
		started.get(0).pause().resume();
		idle();
		assertFalse(FragmentHome.needRefresh);
		assertEquals(R.id.tab_radio_course, ((RadioGroup) home.findViewById(R.id.tab_group)).getCheckedRadioButtonId());
		assertSame(home.courseFragment, shown(home));
		WebView page = home.courseFragment.getView().findViewById(R.id.courser_web);
		// The course page URL must end with the logged-in student's id, 1, and type 1.
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("studentId=1&type=1"));
	}

	private <T extends Activity> T launch(Class<T> type, Object extra) {
		// An Intent extra is used as given; otherwise a new Intent for type is made, with the
		// WebViewUrl extra added when extra is a String. A null extra gives a plain intent.
		Intent intent = extra instanceof Intent ? (Intent) extra : new Intent(app, type);
		if (extra instanceof String) {
			intent.putExtra("WebViewUrl", (String) extra);
		}
		// setup() drives create, start and resume, and the controller is kept so tearDown can end
		// the lifecycle.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		started.add(controller);
		return controller.get();
	}

	private static void idle() {
		// Runs the main-looper tasks that are due now without moving the clock; delayed tasks need
		// idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Fragment shown(HomeActivity home) {
		// Returns the fragment currently in the content container that all tabs share.
		return home.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	private static void assertStarted(Class<?> type, Intent intent) {
		// The null check comes first so that a missing start fails with a clear assertion instead
		// of an exception.
		assertNotNull(intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
	}

	/**
	 * Searches depth-first, in child order, for a TextView whose whole text equals text, and
	 * returns the first match or null.
	 */
	private static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static Dialog dialogWith(String text) {
		// getShownDialogs also lists dialogs that were already dismissed, so only dialogs still
		// showing are matched.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null) {
				return dialog;
			}
		}
		return null;
	}
}
