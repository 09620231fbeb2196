/*
 * Runs the update download off the main thread and reports the result to the service's handler:
 * what 1 after a positive byte count, what 0 when the download throws.
 */
package com.fentevio.gt.qhstudent.updateapp;

import android.os.Message;

/**
 * 下载线程
 */
class DownloadThread extends Thread {
  final UpdateService service;

  DownloadThread(UpdateService service) {
    this.service = service;
  }

  @Override
  public void run() {
    Message message = new Message();

    try {
      // If ApkFiles.apkFile was never prepared it is null here, and the resulting exception is
      // caught below and reported as what 0.
      long downloadSize = service.downloadUpdateFile(UpdateService.downloadUrl, ApkFiles.apkFile.toString());
      if (downloadSize > 0) {
        message.what = 1;
        service.handler.sendMessage(message);
      }
    } catch (Exception e) {
      e.printStackTrace();
      message.what = 0;
      service.handler.sendMessage(message);
    }
  }
}
