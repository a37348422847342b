/*
 * Stand-in for Google Analytics (play-services-analytics-impl, not served here): a tracker that
 * keeps the current screen name and writes every hit sent, with that screen name, to the log
 * (tag "GoogleAnalytics") instead of sending it to a collector.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private String screenName;

    Tracker() {
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("screenName", screenName);
        Log.i("GoogleAnalytics", "hit " + hit);
    }
}
