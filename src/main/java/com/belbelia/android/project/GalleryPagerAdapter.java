/*
 * Pages through photo URLs with one ImageView per page, loaded by Glide with full disk caching,
 * and reports taps with the page's index. getItemPosition returns POSITION_NONE, so the pager
 * drops and rebuilds every page each time the adapter is notified of a change. That is how changes
 * to the shared photos list become visible.
 */
package com.belbelia.android.project;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import fr.verrecchia.belbelia.android.R;

import java.util.List;

public final class GalleryPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> photos;

    GalleryClickListener listener;

    public GalleryPagerAdapter(Context context, List<String> photos, GalleryClickListener listener) {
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
        ImageView photoView = (ImageView) LayoutInflater.from(this.context).inflate(R.layout.layout_gallery_photo, container, false);
        container.addView(photoView);

        photoView.setOnClickListener(new View.OnClickListener() {
            // The position is captured when the page is created. It stays correct because every
            // data change rebuilds all pages.
            private int index = position;
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClick(this.index);
                }
            }
        });

        Glide
            .with(this.context)
            .load(this.photos.get(position))
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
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
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE forces a full rebuild on notifyDataSetChanged, at the cost of recreating
        // pages whose photo did not change.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.photos.get(position);
    }
}
