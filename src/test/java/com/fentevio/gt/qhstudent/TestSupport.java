package com.fentevio.gt.qhstudent;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.entity.QhStudentInfo;
import com.fentevio.gt.qhstudent.util.JsonParser;

import org.json.JSONObject;

import java.util.function.BooleanSupplier;

/** Shared by the tests: waiting for background requests, and the seeded student logged in. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Idles the main looper until the condition holds; fails after 10 s. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not reached in 10 s");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Puts the seeded student 1 into the app's data, as a login does. */
	public static QhStudentInfo login(Context context) throws Exception {
		QhStudentInfo student = JsonParser.parseObject(QhStudentInfo.class, new JSONObject(
				"{\"id\":1,\"name\":\"张三\",\"mobile\":\"13800000001\",\"wallet\":500}"));
		((QhStudentApplication) context.getApplicationContext()).getAppData().setmQhStudentInfo(student);
		return student;
	}

	/** All the text a dialog shows, one view a line. */
	public static String texts(Dialog dialog) {
		StringBuilder all = new StringBuilder();
		collect(dialog.getWindow().getDecorView(), all);
		return all.toString();
	}

	private static void collect(View view, StringBuilder all) {
		if (view instanceof TextView) {
			all.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), all);
			}
		}
	}
}
