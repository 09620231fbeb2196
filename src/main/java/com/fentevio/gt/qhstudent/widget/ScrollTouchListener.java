package com.fentevio.gt.qhstudent.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 手指在轮播上时停止自动轮播，松开后重新开始
 */
class ScrollTouchListener implements View.OnTouchListener {
  final MyImgScroll scroll;

  ScrollTouchListener(MyImgScroll scroll) {
    this.scroll = scroll;
  }

  public boolean onTouch(View v, MotionEvent event) {
    // A drag may reach the pager only from its first move (a tap on a page goes to the page), so
    // every event stops the timer and a release starts a new one.
    this.scroll.stopAutoScroll();
    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
      this.scroll.startAutoScroll();
    }
    return false;
  }
}
