/*
 * Downloads a new APK in a started service and shows its progress in an ongoing notification.
 * onStartCommand reads the app name and the download URL from the intent extras and asks ApkFiles
 * to prepare the target file. If that fails, the service stops at once; otherwise it posts the
 * notification and starts a DownloadThread. downloadUpdateFile streams a URL into a path and
 * rewrites the notification's percent text and bar as bytes arrive. onDownloadFinished opens the
 * system installer on ApkFiles.apkFile, and the two static helpers read the running package's own
 * version.
 */
package com.fentevio.gt.qhstudent.updateapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.fentevio.gt.qhstudent.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本apk的服务，启动时带上Key_App_Name和Key_Down_Url
 */
public class UpdateService extends Service {
  /**
   * 下载地址
   */
  public static String downloadUrl;

  UpdateHandler handler;
  /**
   * notification, notificationManager and pendingIntent are set only in onStartCommand, after the
   * APK file is prepared. downloadUpdateFile uses the first two, so it must not run before that.
   */
  Notification notification;
  NotificationManager notificationManager;
  PendingIntent pendingIntent;
  /**
   * The app name from the Key_App_Name extra, used both to prepare the APK file and as the prefix
   * of the notification title.
   */
  String notificationTitle;

  /**
   * 当前应用的versionCode
   */
  public static int getVersionCode(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      // Falls back to 0 when the package lookup fails.
      return 0;
    }
  }

  /**
   * Does the same lookup as getVersionCode but yields versionName, and an empty string rather than
   * null when the lookup fails.
   */
  public static String getVersionName(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return "";
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Start-only service: binding is not supported, so onBind gives null.
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Both extras are read on every start, and downloadUrl is static, so a later start replaces
    // the URL that is seen through the class.
    notificationTitle = intent.getStringExtra("Key_App_Name");
    downloadUrl = intent.getStringExtra("Key_Down_Url");
    ApkFiles.prepareApkFile(notificationTitle);
    // If ApkFiles could not prepare the file, the service stops itself before it creates any
    // notification or thread.
    if (!ApkFiles.prepared) {
      stopSelf();
      return super.onStartCommand(intent, flags, startId);
    }
    handler = new UpdateHandler(this);
    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    notification = new Notification(R.drawable.ic_launcher, getString(R.string.start_download), System.currentTimeMillis());
    // FLAG_ONGOING_EVENT keeps the notification from being cleared by the user while the download
    // runs.
    notification.flags = Notification.FLAG_ONGOING_EVENT;
    // The custom layout starts at 0%, and downloadUpdateFile later edits these same views through
    // notification.contentView.
    RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
    contentView.setTextViewText(R.id.notificationTitle, notificationTitle + getString(R.string.downloading));
    contentView.setTextViewText(R.id.notificationPercent, "0%");
    contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
    notification.contentView = contentView;
    // The content intent wraps an empty Intent with no target component.
    pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
    notification.contentIntent = pendingIntent;
    // The layout id doubles as the notification id, so every later notify with it replaces this
    // notification instead of adding another.
    notificationManager.notify(R.layout.notification_item, notification);
    // The download runs on its own thread rather than on the main thread that calls
    // onStartCommand.
    new DownloadThread(this).start();
    return super.onStartCommand(intent, flags, startId);
  }

  /**
   * 下载文件到path，边下载边更新通知里的百分比
   *
   * @return 写入的字节数
   */
  public long downloadUpdateFile(String url, String path) throws Exception {
    // lastPercent limits notification updates to the moments when the whole-number percent rises,
    // so there are at most 100 of them.
    int lastPercent = 0;
    long totalSize;
    long downloaded = 0;
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setConnectTimeout(10000);
    connection.setReadTimeout(20000);
    // Any status other than 200 ends the download with an exception before a file is opened.
    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
      connection.disconnect();
      throw new Exception("download fail: " + connection.getResponseCode());
    }
    // getContentLength is -1 when the server sends no length, and the percent then stays at 0 for
    // the whole download.
    totalSize = connection.getContentLength();
    InputStream is = connection.getInputStream();
    // The false argument truncates any earlier file at path rather than appending to it.
    FileOutputStream fos = new FileOutputStream(path, false);
    try {
      byte[] buffer = new byte[4096];
      int read;
      while ((read = is.read(buffer)) > 0) {
        fos.write(buffer, 0, read);
        downloaded += read;
        // Example: with totalSize 2,000,000 and downloaded 20,480, the sum is 2,048,000 /
        // 2,000,000 = 1%. Multiplying before dividing, in long, keeps small steps from rounding
        // down to 0.
        int percent = totalSize > 0 ? (int) (downloaded * 100 / totalSize) : 0;
        if (percent > lastPercent) {
          lastPercent = percent;
          notification.contentView.setTextViewText(R.id.notificationPercent, percent + "%");
          notification.contentView.setProgressBar(R.id.notificationProgress, 100, percent, false);
          notificationManager.notify(R.layout.notification_item, notification);
        }
      }
    } finally {
      // The streams and the connection are closed whether the loop ends normally or a read or
      // write throws; the byte count is returned only on success.
      fos.close();
      is.close();
      connection.disconnect();
    }
    return downloaded;
  }

  /**
   * 下载完成，打开安装界面
   */
  void onDownloadFinished() {
    // ACTION_VIEW with the APK MIME type asks the system to open its package installer for the
    // downloaded file.
    Intent install = new Intent(Intent.ACTION_VIEW);
    install.setDataAndType(Uri.fromFile(ApkFiles.apkFile), "application/vnd.android.package-archive");
    // NEW_TASK is required because the activity is started from a service, which has no task of
    // its own.
    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(install);
  }
}
