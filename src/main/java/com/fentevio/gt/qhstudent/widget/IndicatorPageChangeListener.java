/*
 * Keeps MyImgScroll's row of indicator dots in step with the selected page, using the curIndex and
 * lastIndex stored on the scroll itself.
 */
package com.fentevio.gt.qhstudent.widget;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

/**
 * 翻页时更新指示条：上一页的点改为普通，当前页的点改为选中
 */
class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
  final MyImgScroll scroll;
  private final LinearLayout indicatorLayout;
  private final int indicatorRes;
  private final int indicatorNormal;
  private final int indicatorFocused;

  IndicatorPageChangeListener(MyImgScroll scroll, LinearLayout indicatorLayout, int indicatorRes,
                              int indicatorNormal, int indicatorFocused) {
    this.scroll = scroll;
    this.indicatorLayout = indicatorLayout;
    this.indicatorRes = indicatorRes;
    this.indicatorNormal = indicatorNormal;
    this.indicatorFocused = indicatorFocused;
  }

  public void onPageScrollStateChanged(int state) {
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  public void onPageSelected(int position) {
    this.scroll.curIndex = position;
    // The dot at lastIndex is reset before the new one is focused, so when both are the same the
    // dot ends up focused. For example, moving from page 0 to page 1 clears child 0, focuses child
    // 1 and sets lastIndex to 1. The layout needs one child per page, each holding a view with id
    // indicatorRes.
    this.indicatorLayout.getChildAt(this.scroll.lastIndex).findViewById(this.indicatorRes)
        .setBackgroundResource(this.indicatorNormal);
    this.indicatorLayout.getChildAt(position).findViewById(this.indicatorRes)
        .setBackgroundResource(this.indicatorFocused);
    this.scroll.lastIndex = position;
  }
}
