/*
 * Pages through a list of photo URLs full screen. Each page is a zoomable PhotoView, loaded by
 * Glide, that reports any tap to the listener. instantiateItem adds the page to the container and
 * destroyItem removes it, and the view itself is the page's key object.
 */
package com.belbelia.android.project;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import fr.verrecchia.belbelia.android.R;

import java.util.List;

public final class FullscreenGalleryAdapter extends PagerAdapter {

    private Context context;
    private List<String> photos;

    FullscreenListener listener;

    public FullscreenGalleryAdapter(Context context, List<String> photos, FullscreenListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return this.photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = (PhotoView) LayoutInflater.from(this.context).inflate(R.layout.layout_gallery_fullscreen, container, false);
        // ViewPager expects instantiateItem to add the page to the container itself; the view was
        // inflated with attachToRoot false.
        container.addView(photoView);

        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // With a null listener, taps are ignored.
                if (listener != null) {
                    listener.onTap();
                }
            }
        });

        Glide
            .with(this.context)
            .load(this.photos.get(position))
            .fitCenter()
            .crossFade()
            .into(photoView);

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check works because instantiateItem returns the view itself.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page title is the photo URL itself.
        return this.photos.get(position);
    }
}
