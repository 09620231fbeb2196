/*
 * Handles a Baidu location fix. It stores the location, and its city as the service city, in the
 * application's data, and stops the location client. It then sends a Broadcast_QhStudent intent
 * with type 0 through BroadcastSender.
 */
package com.fentevio.gt.qhstudent;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fentevio.gt.qhstudent.Broadcast.BroadcastSender;
import com.fentevio.gt.qhstudent.entity.CityInfo;

/**
 * 名称：AppLocationListener
 * <p>
 * 描述：百度定位监听器
 */
public class AppLocationListener implements BDLocationListener {

	final QhStudentApplication application;

	public AppLocationListener(QhStudentApplication application) {
		this.application = application;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		application.appData.setmBDLocation(location);
		// The service city is overwritten with the located city, replacing any city that was
		// chosen earlier.
		application.appData.setmServiceCity(new CityInfo(location.getCity()));
		application.locationClient.stop();

		Intent intent = new Intent();
		intent.putExtra("Broadcast_QhStudent_Type", 0);
		intent.setAction("Broadcast_QhStudent");

		BroadcastSender.send(application.getApplicationContext(), intent);
	}

}
