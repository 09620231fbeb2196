/*
 * Holds a student record, a client ID taken from the device, a location and a service city, each
 * shared through getters and setters.
 */
package com.fentevio.gt.qhstudent.entity;

import android.content.Context;
import android.provider.Settings;

import com.baidu.location.BDLocation;

public class ApplicationData {
	//学生基本信息
	private QhStudentInfo mQhStudentInfo;
	//客户端唯一ID
	private String mClientSID;
	//坐标信息
	private BDLocation mBDLocation;
	//服务城市
	private CityInfo mServiceCity;
	
	/**
	 * Only the Context constructor reads this, to reach a content resolver.
	 */
	private Context mContent;
	public ApplicationData() {
	}
	/**
	 * Reads ANDROID_ID once. There is no setter for the client ID, so an object built with the
	 * no-argument constructor keeps it null for good.
	 */
	public ApplicationData(Context content) {
		mContent = content;
		mClientSID = Settings.Secure.getString(mContent.getContentResolver(), Settings.Secure.ANDROID_ID);
		
	}
	public BDLocation getmBDLocation() {
		return mBDLocation;
	}
	public String getmClientSID() {
		return mClientSID;
	}
	public QhStudentInfo getmQhStudentInfo() {
		return mQhStudentInfo;
	}
	public CityInfo getmServiceCity() {
		return mServiceCity;
	}
	public void setmBDLocation(BDLocation mBDLocation) {
		this.mBDLocation = mBDLocation;
	}
	public void setmQhStudentInfo(QhStudentInfo mQhStudentInfo) {
		this.mQhStudentInfo = mQhStudentInfo;
	}

	public void setmServiceCity(CityInfo mServiceCity) {
		this.mServiceCity = mServiceCity;
	}

}
