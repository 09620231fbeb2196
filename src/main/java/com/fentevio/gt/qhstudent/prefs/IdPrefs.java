/*
 * Keeps the logged-in student's id as a long in a private preferences file, under a key equal to
 * the file name. init must run before any other method, because the others use the static prefs
 * field.
 */
package com.fentevio.gt.qhstudent.prefs;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

public class IdPrefs {

	private static SharedPreferences prefs;
	private static long id;

	public static void init(Context context) {
		prefs = context.getSharedPreferences("qhstudentinfo_id_preferences",
				Context.MODE_PRIVATE);
	}

	@SuppressLint("NewApi")
	public static long getSavedId() {
		// Returns -1 when no id has been saved.
		id = prefs.getLong("qhstudentinfo_id_preferences", -1l);
		return id;
	}

	@SuppressLint("NewApi")
	@TargetApi(11)
	public static void saveId(long id) {
		SharedPreferences.Editor ed = prefs.edit();
		ed.putLong("qhstudentinfo_id_preferences", id);
		// commit writes synchronously and blocks the calling thread until the write is done.
		ed.commit();

	}

	public static void clearId() {
		SharedPreferences.Editor ed = prefs.edit();
		ed.putString("qhstudentinfo_id_preferences", null);
		ed.commit();
	}

}
