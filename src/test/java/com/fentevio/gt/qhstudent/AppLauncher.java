/*
 * Walks the app from its launcher activity to the profile tab under Robolectric with native
 * graphics, saving a screenshot at each stop. It starts the backend server and sets the location
 * that the location client will report. It then advances the main looper past the splash and
 * clicks through the last guide page. It starts HomeActivity from the intent the splash fired and
 * switches tabs, calling save after each step.
 */
package com.fentevio.gt.qhstudent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.baidu.location.LocationClient;
import com.fentevio.gt.qhstudent.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (see README): runs the app under Robolectric against the backend stand-in, from the
 * manifest's launcher activity through the splash and guide to the home tabs, and saves a PNG of
 * each screen under target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		BackendServer server = BackendServer.start();
		// Sets the province, city and district that the location client will report, before the
		// client is started.
		LocationClient.setFix("北京市", "北京", "朝阳区");
		QhStudentApplication app = (QhStudentApplication) RuntimeEnvironment.getApplication();
		app.locationClient.start();
		// The launcher activity is looked up through the manifest rather than named, and the cast
		// to MainActivity below assumes that this is the class found.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<? extends Activity> main = Robolectric
				.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup();
		save(main.get(), "1-splash");
		// Advances the paused main looper's clock by one second so the delayed switch from splash
		// to guide runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		save(main.get(), "2-guide");
		MainActivity splash = (MainActivity) main.get();
		// Page 2 is the last of the three guide pages; only that page has a click listener, and
		// clicking it starts HomeActivity.
		splash.guidePager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < splash.guidePager.getChildCount(); i++) {
			if (splash.guidePager.getChildAt(i).hasOnClickListeners()) {
				splash.guidePager.getChildAt(i).performClick();
			}
		}
		// Robolectric records the start instead of launching anything, so HomeActivity is built
		// here from the recorded intent.
		Intent next = shadowOf(splash).getNextStartedActivity();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		// This is a real-time wait, because idle only runs main-looper tasks; it gives work on
		// other threads time to post its results before the idle.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		save(home, "3-home");
		home.checkTab(R.id.tab_radio_profile);
		shadowOf(Looper.getMainLooper()).idle();
		save(home, "4-profile");
		server.stop();
	}

	private static void save(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// The decor view is measured and laid out at a fixed 480x800 before drawing, so every
		// screenshot has the same size.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative and is resolved against the working directory; mkdirs does nothing
		// when the directory already exists.
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			// PNG is lossless, so the quality argument has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved: target/screens/" + name + ".png");
	}
}
