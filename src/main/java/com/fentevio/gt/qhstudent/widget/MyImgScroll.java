/*
 * A ViewPager that shows a list of page views, optionally with one indicator per page and timed
 * auto-scrolling. init must be called first. It stores the activity, views and period, builds the
 * indicator row, and installs ImgPagerAdapter. When period is nonzero and there are at least two
 * pages, it also attaches a PagerScroller with 700, starts the timer and adds a touch listener.
 * stopAutoScroll and startAutoScroll pause and resume the timer.
 */
package com.fentevio.gt.qhstudent.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Timer;

public class MyImgScroll extends ViewPager {
  Activity activity;
  Timer timer;
  List<View> views;
  int period = 0;
  int lastIndex = 0;
  int curIndex = 0;

  public MyImgScroll(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  /**
   * 初始化指示条
   */
  private void setupIndicators(LinearLayout indicatorLayout, int indicatorLayoutRes,
                               int indicatorRes, int indicatorFocused, int indicatorNormal) {
    // With no indicator layout or an empty page list, both the indicators and the page-change
    // listener are left unset.
    if (indicatorLayout == null || views.size() <= 0) {
      return;
    }

    LayoutInflater inflater = LayoutInflater.from(activity);
    indicatorLayout.removeAllViews();
    for (int i = 0; i < views.size(); i++) {
      indicatorLayout.addView(inflater.inflate(indicatorLayoutRes, indicatorLayout, false));
    }
    // Only the first indicator starts focused; the listener takes the normal resource before the
    // focused one, the reverse of this method's parameter order.
    indicatorLayout.getChildAt(0).findViewById(indicatorRes).setBackgroundResource(indicatorFocused);
    setOnPageChangeListener(new IndicatorPageChangeListener(this, indicatorLayout, indicatorRes,
        indicatorNormal, indicatorFocused));
  }

  public void stopAutoScroll() {
    if (timer != null) {
      // A cancelled java.util.Timer cannot be scheduled again, so the field is cleared and
      // startAutoScroll builds a new one.
      timer.cancel();
      timer = null;
    }
  }

  public void init(Activity activity, List<View> views, int period, LinearLayout indicatorLayout,
                   int indicatorLayoutRes, int indicatorRes, int indicatorFocused,
                   int indicatorNormal) {
    this.activity = activity;
    this.views = views;
    this.period = period;
    setupIndicators(indicatorLayout, indicatorLayoutRes, indicatorRes, indicatorFocused,
        indicatorNormal);
    setAdapter(new ImgPagerAdapter(this));
    if (period != 0 && views.size() > 1) {
      PagerScroller scroller = new PagerScroller(this.activity);
      scroller.attachTo(this, 700);

      startAutoScroll();
      setOnTouchListener(new ScrollTouchListener(this));
    }

    if (this.views.size() > 1) {
      setCurrentItem(0);
    }
  }

  public void startAutoScroll() {
    // Replaces the timer field without cancelling the timer it held, so call stopAutoScroll first;
    // Timer.schedule throws for a period of zero or less, and init avoids this for zero.
    this.timer = new Timer();
    this.timer.schedule(new ScrollTimerTask(this), this.period, this.period);
  }

  /**
   * 获取当前页面位置
   *
   * @return 当前页面位置
   */
  public int getCurIndex() {
    return this.curIndex;
  }
}
