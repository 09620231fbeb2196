/*
 * Remembers the last app version code seen, so checkVersionChanged can tell a first run or an
 * upgrade from an ordinary start. init must be called first, since every method uses the static
 * context and preferences it sets.
 */
package com.fentevio.gt.qhstudent.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.fentevio.gt.qhstudent.updateapp.UpdateService;

public class UpdateVersionPrefs {
	
	private static Context appContext;
	private static SharedPreferences prefs;
	
	@SuppressLint("NewApi")
	private static void saveVersion(int versionCode) {
		SharedPreferences.Editor ed = prefs.edit();
		ed.putInt("qhstudentinfo_app_update_version_preferences", versionCode);
		ed.commit();
	}

	public static void init(Context context) {
		appContext = context;
		prefs = appContext.getSharedPreferences("qhstudentinfo_app_update_version_preferences", Context.MODE_PRIVATE);
	}

	/**检查版本号是否变化，变化时保存当前版本号
	 * @return
	 */
	@SuppressLint("NewApi")
	public static boolean checkVersionChanged() {
		// Starts as true so that both the nothing-saved branch and the different-version branch
		// report a change.
		boolean isChanged = true;
		int currentVersion = UpdateService.getVersionCode(appContext);
		
		// A value of 0 means nothing has been saved yet. On a first run with version 5, it saves 5
		// and returns true; the next start returns false; after an upgrade to 6 it saves 6 and
		// returns true. A downgrade also counts as a change.
		int versionInPrefs = prefs.getInt("qhstudentinfo_app_update_version_preferences", 0);
		
		if(versionInPrefs == 0){
			saveVersion(currentVersion);
		}else if(currentVersion != versionInPrefs){
			saveVersion(currentVersion);
		}else{
			//版本号一致
			isChanged = false;
		}
		return isChanged;
	}
	
}
