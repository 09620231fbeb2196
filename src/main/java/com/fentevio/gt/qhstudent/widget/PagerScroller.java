/*
 * A Scroller whose every scroll lasts its own duration field, whatever duration is requested; that
 * is 700 ms unless attachTo sets it.
 */
package com.fentevio.gt.qhstudent.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 控制ViewPager翻页速度的Scroller
 */
class PagerScroller extends Scroller {
  private int duration = 700;

  PagerScroller(Context context) {
    super(context);
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy) {
    super.startScroll(startX, startY, dx, dy, this.duration);
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    super.startScroll(startX, startY, dx, dy, this.duration);
  }

  /**
   * 替换ViewPager的Scroller，翻页动画时长为duration毫秒
   */
  void attachTo(ViewPager viewPager, int duration) {
    this.duration = duration;
    try {
      // attachTo swaps this scroller in for ViewPager's private mScroller by reflection. If that
      // fails, the stack trace is printed and the pager keeps its own scroller.
      Field field = ViewPager.class.getDeclaredField("mScroller");
      field.setAccessible(true);
      field.set(viewPager, this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
