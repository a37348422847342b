/*
 * Stand-in for Google Analytics (com.google.android.gms:play-services-analytics; its classes live
 * in play-services-analytics-impl, which no registry here serves): hands out Trackers. Nothing
 * leaves the process.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The tracker's configuration resource (tracking id etc.) only matters to a real collector. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
