package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stands in for the analytics SDK's entry point (it can't run here): hands out trackers that send
 * nothing.
 */
public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        // This gives a new object on each call, where the library hands back one shared instance.
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
