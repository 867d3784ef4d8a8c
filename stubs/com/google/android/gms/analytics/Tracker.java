package com.google.android.gms.analytics;

import java.util.Map;

/**
 * Stands in for the analytics SDK's tracker: takes the screen name, session timeout and hits, and
 * sends nothing.
 */
public class Tracker {

    public void setScreenName(String screenName) {
    }

    public void setSessionTimeout(long sessionTimeout) {
    }

    public void send(Map<String, String> hit) {
    }
}
