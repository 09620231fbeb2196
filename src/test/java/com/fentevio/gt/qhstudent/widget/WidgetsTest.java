package com.fentevio.gt.qhstudent.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.FragmentHome;
import com.fentevio.gt.qhstudent.HomeActivity;
import com.fentevio.gt.qhstudent.QhStudentApplication;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.TestSupport;
import com.fentevio.gt.qhstudent.backend.BackendServer;
import com.fentevio.gt.qhstudent.more.MoreActivity;
import com.fentevio.gt.qhstudent.profile.AddAddressActivity;
import com.fentevio.gt.qhstudent.profile.MyAccountActivity;
import com.fentevio.gt.qhstudent.profile.MyAddressActivity;
import com.fentevio.gt.qhstudent.updateapp.UpdateService;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared widgets (issue 6), through the screens that use them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	private BackendServer server;
	private QhStudentApplication app;
	private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() throws Exception {
		server = BackendServer.start();
		app = (QhStudentApplication) RuntimeEnvironment.getApplication();
		// No update prompt over the screens.
		server.state().getJSONObject("version").put("versionNumber", UpdateService.getVersionCode(app));
	}

	@After
	public void tearDown() {
		for (ActivityController<?> c : started) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException ignored) {
				// already gone
			}
		}
		server.stop();
	}

	private <T extends Activity> T start(Class<T> type) {
		ActivityController<T> controller = Robolectric.buildActivity(type, new Intent(app, type)).setup();
		started.add(controller);
		return controller.get();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	// CommonTitle

	@Test
	public void titleButtonsCallTheScreenWithLeftZeroAndRightOne() throws Exception {
		TestSupport.login(app);
		MyAddressActivity addresses = start(MyAddressActivity.class);
		View bar = addresses.findViewById(R.id.title);
		assertTrue(bar instanceof CommonTitle);

		bar.findViewById(R.id.title_right_button).performClick();
		Intent add = shadowOf(addresses).getNextStartedActivity();
		assertEquals(AddAddressActivity.class.getName(), add.getComponent().getClassName());
		assertFalse(addresses.isFinishing());

		bar.findViewById(R.id.title_left_button).performClick();
		assertTrue(addresses.isFinishing());
		assertNull(shadowOf(addresses).getNextStartedActivity());
	}

	@Test
	public void titleReadsItsLayoutAttributesInOrder() throws Exception {
		TestSupport.login(app);
		View bar = start(MyAddressActivity.class).findViewById(R.id.title);
		assertEquals(app.getString(R.string.text_my_address), text(bar, R.id.title_text));
		assertEquals(app.getString(R.string.profile_add), text(bar, R.id.title_right));
		assertEquals(View.VISIBLE, bar.findViewById(R.id.title_left_button).getVisibility());
		assertEquals(View.VISIBLE, bar.findViewById(R.id.title_right_button).getVisibility());

		View more = start(MoreActivity.class).findViewById(R.id.common_title_bar);
		assertEquals(app.getString(R.string.more_title), text(more, R.id.title_text));
		assertEquals(View.INVISIBLE, more.findViewById(R.id.title_right_button).getVisibility());
		assertEquals(View.VISIBLE, more.findViewById(R.id.title_left_button).getVisibility());
		// The hidden right side still takes its text.
		((CommonTitle) more).setRightText(R.string.more_title);
		assertEquals(app.getString(R.string.more_title), text(more, R.id.title_right));
	}

	// CircleImageView

	@Test
	public void circleImageDrawsAColourDrawable() {
		CircleImageView circle = new CircleImageView(app);
		circle.setImageDrawable(new ColorDrawable(Color.RED));
		circle.layout(0, 0, 60, 60);
		circle.draw(new Canvas(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)));
	}

	// CommonDialogBuilder

	@Test
	public void confirmDialogButtonsRunTheirListenerAndClose() throws Exception {
		TestSupport.login(app);
		MyAddressActivity addresses = start(MyAddressActivity.class);
		ListView list = addresses.findViewById(R.id.address_list);
		TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);

		shadowOf(list).performItemClick(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		View content = dialog.getWindow().getDecorView();
		assertEquals(app.getString(R.string.app_name), text(content, R.id.dialog_title));
		assertEquals(app.getString(R.string.modify_addr), text(content, R.id.dialog_message));
		assertEquals(app.getString(R.string.btn_cancel), text(content, R.id.dialog_negative_btn));
		assertEquals(app.getString(R.string.btn_ok), text(content, R.id.dialog_positive_btn));
		// The cancel listener does nothing, but the tap still closes the dialog.
		content.findViewById(R.id.dialog_negative_btn).performClick();
		assertFalse(dialog.isShowing());
		assertNull(ShadowToast.getTextOfLatestToast());

		shadowOf(list).performItemClick(0);
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again != dialog && again.isShowing());
		again.findViewById(R.id.dialog_positive_btn).performClick();
		assertFalse(again.isShowing());
		TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(app.getString(R.string.address_delete_success), ShadowToast.getTextOfLatestToast());
	}

	// ActionSheetDialog

	@Test
	public void actionSheetItemRunsItsListenerAndCancelOnlyCloses() throws Exception {
		TestSupport.login(app);
		MyAccountActivity account = start(MyAccountActivity.class);

		account.findViewById(R.id.avatar_button).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		ViewGroup items = (ViewGroup) sheet.findViewById(R.id.lLayout_content);
		assertEquals(2, items.getChildCount());
		assertEquals(app.getString(R.string.capture_avatar_title), ((TextView) items.getChildAt(0)).getText().toString());
		TextView album = (TextView) items.getChildAt(1);
		assertEquals(app.getString(R.string.choose_from_photos), album.getText().toString());
		assertEquals(Color.parseColor("#037BFF"), album.getCurrentTextColor());
		album.performClick();
		assertFalse(sheet.isShowing());
		IntentForResult pick = shadowOf(account).getNextStartedActivityForResult();
		assertEquals(1001, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

		account.findViewById(R.id.avatar_button).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		assertTrue(second != sheet && second.isShowing());
		// Each show lists the items once.
		assertEquals(2, ((ViewGroup) second.findViewById(R.id.lLayout_content)).getChildCount());
		second.findViewById(R.id.sheet_cancel_btn).performClick();
		assertFalse(second.isShowing());
		assertNull(shadowOf(account).getNextStartedActivityForResult());
	}

	// MyImgScroll

	private static int dotColour(LinearLayout dots, int index) {
		View dot = dots.getChildAt(index).findViewById(R.id.flashviewgroup1);
		return ((GradientDrawable) dot.getBackground()).getColor().getDefaultColor();
	}

	private static void touch(View view, long downTime, int action, float x) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 50, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void adScrollerMovesOnByItselfWithItsIndicatorAndPausesWhileTouched() {
		HomeActivity home = start(HomeActivity.class);
		MyImgScroll scroll = home.findViewById(R.id.ad_scroll);
		LinearLayout dots = home.findViewById(R.id.ad_container);
		TestSupport.waitUntil(() -> dots.getChildCount() == 2);
		int focused = Color.parseColor("#FF8C00");
		int normal = Color.parseColor("#CCCCCC");
		assertEquals(0, scroll.getCurrentItem());
		assertEquals(focused, dotColour(dots, 0));
		assertEquals(normal, dotColour(dots, 1));

		// The period is 4 s: the next page comes without a touch, and the dots follow.
		TestSupport.waitUntil(() -> scroll.getCurrentItem() == 1);
		assertEquals(1, scroll.getCurIndex());
		assertEquals(normal, dotColour(dots, 0));
		assertEquals(focused, dotColour(dots, 1));

		// A drag on the settled pager (its press goes to the page) stops the timer; lifting the
		// finger starts a new one. Dragging past the last page leaves it where it is.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Robolectric draws no frames: run the frame step that ends the page animation.
		scroll.computeScroll();
		scroll.computeScroll();
		assertEquals(scroll.getWidth(), scroll.getScrollX());
		long down = SystemClock.uptimeMillis();
		touch(scroll, down, MotionEvent.ACTION_DOWN, 200);
		touch(scroll, down, MotionEvent.ACTION_MOVE, 140);
		touch(scroll, down, MotionEvent.ACTION_MOVE, 80);
		assertNull(scroll.timer);
		touch(scroll, down, MotionEvent.ACTION_UP, 80);
		assertNotNull(scroll.timer);
		assertEquals(1, scroll.getCurrentItem());

		// After the last page it starts again from the first.
		TestSupport.waitUntil(() -> scroll.getCurrentItem() == 0);
		assertEquals(focused, dotColour(dots, 0));
		assertEquals(normal, dotColour(dots, 1));
	}
}
