/*
 * Shows a strip of photo thumbnails and marks one selected position with a background and a
 * visible mark. setSelectedPosition stores the new index and rebinds only the old and new rows.
 * Taps go through ThumbnailViewHolder to the listener. The adapter never changes the selection on
 * its own, so the caller must call setSelectedPosition.
 */
package com.belbelia.android.project;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import fr.verrecchia.belbelia.android.R;

import java.util.List;

public final class GalleryThumbnailAdapter extends RecyclerView.Adapter {

    private int thumbnailPadding;
    private Context context;
    private List<String> photos;
    /**
     * Starts at 0, so the first thumbnail is marked until the caller picks another.
     */
    private int selectedPosition = 0;

    private ThumbnailClickListener listener;

    public GalleryThumbnailAdapter(Context context, List<String> photos, ThumbnailClickListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;

        this.thumbnailPadding = (int) context.getResources().getDimension(R.dimen.gallery_thumbnail_container_padding);
    }

    public void setSelectedPosition(int selectedPosition) {
        int lastPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;

        // Both rows must be rebound: moving from 2 to 5 clears the mark on row 2 and draws it on
        // row 5. When the index does not change, the same row is simply rebound twice.
        this.notifyItemChanged(lastPosition);
        this.notifyItemChanged(this.selectedPosition);
    }

    @Override
    public int getItemCount() {
        return this.photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
        holder.setListener(this.listener);

        Glide
            .with(this.context)
            .load(this.photos.get(position))
            .centerCrop()
            .crossFade()
            .into(holder.thumbnail);


        // Both branches set the background and the mark, so a reused holder never keeps an earlier
        // selection.
        if (position == this.selectedPosition) {
            holder.container.setBackgroundResource(R.drawable.row_thumbnail_background);
            holder.selectedMark.setVisibility(View.VISIBLE);

        } else {
            holder.container.setBackground(null);
            holder.selectedMark.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gallery_thumbnail, parent, false);
        return new ThumbnailViewHolder(view);
    }
}
