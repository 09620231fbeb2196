/*
 * Turns the download thread's result into the final notification. For what 1, the notification
 * becomes auto-cancelling and tapping it opens the downloaded .apk through a view intent; the
 * service is then told the download finished and is stopped. For what 0, an auto-cancelling error
 * notice with no tap action is shown and the service is stopped.
 */
package com.fentevio.gt.qhstudent.updateapp;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.fentevio.gt.qhstudent.R;

class UpdateHandler extends Handler {
  final UpdateService service;

  UpdateHandler(UpdateService updateService) {
    service = updateService;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        //下载完毕后变换通知形式
        Uri uri = Uri.fromFile(ApkFiles.apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type makes the view intent target an .apk file rather than a
        // generic file viewer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        service.pendingIntent = PendingIntent.getActivity(service, 0, intent, 0);

        service.notification.flags = Notification.FLAG_AUTO_CANCEL;
        service.notification.setLatestEventInfo(service, service.notificationTitle, service.getString(R.string.downloaded_path), service.pendingIntent);

        // Both cases post under the same id, so this notice replaces any earlier notification with
        // that id.
        service.notificationManager.notify(2130903103, service.notification);
        service.onDownloadFinished();
        service.stopSelf();
        break;
      case 0:
        service.notification.flags = Notification.FLAG_AUTO_CANCEL;
        service.notification.setLatestEventInfo(service, service.notificationTitle, service.getString(R.string.download_err), null);
        service.notificationManager.notify(2130903103, service.notification);
        service.stopSelf();
    }
  }
}
