/*
 * The TimerTask runs on the Timer's thread, so each tick posts a new NextPageRunnable to the
 * activity's UI thread.
 */
package com.fentevio.gt.qhstudent.widget;

import java.util.TimerTask;

/**
 * 定时翻到下一页（最后一页之后回到第一页），在UI线程执行
 */
class ScrollTimerTask extends TimerTask {
  final MyImgScroll scroll;

  ScrollTimerTask(MyImgScroll scroll) {
    this.scroll = scroll;
  }

  @Override
  public void run() {
    this.scroll.activity.runOnUiThread(new NextPageRunnable(this.scroll));
  }
}
