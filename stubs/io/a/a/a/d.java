package io.a.a.a;

import android.content.Context;

/**
 * Stands in for the crash-reporting SDK's start-up (it can't run here): starts nothing.
 */
public class d {

    public static void a(Context context, Object... kits) {
    }
}
