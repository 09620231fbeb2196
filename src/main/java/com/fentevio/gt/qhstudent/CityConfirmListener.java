/*
 * Takes the activity's current city, wrapped in a new CityInfo, as the service city and closes the
 * city picker; without a location fix this stores the placeholder text set in onCreate.
 */
package com.fentevio.gt.qhstudent;

import android.view.View;

import com.fentevio.gt.qhstudent.entity.CityInfo;

/**
 * 点击当前城市时选中该城市的监听器
 */
class CityConfirmListener implements View.OnClickListener {
	final SelectCityActivity activity;

	CityConfirmListener(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.getApplicationData().setmServiceCity(new CityInfo(activity.currentCity));
		activity.finish();
	}
}
