/*
 * City picker: it shows the located city at the top and a list of service cities loaded from the
 * server. Tapping either one stores that city as the application's service city and closes the
 * screen. cities starts empty in onCreate and is filled in place by SelectCityCallback, which then
 * notifies cityAdapter.
 */
package com.fentevio.gt.qhstudent;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.adapter.CityAdapter;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.entity.CityInfo;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市的activity
 */
public class SelectCityActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleClickListener {
	/**
	 * 标题
	 */
	private CommonTitle titleBar;
	/**
	 * 列表
	 */
	private ListView cityList;
	/**
	 * 城市列表Adapter
	 */
	CityAdapter cityAdapter;
	/**
	 * 城市列表
	 */
	List<CityInfo> cities;
	/**
	 * 当前城市文本框
	 */
	private TextView cityText;
	/**
	 * 当前城市
	 */
	String currentCity;

	/** 加载服务城市列表 */
	private void loadCities() {
		SelectCityCallback callback = new SelectCityCallback(this, this);
		StudentApi.getInstance().requestCityList(getApplicationData(), callback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		titleBar = (CommonTitle) findViewById(R.id.title_bar);
		titleBar.setOnTitleClickListener(this);
		// 获取当前城市
		if (((QhStudentApplication) getApplication()).getAppData().getmBDLocation() != null) {
			// The city comes from the last Baidu fix stored in the app data; without a fix the
			// placeholder "定位中" is shown, and it would be stored if tapped.
			currentCity = ((QhStudentApplication) getApplication()).getAppData().getmBDLocation().getCity();
		} else {
			currentCity = "定位中";
		}
		cityText = (TextView) findViewById(R.id.cityText);
		cityText.setOnClickListener(new CityConfirmListener(this));
		cityText.setText(currentCity);
		// This list is handed to the adapter and later filled in place by SelectCityCallback, so
		// it must not be replaced by another list.
		cities = new ArrayList<CityInfo>();
		cityList = (ListView) findViewById(R.id.cityList);
		cityAdapter = new CityAdapter(this, cities);
		cityList.setAdapter(cityAdapter);
		cityList.setOnItemClickListener(this);
		// The request is made last, once cityAdapter exists, because the callback notifies that
		// adapter when results arrive.
		loadCities();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the same list that the adapter displays.
		getApplicationData().setmServiceCity(cities.get(position));
		finish();
	}

	@Override
	public void onTitleClick(int btnId) {
		if (btnId == 0) {
			finish();
		}
	}
}
