/*
 * Wraps with modulo: with three views, page 2 goes to page 0. views must not be empty.
 */
package com.fentevio.gt.qhstudent.widget;

/**
 * 翻到下一页，最后一页之后回到第一页
 */
class NextPageRunnable implements Runnable {
  final MyImgScroll scroll;

  NextPageRunnable(MyImgScroll scroll) {
    this.scroll = scroll;
  }

  public void run() {
    this.scroll.setCurrentItem((this.scroll.getCurrentItem() + 1) % this.scroll.views.size());
  }
}
