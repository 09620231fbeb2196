/*
 * Moves the tab cursor and recolors the two text tabs when the pager selects a page. tabWidth and
 * tabsView have no constructor, so they must be assigned before any page change.
 */
package com.fentevio.gt.qhstudent.widget;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

public class TabsPageChangeListener implements ViewPager.OnPageChangeListener {

  int tabWidth;
  TabsView tabsView;

  public void onPageScrollStateChanged(int state) {
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  public void onPageSelected(int position) {
    // The start offset uses currentPage before it is updated. For example, with tabWidth 240,
    // going from page 0 to page 2 slides the cursor from 0 to 480 px, and fill-after keeps it
    // there.
    TranslateAnimation animation = new TranslateAnimation(tabWidth * tabsView.currentPage, tabWidth * position, 0, 0);
    tabsView.currentPage = position;
    animation.setFillAfter(true);
    animation.setDuration(300);
    tabsView.cursor.startAnimation(animation);
    switch (position) {
      case 0:
        tabsView.tab1.setTextColor(tabsView.selectedColor);
        tabsView.tab2.setTextColor(tabsView.unselectedColor);
        break;
      case 1:
        tabsView.tab2.setTextColor(tabsView.selectedColor);
        tabsView.tab1.setTextColor(tabsView.unselectedColor);
        break;
      // Page 2 has no text tab of its own, so both tabs are shown unselected; any other position
      // leaves the colors unchanged.
      case 2:
        tabsView.tab1.setTextColor(tabsView.unselectedColor);
        tabsView.tab2.setTextColor(tabsView.unselectedColor);
        break;
    }

  }
}
