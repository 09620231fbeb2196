/*
 * Sets up process-wide state when the app starts. It creates the shared ApplicationData, creates
 * the storage directories and starts a Baidu LocationClient that reports to an
 * AppLocationListener. StrictMode checks are turned on only when debugMode is true, which it is
 * not by default. The memory and terminate callbacks only log and defer to the platform.
 */
package com.fentevio.gt.qhstudent;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.util.AppUtils;

public class QhStudentApplication extends Application {
    public LocationClient locationClient =null;
    public AppLocationListener locationListener = null;

    /**
     * Created once per process in onCreate. Activities and fragments reach it through getAppData.
     */
    ApplicationData appData;

    private boolean debugMode = false;

    /**
     * Must run after locationClient is created, because it applies the options to that client.
     */
    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("gcj02");//设置返回的定位结果坐标系
        int span=1000;
        // Asks for a new fix every 1000 ms while the client runs.
        option.setScanSpan(span);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//需要地址信息
        locationClient.setLocOption(option);
    }

    public ApplicationData getAppData() {
        return appData;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onCreate() {
        Log.i("DispatchApplication", "++ onCreate");
        if(debugMode) {
            // StrictMode needs API level 9 or higher. When enabled, thread violations show a
            // dialog and VM violations kill the process.
            if (Build.VERSION.SDK_INT >= 9) {
                StrictMode.setThreadPolicy(
                        new StrictMode.ThreadPolicy.Builder().detectAll()
                                .penaltyDialog().build());
                StrictMode.setVmPolicy(
                        new StrictMode.VmPolicy.Builder().detectAll()
                                .penaltyDeath().build());
            }
        }
        // The StrictMode policies are set before super.onCreate, so they already cover startup.
        super.onCreate();
        appData = new ApplicationData(getApplicationContext());

        AppUtils.createStorageDirs();
        locationClient = new LocationClient(getApplicationContext());
        locationListener = new AppLocationListener(this);
        // The listener is registered and the options applied before start(), so the first fix uses
        // these settings and reaches the listener.
        locationClient.registerLocationListener(locationListener);
        initLocation();
        locationClient.start();

    }

    @Override
    public void onLowMemory() {
        Log.i("DispatchApplication", "++ onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        Log.i("DispatchApplication", "++ onTerminate");
        super.onTerminate();
    }

    @SuppressLint("NewApi")
    @Override
    public void onTrimMemory(int level) {
        Log.i("DispatchApplication", "++ onTrimMemory, Level = " + level);
        super.onTrimMemory(level);
    }
}
