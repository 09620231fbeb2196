/*
 * Drives the More screen under Robolectric against a BackendServer started fresh for each test,
 * whose JSON state the tests change before acting and read back afterwards. Two tests share
 * startDownloadFromDialog. It taps the version row, waits for the update dialog, presses its
 * download button and runs the started UpdateService by hand. They then follow the download
 * through the notifications posted under the notification_item id. The other tests cover the
 * up-to-date toast, the About page, and logout behind its confirmation dialog.
 */
package com.fentevio.gt.qhstudent.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.LoginActivity;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.TestSupport;
import com.fentevio.gt.qhstudent.backend.BackendServer;
import com.fentevio.gt.qhstudent.prefs.IdPrefs;
import com.fentevio.gt.qhstudent.request.ApiUrls;
import com.fentevio.gt.qhstudent.updateapp.ApkFiles;
import com.fentevio.gt.qhstudent.updateapp.UpdateService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** More page: version check and the update download, about, logout. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	/**
	 * Its state() JSON is what the app's requests read and write, so tests edit it to choose the
	 * responses the app gets.
	 */
	private BackendServer server;
	/**
	 * Rebuilt in the logout test after logging in, so the new instance reads the logged-in state
	 * when it is created.
	 */
	private MoreActivity more;
	private NotificationManager notifications;

	@Before
	public void setUp() {
		server = BackendServer.start();
		// Set before the activity is built, so anything it or the update download reads of the
		// storage state already sees it mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// Shadowed in the tests to look up notifications by id; UpdateService posts under the
		// layout id R.layout.notification_item.
		notifications = (NotificationManager) more.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void oldVersionDownloadsTheApkWithProgressAndFinishedNotification() throws Exception {
		startDownloadFromDialog();
		// The first notification found is the in-progress one, so it must carry
		// FLAG_ONGOING_EVENT.
		Notification progress = shadowOf(notifications).getNotification(R.layout.notification_item);
		assertTrue((progress.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		RemoteViews progressViews = progress.contentView;
		assertEquals(R.layout.notification_item, progressViews.getLayoutId());

		// Polls the same Notification object until it gains FLAG_AUTO_CANCEL. This only ends if
		// the service updates that object in place when the download finishes.
		TestSupport.waitUntil(() -> (progress.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// The saved APK must match, byte for byte, the file the server serves from
		// stubs/backend/files.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/qhstudent-v2.apk")),
				Files.readAllBytes(ApkFiles.apkFile.toPath()));
		assertEquals("QhStudent.apk", ApkFiles.apkFile.getName());
		// Inflating the RemoteViews into a throwaway FrameLayout parent lets the test read the
		// percent text the service last set on them.
		View progressView = progressViews.apply(more, new FrameLayout(more));
		assertEquals("100%", ((TextView) progressView.findViewById(R.id.notificationPercent)).getText().toString());
		Notification done = shadowOf(notifications).getNotification(R.layout.notification_item);
		assertEquals(more.getString(R.string.downloaded_path),
				done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// After finishing, the app starts an ACTION_VIEW intent on the saved file's path, which
		// the test reads from the application's started-activity queue.
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(ApkFiles.apkFile.getPath(), install.getData().getPath());
	}

	@Test
	public void failedDownloadPostsTheErrorNotification() throws Exception {
		JSONObject version = server.state().getJSONObject("version");
		// Points the version's download url at a path the server does not have, so the download
		// fails.
		version.put("url", server.baseUrl() + "/files/no-such.apk");
		startDownloadFromDialog();
		// The posted notification is the object itself: drop it so only a new post brings it back.
		notifications.cancel(R.layout.notification_item);
		// Only a new post after the cancel above makes this non-null, so the check cannot pass on
		// the stale progress notification.
		TestSupport.waitUntil(() -> shadowOf(notifications).getNotification(R.layout.notification_item) != null);
		Notification failed = shadowOf(notifications).getNotification(R.layout.notification_item);
		// The failure notification is no longer ongoing and can be swiped away.
		assertEquals(0, failed.flags & Notification.FLAG_ONGOING_EVENT);
		assertTrue((failed.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(more.getString(R.string.download_err),
				failed.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void latestVersionShowsToastAndAboutRowOpensAbout() throws Exception {
		// Making the server's versionNumber equal the app's own version code makes the check
		// report no newer version.
		server.state().getJSONObject("version").put("versionNumber", UpdateService.getVersionCode(more));
		ListView list = more.findViewById(R.id.more_list);
		View first = list.getAdapter().getView(0, null, list);
		// The row label is the check_new_version string followed by the version name in full-width
		// parentheses.
		assertEquals(more.getString(R.string.check_new_version) + " （1.0）",
				((TextView) first.findViewById(R.id.btn_text)).getText().toString());
		list.performItemClick(first, 0, 0);
		TestSupport.waitUntil(() -> "当前没有新版本呢".equals(ShadowToast.getTextOfLatestToast()));
		// With no update, no activity is started.
		assertNull(shadowOf(more).getNextStartedActivity());

		// Row 1 is the About entry; its click starts AboutActivity.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent about = shadowOf(more).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		// Builds AboutActivity from the captured intent, as the system would.
		AboutActivity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view));
		assertEquals(ApiUrls.aboutUrl, web.getLastLoadedUrl());
		// The about URL must point at the test server, and fetching it directly confirms the page
		// is served with status 200 and the expected text.
		assertTrue(ApiUrls.aboutUrl.startsWith(server.baseUrl() + "/"));
		HttpURLConnection served = (HttpURLConnection) new URL(ApiUrls.aboutUrl).openConnection();
		assertEquals(200, served.getResponseCode());
		assertTrue(new String(served.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("关于我们"));
	}

	@Test
	public void logoutClearsStudentAndSavedId() throws Exception {
		TestSupport.login(more);
		IdPrefs.init(more);
		// Login and a saved id come first; the activity rebuilt below must then show the logout
		// label.
		IdPrefs.saveId(1);
		more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		TextView status = more.findViewById(R.id.more_text);
		assertEquals(more.getString(R.string.logout), status.getText().toString());

		status.performClick();
		// Logout needs confirmation in a dialog before anything is cleared.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
		assertNull(more.getApplicationData().getmQhStudentInfo());
		// -1 is what IdPrefs returns once the saved id is cleared.
		assertEquals(-1L, IdPrefs.getSavedId());
		assertEquals(more.getString(R.string.already_logout), ShadowToast.getTextOfLatestToast());
		assertEquals(more.getString(R.string.login), status.getText().toString());

		// Once logged out, the same view opens LoginActivity instead.
		status.performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}

	/** Row 0 with the app's old version: the dialog's download button starts UpdateService, run here. */
	private void startDownloadFromDialog() {
		ListView list = more.findViewById(R.id.more_list);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// The version check answers asynchronously, so the test waits until the dialog is showing
		// and its download button exists.
		TestSupport.waitUntil(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && d.findViewById(R.id.dialog_positive_btn) != null;
		});
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog message is the server's version content text.
		assertEquals(server.state().optJSONObject("version").optString("content"),
				((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		dialog.findViewById(R.id.dialog_positive_btn).performClick();
		Intent start = shadowOf(more).getNextStartedService();
		assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
		// Robolectric only records startService intents, so the service is created and given one
		// start command here, with flags 0 and start id 1.
		Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
	}
}
