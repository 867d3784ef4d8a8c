package com.bumptech.glide;

import android.content.Context;

/**
 * Stands in for the shrunk build's second name of Glide: a thin alias of Glide.with.
 */
public class g_2 {

    public static RequestManager a(Context context) {
        return Glide.with(context);
    }

    public static RequestManager b(Context context) {
        return Glide.with(context);
    }
}
