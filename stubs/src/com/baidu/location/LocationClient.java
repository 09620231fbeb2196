/*
 * Stand-in for the location SDK's LocationClient (a device: there is no location service here).
 * The run sets the fix with setFix(province, city, district) before the app starts; start() then
 * posts that fix, on the main thread, to each registered listener. With no fix set (or
 * setFix(null, null, null)) start() hands nothing.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation fix;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    /** Sets the fix start() hands out; all three null means none. */
    public static void setFix(String province, String city, String district) {
        if (province == null && city == null && district == null) {
            fix = null;
        } else {
            fix = new BDLocation(province, city, district);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        final BDLocation location = fix;
        if (location == null) {
            return;
        }
        final List<BDLocationListener> targets = new ArrayList<BDLocationListener>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : targets) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
    }
}
