/*
 * Tests the profile tab and the screens it opens: account and avatar, name change, the address
 * list and editor, and collections. Each screen is built with Robolectric against a BackendServer
 * started per test, whose JSON state the app reads and changes. Helpers start activities, press
 * the title bar's right button, confirm the latest dialog, tap list rows and find server records
 * by id. Location is fed through LocationClient.setFix and cleared in tearDown. The avatar test
 * registers MediaScanner for the MediaStore authority so the camera path gets a content Uri. Most
 * tests log in first through TestSupport; one logged-out test checks the login button, another
 * that screens needing login close when it is cancelled.
 */
package com.fentevio.gt.qhstudent.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.fentevio.gt.qhstudent.HomeActivity;
import com.fentevio.gt.qhstudent.LoginActivity;
import com.fentevio.gt.qhstudent.QhStudentApplication;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.TestSupport;
import com.fentevio.gt.qhstudent.backend.BackendServer;
import com.fentevio.gt.qhstudent.course.CollectDetailActivity;
import com.fentevio.gt.qhstudent.more.MoreActivity;
import com.fentevio.gt.qhstudent.util.StoragePaths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The profile tab, account and avatar, name, addresses and collections, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * Each test gets a new server; assertions read its state() to see what the app sent.
	 */
	private BackendServer server;
	/**
	 * The running application, cast so tests can reach its locationClient and app data.
	 */
	private QhStudentApplication app;

	@Before
	public void setUp() {
		server = BackendServer.start();
		app = (QhStudentApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		// The fix is set statically, so it is cleared here to keep one test's location out of the
		// next.
		LocationClient.setFix(null, null, null);
		server.stop();
	}

	/**
	 * Builds, creates, starts and resumes the activity with the given intent and returns the
	 * instance.
	 */
	private <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private <T extends Activity> T start(Class<T> type) {
		// Uses a plain explicit intent with no extras.
		return start(type, new Intent(app, type));
	}

	private static void titleRight(Activity activity) {
		// The title bar's right button is the save or add action on the screens tested here.
		activity.findViewById(R.id.title_right_button).performClick();
	}

	private static void confirmDialog() {
		// Presses the positive button of whichever dialog was shown last, so it must follow the
		// action that opened the dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_positive_btn).performClick();
	}

	private static View row(ListView list, int position) {
		// Builds a fresh row view from the adapter with no convertView, so it reflects the
		// adapter's current data.
		return list.getAdapter().getView(position, null, list);
	}

	private static void tapRow(ListView list, int position) {
		// Passes the position as both the position and the id of the click.
		list.performItemClick(row(list, position), position, position);
	}

	/**
	 * Linear scan of a server array; returns the live JSONObject, or null when no record has that
	 * id, which the deletion checks rely on.
	 */
	private JSONObject byId(String array, long id) throws Exception {
		JSONArray all = server.state().getJSONArray(array);
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getLong("id") == id) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	private JSONObject student() throws Exception {
		// Student 1 is the record the name and icon changes are checked against.
		return byId("students", 1);
	}

	/** The device's location fix reaches the app as at its start. */
	private void locate(String province, String city, String district) {
		// Hands the client a fix and starts it; idling the main looper runs whatever start()
		// posted there before the next screen is built.
		LocationClient.setFix(province, city, district);
		app.locationClient.start();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent nextStarted(Activity activity) {
		// Pops the next started intent from the activity's queue, so each call consumes one.
		return shadowOf(activity).getNextStartedActivity();
	}

	// FragmentProfile

	private View profileTab() {
		HomeActivity home = start(HomeActivity.class);
		((RadioButton) home.findViewById(R.id.tab_radio_profile)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return home.getSupportFragmentManager().findFragmentById(R.id.content).getView();
	}

	@Test
	public void profileTabShowsStoredStudentAndOpensMenuTargets() throws Exception {
		TestSupport.login(app);
		View tab = profileTab();
		Activity home = (Activity) tab.getContext();
		// Logged in, the account button shows and the not-logged-in view is gone.
		assertEquals(View.VISIBLE, tab.findViewById(R.id.account_button).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.not_login_view).getVisibility());
		assertEquals("张三", ((TextView) tab.findViewById(R.id.name)).getText().toString());
		assertEquals("13800000001", ((TextView) tab.findViewById(R.id.mobile)).getText().toString());

		// Drains intents started while building the home screen, so the next read belongs to the
		// click.
		while (nextStarted(home) != null) {
		}
		tab.findViewById(R.id.account_button).performClick();
		assertEquals(MyAccountActivity.class.getName(), nextStarted(home).getComponent().getClassName());

		ListView menu = (ListView) tab.findViewById(R.id.menu_list);
		// One entry per menu row, in order; null marks row 4, whose tap starts no activity.
		Class<?>[] targets = { MyCollectActivity.class, MyAddressActivity.class, DiDiJuanActivity.class,
				MyWalletActivity.class, null, MoreActivity.class };
		assertEquals(targets.length, menu.getAdapter().getCount());
		for (int i = 0; i < targets.length; i++) {
			tapRow(menu, i);
			Intent started = nextStarted(home);
			// Compares class names, or null when nothing was started.
			assertEquals(targets[i] == null ? null : targets[i].getName(),
					started == null ? null : started.getComponent().getClassName());
		}
		assertEquals(getString(R.string.text_my_collect),
				((TextView) row(menu, 0).findViewById(R.id.profileMenuText)).getText().toString());
	}

	@Test
	public void profileTabLoggedOutOpensLogin() {
		View tab = profileTab();
		// Logged out, the visibilities are the reverse of the logged-in case.
		assertEquals(View.GONE, tab.findViewById(R.id.account_button).getVisibility());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.not_login_view).getVisibility());
		Activity home = (Activity) tab.getContext();
		while (nextStarted(home) != null) {
		}
		tab.findViewById(R.id.login_button).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
	}

	// MyAccountActivity and ChangeNameActivity

	private void chooseSheetItem(Activity account, int index) {
		// Opens the avatar sheet and clicks the child at index in its content layout; the test
		// uses 0 for the camera and 1 for the album.
		account.findViewById(R.id.avatar_button).performClick();
		ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
		items.getChildAt(index).performClick();
	}

	/**
	 * The device's media scanner: the framework hands a file:// camera output to it (targetSdk
	 * below 30) and passes the content Uri it answers on to the camera.
	 */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Static, so the test can read the path the framework passed in after the provider call.
		 */
		static String scanned;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			scanned = arg;
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override
		public boolean onCreate() {
			// Returning true marks the provider as loaded.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Only call is answered; queries and writes return null or 0.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void avatarFromCameraOrAlbumIsCroppedUploadedAndRefreshed() throws Exception {
		TestSupport.login(app);
		MyAccountActivity account = start(MyAccountActivity.class);
		assertEquals("张三", ((TextView) account.findViewById(R.id.name)).getText().toString());

		chooseSheetItem(account, 1);
		IntentForResult album = shadowOf(account).getNextStartedActivityForResult();
		assertEquals(1001, album.requestCode);
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		assertEquals("image/*", album.intent.getType());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(account).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
		IntentForResult crop = shadowOf(account).getNextStartedActivityForResult();
		assertEquals(1003, crop.requestCode);
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(picked, crop.intent.getData());

		// Registered before the camera choice, because the camera intent is built through this
		// provider.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		chooseSheetItem(account, 0);
		IntentForResult camera = shadowOf(account).getNextStartedActivityForResult();
		assertEquals(1002, camera.requestCode);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera output is the file photoName in the images dir, and its path is what the
		// scanner was handed.
		File picture = new File(StoragePaths.imagesDir, account.photoName);
		assertEquals(picture.getPath(), MediaScanner.scanned);
		// The camera writes its photo where it was told to.
		FileOutputStream photo = new FileOutputStream(picture);
		photo.write(new byte[] { 1, 2, 3 });
		photo.close();
		shadowOf(account).receiveResult(camera.intent, Activity.RESULT_OK, null);
		crop = shadowOf(account).getNextStartedActivityForResult();
		assertEquals(1003, crop.requestCode);
		assertEquals(Uri.fromFile(picture), crop.intent.getData());

		// The crop screen hands back the square bitmap.
		Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		shadowOf(account).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		// After the upload the server stores an icon URL under /files/upload/, and the app data is
		// expected to pick up the same value.
		String icon = student().getString("icon");
		assertTrue(icon, icon.startsWith(server.baseUrl() + "/files/upload/"));
		TestSupport.waitUntil(() -> icon.equals(app.getAppData().getmQhStudentInfo().getIcon()));
		assertEquals(getString(R.string.upload_success), ShadowToast.getTextOfLatestToast());

		// A failed upload shows its error and takes the loading dialog away.
		server.stop();
		shadowOf(account).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		Dialog error = ShadowDialog.getLatestDialog();
		assertTrue(TestSupport.texts(error), error.isShowing() && TestSupport.texts(error).contains("Exception"));
		// No dialog that is still showing may be the loading one.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertFalse(shown.isShowing() && TestSupport.texts(shown).contains(getString(R.string.loading)));
		}
	}

	@Test
	public void changeNameSendsNameStoresAnswerAndCloses() throws Exception {
		TestSupport.login(app);
		MyAccountActivity account = start(MyAccountActivity.class);
		account.findViewById(R.id.name_button).performClick();
		// The name button only starts ChangeNameActivity; the test then builds that screen itself.
		assertEquals(ChangeNameActivity.class.getName(), nextStarted(account).getComponent().getClassName());

		ChangeNameActivity change = start(ChangeNameActivity.class);
		((EditText) change.findViewById(R.id.name)).setText("李四");
		// Saving sends the new name. The screen finishes only after the answer, which is also
		// stored in the app data.
		titleRight(change);
		TestSupport.waitUntil(change::isFinishing);
		assertEquals("李四", student().getString("name"));
		assertEquals("李四", app.getAppData().getmQhStudentInfo().getName());
	}

	@Test
	public void emptyNameOrAddressIsPromptedAndNothingSent() throws Exception {
		TestSupport.login(app);
		ChangeNameActivity change = start(ChangeNameActivity.class);
		// With an empty name the prompt toast shows and the screen stays open.
		titleRight(change);
		assertEquals(getString(R.string.input_name_prompt), ShadowToast.getTextOfLatestToast());
		assertFalse(change.isFinishing());

		// The fix gives the add screen a prefilled address, so it is cleared to reach the
		// empty-address check.
		locate("北京市", "北京", "朝阳区");
		AddAddressActivity add = start(AddAddressActivity.class);
		((EditText) add.findViewById(R.id.address)).setText("");
		titleRight(add);
		assertEquals(getString(R.string.input_address_prompt), ShadowToast.getTextOfLatestToast());
		// Edit mode with an empty detail text must be refused the same way.
		AddAddressActivity edit = start(AddAddressActivity.class, new Intent(app, AddAddressActivity.class)
				.putExtra("AddressId", 1L).putExtra("AddressDeltel", ""));
		// Reset so the assertion below only sees a toast from this click.
		ShadowToast.reset();
		titleRight(edit);
		assertEquals(getString(R.string.input_address_prompt), ShadowToast.getTextOfLatestToast());
		assertFalse(change.isFinishing() || add.isFinishing() || edit.isFinishing());
		// The server state is unchanged: the name is still the original and there is still one
		// address.
		assertEquals("张三", student().getString("name"));
		assertEquals(1, server.state().getJSONArray("addresses").length());
		assertEquals("北京市海淀区中关村大街1号", byId("addresses", 1).getString("address"));
	}

	// Login first (request 77)

	@Test
	public void addressesAndCollectsAskForLoginAndCloseWhenItIsCancelled() {
		// Without login both screens ask for LoginActivity with request code 77, and a cancelled
		// result closes them.
		Activity[] screens = { start(MyAddressActivity.class), start(MyCollectActivity.class) };
		for (Activity screen : screens) {
			IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
			assertEquals(77, login.requestCode);
			assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
			shadowOf(screen).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
			assertTrue(screen.isFinishing());
		}
	}

	// MyAddressActivity

	private MyAddressActivity addresses(Intent intent, int count) {
		MyAddressActivity screen = start(MyAddressActivity.class, intent);
		// The list loads asynchronously, so the helper waits for the expected row count before
		// returning.
		TestSupport.waitUntil(() -> screen.adapter.getCount() == count);
		return screen;
	}

	@Test
	public void chooseModeReturnsTheTappedAddressAsJson() throws Exception {
		TestSupport.login(app);
		// In choose mode a tap returns the address as JSON under "choose_address" with RESULT_OK
		// and finishes the screen.
		MyAddressActivity screen = addresses(new Intent(app, MyAddressActivity.class)
				.putExtra("is_choose_address", true), 1);
		tapRow(screen.listView, 0);
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		JSONObject chosen = new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("choose_address"));
		assertEquals(1, chosen.getLong("id"));
		assertEquals("北京市海淀区中关村大街1号", chosen.getString("address"));
	}

	@Test
	public void addressTapSetsDefaultAndRowsOpenTheEditor() throws Exception {
		TestSupport.login(app);
		// Adds a second, non-default address before the screen loads its list.
		server.state().getJSONArray("addresses").put(new JSONObject().put("id", 2).put("studentId", 1)
				.put("address", "北京市朝阳区建国路2号").put("isdefault", 0));
		MyAddressActivity screen = addresses(new Intent(app, MyAddressActivity.class), 2);
		View second = row(screen.listView, 1);
		assertEquals("北京市朝阳区建国路2号", ((TextView) second.findViewById(R.id.addressDetailText)).getText().toString());
		// A non-default row hides its label with INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, second.findViewById(R.id.defaultAddressLabel).getVisibility());
		assertEquals(View.VISIBLE, row(screen.listView, 0).findViewById(R.id.defaultAddressLabel).getVisibility());

		// Outside choose mode a tap asks to make that address the default, after confirmation.
		tapRow(screen.listView, 1);
		confirmDialog();
		// Waits on the activity's own list, then expects exactly one default on the server: the
		// old default is cleared.
		TestSupport.waitUntil(() -> screen.addresses.get(1).getIsdefault() == 1);
		assertEquals(1, byId("addresses", 2).getInt("isdefault"));
		assertEquals(0, byId("addresses", 1).getInt("isdefault"));
		assertEquals(View.INVISIBLE, row(screen.listView, 0).findViewById(R.id.defaultAddressLabel).getVisibility());

		// The edit button passes the address id and text in the AddressId and AddressDeltel
		// extras.
		row(screen.listView, 1).findViewById(R.id.addressEditButton).performClick();
		Intent edit = nextStarted(screen);
		assertEquals(AddAddressActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(2, edit.getLongExtra("AddressId", -1));
		assertEquals("北京市朝阳区建国路2号", edit.getStringExtra("AddressDeltel"));

		// The title button adds a new address, so no AddressId is passed.
		titleRight(screen);
		Intent add = nextStarted(screen);
		assertEquals(AddAddressActivity.class.getName(), add.getComponent().getClassName());
		assertFalse(add.hasExtra("AddressId"));
	}

	// AddAddressActivity

	@Test
	public void newAddressPrefilledFromTheLocationFixIsSaved() throws Exception {
		TestSupport.login(app);
		locate("北京市", "北京", "朝阳区");
		AddAddressActivity add = start(AddAddressActivity.class);
		EditText address = (EditText) add.findViewById(R.id.address);
		// The prefill joins province, city and district with no separator: "北京市" + "北京" + "朝阳区".
		assertEquals("北京市北京朝阳区", address.getText().toString());
		// A new address has nothing to delete, so the delete button is gone.
		assertEquals(View.GONE, add.findViewById(R.id.delete).getVisibility());
		address.append("建国路2号");
		titleRight(add);
		TestSupport.waitUntil(add::isFinishing);
		// The server starts with address 1 only, so the new one is expected as id 2, owned by
		// student 1.
		JSONObject saved = byId("addresses", 2);
		assertEquals("北京市北京朝阳区建国路2号", saved.getString("address"));
		assertEquals(1, saved.getLong("studentId"));
	}

	@Test
	public void editedAddressIsSavedAndDeleteRemovesIt() throws Exception {
		TestSupport.login(app);
		Intent intent = new Intent(app, AddAddressActivity.class).putExtra("AddressId", 1L)
				.putExtra("AddressDeltel", "北京市海淀区中关村大街1号");
		AddAddressActivity edit = start(AddAddressActivity.class, intent);
		EditText address = (EditText) edit.findViewById(R.id.address);
		// In edit mode the field starts from the AddressDeltel extra.
		assertEquals("北京市海淀区中关村大街1号", address.getText().toString());
		address.setText("北京市海淀区中关村大街9号");
		titleRight(edit);
		TestSupport.waitUntil(edit::isFinishing);
		assertEquals("北京市海淀区中关村大街9号", byId("addresses", 1).getString("address"));

		// The same intent again; edit mode shows the delete button, and deleting needs
		// confirmation.
		AddAddressActivity delete = start(AddAddressActivity.class, intent);
		assertEquals(View.VISIBLE, delete.findViewById(R.id.delete).getVisibility());
		delete.findViewById(R.id.delete).performClick();
		confirmDialog();
		TestSupport.waitUntil(delete::isFinishing);
		assertNull(byId("addresses", 1));
	}

	// MyCollectActivity

	@Test
	public void collectsAreListedOpenDetailAndLongPressCancels() throws Exception {
		TestSupport.login(app);
		MyCollectActivity screen = start(MyCollectActivity.class);
		// The server holds two collects; the first has a gradeVo and the second does not.
		TestSupport.waitUntil(() -> screen.adapter.getCount() == 2);
		View first = row(screen.listView, 0);
		assertEquals("李老师", ((TextView) first.findViewById(R.id.TeacherNameText)).getText().toString());
		// Instrument and lesson count are shown inside fixed label text.
		assertEquals("授课乐器：钢琴", ((TextView) first.findViewById(R.id.InstrumentNameText)).getText().toString());
		assertEquals("已经教学12节课", ((TextView) first.findViewById(R.id.TeacherLessonCountText)).getText().toString());
		ImageView grade = (ImageView) first.findViewById(R.id.CollectGradeIcon);
		assertEquals(View.VISIBLE, grade.getVisibility());
		// The icon must be the LevelIcon2Star drawable the adapter chose for this grade.
		assertEquals(R.drawable.LevelIcon2Star, shadowOf(grade.getDrawable()).getCreatedFromResId());
		// With no gradeVo the icon is hidden with GONE.
		assertEquals(View.GONE, row(screen.listView, 1).findViewById(R.id.CollectGradeIcon).getVisibility());
		// The second row's view, recycled for the first collect, shows its grade again.
		View recycled = screen.adapter.getView(0, row(screen.listView, 1), screen.listView);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.CollectGradeIcon).getVisibility());

		tapRow(screen.listView, 1);
		Intent detail = nextStarted(screen);
		assertEquals(CollectDetailActivity.class.getName(), detail.getComponent().getClassName());
		// Tapping a collect passes its curriculumId and instrumentName to CollectDetailActivity.
		assertEquals(2, detail.getIntExtra("curriculumId", 0));
		assertEquals("古筝", detail.getStringExtra("instrumentName"));

		// The long-press listener is called directly with the first row's view. Confirming then
		// cancels that collect on the server and removes it from the list.
		screen.listView.getOnItemLongClickListener().onItemLongClick(screen.listView, first, 0, 0);
		confirmDialog();
		TestSupport.waitUntil(() -> screen.adapter.getCount() == 1);
		assertNull(byId("collects", 1));
		// Only the second collect, id 2, is left.
		assertEquals(2, screen.collects.get(0).getId());
	}

	private String getString(int id) {
		// Shortcut for resource strings through the application context.
		return app.getString(id);
	}
}
