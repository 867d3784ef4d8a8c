package com.bumptech.glide.g.b;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Stands in for the shrunk build's name of Glide's BitmapImageViewTarget, handing the loaded
 * bitmap to the short callback the app overrides.
 */
public abstract class b_2 extends BitmapImageViewTarget {

    public b_2(ImageView view) {
        super(view);
    }

    protected abstract void a(Bitmap resource);

    @Override
    protected void setResource(Bitmap resource) {
        a(resource);
    }
}
