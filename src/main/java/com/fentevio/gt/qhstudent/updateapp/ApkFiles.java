/*
 * Keeps shared static state for the downloaded update package. prepareApkFile checks that external
 * storage is mounted, creates the download directory if needed, and replaces any existing file
 * with an empty one named after apkName with an .apk ending. It records the outcome in prepared,
 * which callers should check before writing to apkFile.
 */
package com.fentevio.gt.qhstudent.updateapp;

import android.os.Environment;

import com.fentevio.gt.qhstudent.util.StoragePaths;

import java.io.File;
import java.io.IOException;

public class ApkFiles {
  /**
   * 下载后的apk文件地址
   */
  public static final String downloadPath = StoragePaths.downloadDir;
  public static File apkDir = null;
  /**
   * 下载后的文件名
   */
  public static File apkFile = null;
  /**
   * 初始化文件可用状态
   */
  public static boolean prepared = false;

  public static void prepareApkFile(String apkName) {
    String state = Environment.getExternalStorageState();
    if (!Environment.MEDIA_MOUNTED.equals(state)) {
      prepared = false;
      return;
    }

    // prepared is set before the file work, so a failing createNewFile below resets it to false.
    prepared = true;
    apkDir = new File(downloadPath + "/");
    apkFile = new File(apkDir + "/" + apkName + ".apk");

    if (!apkDir.exists()) {
      apkDir.mkdirs();
    }
    // Deleting an old file of the same name means each download starts from an empty file.
    if (apkFile.exists()) {
      apkFile.delete();
    }
    try {
      apkFile.createNewFile();
    } catch (IOException e) {
      prepared = false;
      e.printStackTrace();
    }
  }
}
