package com.fentevio.gt.qhstudent.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 手指按下时停止自动轮播，松开后重新开始
 */
class ScrollTouchListener implements View.OnTouchListener {
  final MyImgScroll scroll;

  ScrollTouchListener(MyImgScroll scroll) {
    this.scroll = scroll;
  }

  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        this.scroll.stopAutoScroll();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        this.scroll.startAutoScroll();
        break;
    }
    return false;
  }
}
