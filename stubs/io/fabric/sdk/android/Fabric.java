package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stands in for the crash-reporting SDK's start-up (it can't run here): starts nothing.
 */
public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
