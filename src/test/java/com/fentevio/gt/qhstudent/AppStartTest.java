/*
 * Checks the launch path end to end. It finds the launcher from the manifest, clicks the guide's
 * last page after one second of looper time, and builds HomeActivity from the started intent. That
 * activity's content container must then hold a FragmentHome. The server is stopped in finally, so
 * a failed assertion still shuts it down.
 */
package com.fentevio.gt.qhstudent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fentevio.gt.qhstudent.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app starts from its manifest's launcher activity and reaches HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherReachesHome() throws Exception {
		BackendServer server = BackendServer.start();
		try {
			QhStudentApplication app = (QhStudentApplication) RuntimeEnvironment.getApplication();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
					.asSubclass(Activity.class);
			MainActivity splash = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
			// idleFor moves the clock past the splash delay, whereas a plain idle would only run
			// tasks that are already due.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			splash.guidePager.setCurrentItem(2);
			shadowOf(Looper.getMainLooper()).idle();
			for (int i = 0; i < splash.guidePager.getChildCount(); i++) {
				if (splash.guidePager.getChildAt(i).hasOnClickListeners()) {
					splash.guidePager.getChildAt(i).performClick();
				}
			}
			Intent next = shadowOf(splash).getNextStartedActivity();
			// The target is checked before the activity is built, so a wrong screen fails here
			// with its class name.
			assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
			assertEquals(FragmentHome.class,
					home.getSupportFragmentManager().findFragmentById(R.id.content).getClass());
		} finally {
			server.stop();
		}
	}
}
