/*
 * PagerAdapter over a fixed list of prebuilt page views, where each page's own View serves as its
 * key object.
 */
package com.fentevio.gt.qhstudent.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

	//界面列表
	private List<View> views;
	
	public GuideViewPagerAdapter (List<View> views){
		this.views = views;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
			 // Adding the view and returning that same view as the key lets isViewFromObject match
			 // pages by identity, and lets destroyItem remove exactly that view.
			 container.addView(views.get(position), 0);
			return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (object);
	}
}
