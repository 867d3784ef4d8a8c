/*
 * Pages through images full screen, starting at the "index" extra, and reports the page being
 * shown back to the caller. The image list comes from the static urls field, which callers fill
 * before starting the activity. Back and a tap on an image both finish with RESULT_OK and the
 * current page under "index".
 */
package com.belbelia.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.belbelia.android.databinding.ViewPagerBindingBase;
import com.belbelia.android.model.realm.v2.User;
import com.belbelia.android.project.FullscreenGalleryAdapter;
import com.belbelia.android.project.FullscreenListener;
import com.belbelia.android.ui.BaseActivity;

import fr.verrecchia.belbelia.android.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryFullScreenActivity extends BaseActivity {

	/**
	 * Shared static list read when onCreate builds the adapter; it is not reset here, so it keeps
	 * whatever the last caller stored.
	 */
	public static List<String> urls = new ArrayList<>();

	ViewPagerBindingBase binding;

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("index", binding.viewPager.getCurrentItem());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery_fullscreen);

		User currentUser = realm.where(User.class).findFirst();
		// Without a stored user the pager gets no adapter and shows nothing; back still finishes
		// with an index.
		if (currentUser == null) return;

		int index = getIntent().getIntExtra("index", 0);

		FullscreenGalleryAdapter adapter = new FullscreenGalleryAdapter(this, urls, new FullscreenListener() {
			@Override public void onTap() {
				Intent intent = new Intent();
				intent.putExtra("index", binding.viewPager.getCurrentItem());
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});

		binding.viewPager.setAdapter(adapter);
		// Passing false jumps straight to the start page without a scroll animation.
		binding.viewPager.setCurrentItem(index, false);
	}
}
