/*
 * Fills SelectCityActivity's city list in place with the loaded cities, replacing any earlier
 * result, and notifies cityAdapter so the list view redraws.
 */
package com.fentevio.gt.qhstudent;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.entity.CityInfo;
import com.fentevio.gt.qhstudent.net.ResultCallback;

import java.util.List;

/**
 * 加载服务城市列表的Callback回调
 */
class SelectCityCallback extends ResultCallback {
	final SelectCityActivity activity;

	SelectCityCallback(SelectCityActivity activity, BaseActivity base) {
		super(base);
		this.activity = activity;
	}

	public void onCitiesLoaded(List<CityInfo> cities) {
		activity.cities.clear();
		activity.cities.addAll(cities);
		activity.cityAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccess(Object o) {
		// Raw cast: the elements are taken to be CityInfo without any check.
		onCitiesLoaded((List) o);
	}
}
