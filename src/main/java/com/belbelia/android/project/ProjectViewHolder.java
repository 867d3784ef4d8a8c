/*
 * Holds the views of one timeline row and looks them up by the view type the adapter passes in.
 * The header finds its loader, image, name and countdown views and loads the configured loader GIF
 * or still image. The gallery, image and standard rows find only their own views. Fields for other
 * types stay null, so callers must use only the fields matching the row's type. Non-header rows
 * register themselves for clicks and report their adapter position to the listener the adapter
 * sets on each bind.
 */
package com.belbelia.android.project;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belbelia.android.ui.FontTextView;
import com.belbelia.android.ui.LoadingCircleView;

import fr.verrecchia.belbelia.android.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public final class ProjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public FrameLayout headerContainer;
	public FrameLayout headerLayout;
	public LoadingCircleView headerLoader;
	public GifImageView headerGif;
	public ImageView headerLogo;
	public ImageView headerImage;
	public FontTextView headerName;
	public FontTextView daysLeft;
	/**
	 * Null unless the drawable named by ProjectVCLoaderAnimationGifName exists and decodes. When
	 * it is null, the adapter falls back to the logo or to loaderImageResId.
	 */
	public GifDrawable loaderGif;
	/**
	 * Identifier of the still loader image, or 0 when the named drawable does not exist.
	 */
	public int loaderImageResId = 0;

	public FontTextView topIcon;
	public FontTextView rowTitle;
	public ImageView rowImage;
	private FontTextView rowDisclosure;
	public FontTextView rowDate;
	public View rowSeparator;
	public FontTextView rowDescription;
	public WebView rowWebView;

	private ItemClickListener listener;

	public ProjectViewHolder(Context context, View itemView, int viewType) {
		super(itemView);

		// case header
		if (viewType == 0) {
			headerContainer = (FrameLayout) itemView.findViewById(R.id.project_header_container);
			headerLayout = (FrameLayout) itemView.findViewById(R.id.project_header_layout);
			headerLoader = (LoadingCircleView) itemView.findViewById(R.id.project_header_loader);
			headerGif = (GifImageView) itemView.findViewById(R.id.project_header_loader_gif);
			headerLogo = (ImageView) itemView.findViewById(R.id.project_header_loader_logo);
			headerImage = (ImageView) itemView.findViewById(R.id.project_header_image);
			headerName = (FontTextView) itemView.findViewById(R.id.project_header_name);
			daysLeft = (FontTextView) itemView.findViewById(R.id.project_header_days_left);

			// load the configured loader animation drawables
			try {
				// Resource names come from strings, and getIdentifier returns 0 when the app
				// package has no drawable by that name.
				int loaderGifResId = context.getResources().getIdentifier(context.getString(R.string.ProjectVCLoaderAnimationGifName), "drawable", context.getPackageName());
				loaderImageResId = context.getResources().getIdentifier(context.getString(R.string.ProjectVCLoaderAnimationImageName), "drawable", context.getPackageName());

				// custom GIF drawable
				if (loaderGifResId != 0) {
					// The GIF loops endlessly with a loop count of 0. If its duration exceeds the
					// static ProjectAdapter.animationDelay, that delay is raised; a 3000 ms GIF,
					// for example, lifts 2500 to 3000 for all adapters.
					loaderGif = new GifDrawable(itemView.getResources(), loaderGifResId);
					loaderGif.setLoopCount(0);

					// store maximum GIF animation duration
					if (loaderGif.getDuration() > ProjectAdapter.animationDelay)
						ProjectAdapter.animationDelay = loaderGif.getDuration();
				}

				// default image drawable
				else
					if (loaderImageResId != 0)
						headerLogo.setImageResource(loaderImageResId);

			} catch (Exception e) {
				// A failed lookup or decode is only logged, leaving loaderGif null.
				e.printStackTrace();
			}
			// the header row gets no click listener
			return;
		}

		else if (viewType == 1)
			topIcon = (FontTextView) itemView.findViewById(R.id.project_top_icon);

		// case row image
		else if (viewType == 2) {
			topIcon = (FontTextView) itemView.findViewById(R.id.project_top_icon);
			rowImage = (ImageView) itemView.findViewById(R.id.project_row_image_media);
			rowTitle = (FontTextView) itemView.findViewById(R.id.project_row_image_title);
			rowDate = (FontTextView) itemView.findViewById(R.id.project_row_image_date);
			rowSeparator = itemView.findViewById(R.id.project_row_image_separator);
			rowDescription = (FontTextView) itemView.findViewById(R.id.project_row_image_description);
		}

		// case row standard
		else {
			topIcon = (FontTextView) itemView.findViewById(R.id.project_top_icon);
			rowTitle = (FontTextView) itemView.findViewById(R.id.project_row_title);
			rowDate = (FontTextView) itemView.findViewById(R.id.project_row_date);
			rowDescription = (FontTextView) itemView.findViewById(R.id.project_row_description);
			// Only the standard row has the WebView used for embedded video descriptions.
			rowWebView = (WebView) itemView.findViewById(R.id.project_row_web_view);
			rowDisclosure = (FontTextView) itemView.findViewById(R.id.project_row_disclosure);
		}

		// Only non-header rows reach this line, since the header branch returns early.
		itemView.setOnClickListener(this);
	}

	/**
	 * Called on every bind, so the listener is in place before any click; onClick itself does not
	 * check for null.
	 */
	public final void setListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick (View v) {
		// getAdapterPosition gives the row's current position, which for a publication is its list
		// index plus 2. It can be RecyclerView.NO_POSITION while the adapter is updating.
		listener.onItemClick(getAdapterPosition());
	}
}
