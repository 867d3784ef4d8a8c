package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the analytics SDK's screen-view hit builder.
 */
public class g {

    public Map<String, String> a() {
        return new HashMap<>();
    }
}
