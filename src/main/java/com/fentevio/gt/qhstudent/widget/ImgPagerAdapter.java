/*
 * A pager adapter whose pages are the views held in MyImgScroll's views list; each page object is
 * the view itself.
 */
package com.fentevio.gt.qhstudent.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮播图片适配器：每页一个图片视图
 */
class ImgPagerAdapter extends PagerAdapter {
  final MyImgScroll scroll;

  ImgPagerAdapter(MyImgScroll scroll) {
    this.scroll = scroll;
  }

  @Override
  public int getCount() {
    // Reads the list size on each call, so the count follows the list as it currently stands.
    return this.scroll.views.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // The identity check works because instantiateItem returns the same view it adds to the
    // container.
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = this.scroll.views.get(position);
    container.addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
}
