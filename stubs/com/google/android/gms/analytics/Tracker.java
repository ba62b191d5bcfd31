/*
 * Stand-in for Google Analytics' Tracker (see GoogleAnalytics.java): keeps the parameters set on it,
 * with a client id ("&cid") made on the device as the real one is, and writes each sent hit to the log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tracker {
    private final Map<String, String> params = new HashMap<>();

    Tracker() {
        params.put("&cid", UUID.randomUUID().toString());
    }

    public void set(String key, String value) {
        params.put(key, value);
    }

    public String get(String key) {
        return params.get(key);
    }

    public void setScreenName(String screenName) {
        params.put("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(params);
        all.putAll(hit);
        Log.d("GoogleAnalytics", "hit " + all);
    }
}
