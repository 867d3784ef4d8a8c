/*
 * Caches a thumbnail row's container, image and selection mark, and forwards taps on the row to
 * the listener with the holder's adapter position.
 */
package com.belbelia.android.project;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import fr.verrecchia.belbelia.android.R;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ThumbnailClickListener listener;

    public FrameLayout container;
    public ImageView thumbnail;
    public ImageView selectedMark;

    public ThumbnailViewHolder(View view) {
        super(view);

        view.setOnClickListener(this);

        this.container = (FrameLayout) view.findViewById(R.id.gallery_thumbnail_container);
        this.thumbnail = (ImageView) view.findViewById(R.id.gallery_thumbnail);
        this.selectedMark = (ImageView) view.findViewById(R.id.gallery_thumbnail_selected);
    }

    public void setListener(ThumbnailClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener is set on each bind by GalleryThumbnailAdapter. The position can be -1
        // while the row is being removed.
        this.listener.onThumbnailClick(this.getAdapterPosition());
    }
}
