/*
 * Fixed folder paths under the external storage root, computed once when the class loads;
 * AppUtils.createStorageDirs creates them, and each subfolder path starts with rootDir.
 */
package com.fentevio.gt.qhstudent.util;

import android.os.Environment;

public class StoragePaths {
    public static final String rootDir = Environment.getExternalStorageDirectory() + "/QhStudent";
    public static final String imagesDir = Environment.getExternalStorageDirectory() + "/QhStudent/Images";
    public static final String tempDir = Environment.getExternalStorageDirectory() + "/QhStudent/Temp";
    public static final String downloadDir = Environment.getExternalStorageDirectory() + "/QhStudent/Download";
}
