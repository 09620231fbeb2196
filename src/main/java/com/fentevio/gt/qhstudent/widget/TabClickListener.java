/*
 * There is one listener per tab, fixed to that tab's page index; a click just moves
 * tabsView.viewPager to that page.
 */
package com.fentevio.gt.qhstudent.widget;

import android.view.View;

/**
 * 点击标签切换到对应页
 */
class TabClickListener implements View.OnClickListener {
  final TabsView tabsView;
  private final int index;

  TabClickListener(TabsView tabsView, int index) {
    this.tabsView = tabsView;
    this.index = index;
  }

  public void onClick(View v) {
    this.tabsView.viewPager.setCurrentItem(this.index);
  }
}
