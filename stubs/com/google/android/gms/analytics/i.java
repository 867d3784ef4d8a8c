package com.google.android.gms.analytics;

import java.util.Map;

/**
 * Stands in for the analytics SDK's tracker: takes the screen name, session timeout and hits, and
 * sends nothing.
 */
public class i {

    public void a(String screenName) {
    }

    public void a(long sessionTimeout) {
    }

    public void a(Map<String, String> hit) {
    }
}
