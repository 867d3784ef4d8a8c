package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the analytics SDK's hit builders: the screen-view hit.
 */
public class HitBuilders {

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            // This map is always empty, whereas the library's screen-view hit carries its hit type
            // and fields.
            return new HashMap<>();
        }
    }
}
