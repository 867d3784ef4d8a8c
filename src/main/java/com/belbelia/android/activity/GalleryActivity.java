/*
 * Displays one image passed as the "url" extra by handing it to the GalleryFragment declared in
 * the layout and then attaching that fragment. The toolbar home button closes the screen.
 */
package com.belbelia.android.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import com.belbelia.android.databinding.EmptyBindingBase;
import com.belbelia.android.fragment.GalleryFragment;
import com.belbelia.android.ui.BaseActivity;

import fr.verrecchia.belbelia.android.R;

public class GalleryActivity extends BaseActivity {

	private EmptyBindingBase binding;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery);

		FragmentManager fragmentManager = getSupportFragmentManager();
		// The fragment comes from the inflated layout, so it exists only if activity_gallery
		// declares it under fragment_gallery.
		GalleryFragment fragment = (GalleryFragment) fragmentManager.findFragmentById(R.id.fragment_gallery);
		String url = getIntent().getStringExtra("url");
		fragment.showSingleImage(url);
		fragmentManager.beginTransaction().attach(fragment).commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) finish();
		return super.onOptionsItemSelected(item);
	}
}
