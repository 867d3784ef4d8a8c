package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stands in for the analytics SDK's entry point (it can't run here): hands out trackers that send
 * nothing.
 */
public class b_2 {

    public static b_2 a(Context context) {
        return new b_2();
    }

    public i a(String trackingId) {
        return new i();
    }
}
