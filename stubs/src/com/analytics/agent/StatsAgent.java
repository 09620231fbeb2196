/*
 * Stand-in for an analytics service's agent (a remote service that can't be had).
 * Records nothing; the app reads nothing back from it.
 */
package com.analytics.agent;

import android.content.Context;

public class StatsAgent {
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
