package com.belbelia.android.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.belbelia.android.activity.GalleryFullScreenActivity;
import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.databinding.ViewPagerToolbarBinding;
import com.belbelia.android.model.realm.v2.Picture;
import com.belbelia.android.project.GalleryClickListener;
import com.belbelia.android.project.GalleryPagerAdapter;
import com.belbelia.android.project.GalleryThumbnailAdapter;
import com.belbelia.android.project.ThumbnailClickListener;
import com.belbelia.android.ui.BaseActivity;
import com.belbelia.android.ui.BaseFragment;
import com.belbelia.android.util.ImageUtils;
import com.belbelia.android.util.ShareImageTask;
import com.belbelia.android.util.ViewEffects;

import fr.verrecchia.belbelia.android.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows pictures in a pager, with a horizontal thumbnail strip kept on the same index. It can also
 * be opened on a single image.
 */
public class GalleryFragment extends BaseFragment {

    private BaseActivity activity;
    private ViewPagerToolbarBinding binding;

    /**
     * fullPaths and thumbPaths are index-aligned: entry i of both comes from the same picture.
     * pagerAdapter is the pager adapter over fullPaths, and pictureAdapter is the strip
     * adapter over thumbPaths.
     */
    List<String> fullPaths = new ArrayList<>();
    List<String> thumbPaths = new ArrayList<>();
    private GalleryPagerAdapter pagerAdapter;
    GalleryThumbnailAdapter pictureAdapter;

    private LinearLayoutManager layoutManager;

    /**
     * Set when trackScreen stops at its check. onCreateView then calls trackScreen once more.
     */
    private boolean pendingRefresh = false;

    /**
     * Notifies the photos to change. Toggle thumbnails visibility.
     */
    void refreshImages() {
        // The strip is shown only for two or more pictures. With zero or one it is gone.
        binding.thumbnailsContainer.setVisibility(thumbPaths.size() > 1 ? View.VISIBLE : View.GONE);
        // The lists are only cleared and refilled, never reassigned, so adapters built on these
        // same list objects see the new contents.
        pagerAdapter.notifyDataSetChanged();
        pictureAdapter.notifyDataSetChanged();
    }

    public static GalleryFragment newInstance(boolean comeFromHome, boolean displayMedia,
                                              String url) {

        GalleryFragment galleryFragment = new GalleryFragment();

        Bundle args = new Bundle();
        args.putBoolean("come_from_home", comeFromHome);
        args.putBoolean("display_media", displayMedia);
        args.putString("url", url);
        galleryFragment.setArguments(args);
        return galleryFragment;
    }

    @Override
    public String getScreenName() {
        return "/gallery";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gallery, container, false);

        // This is only logged. Execution continues, and getCurrentProject() is dereferenced
        // further down when the gallery is loaded.
        if (getCurrentUser() == null || getCurrentProject() == null) {
            Log.e("Nestory", "No user or project.");
        }

        setHasOptionsMenu(true);
        activity = (BaseActivity) getActivity();
        activity.setSupportActionBar(binding.toolbar);
        activity.setTitle(R.string.galleryvc_title);

        activity.setupToolbar();

        setHasOptionsMenu(true);

        // Both lists get one entry per picture, in the same order, which keeps the indexes
        // aligned.
        List<Picture> modPictures = realm.where(Picture.class).equalTo("moderate", Boolean.TRUE).findAll();
        for (Picture picture : modPictures) {
            fullPaths.add(ImageUtils.buildImageUrl(7, picture.getFileWebPath(), true));
            thumbPaths.add(ImageUtils.buildImageUrl(6, picture.getFileWebPath(), false));
        }

        // Thumbnails

        binding.galleryRecycler.setHasFixedSize(true);
        // The strip scrolls horizontally, in normal item order.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                false);
        binding.galleryRecycler.setLayoutManager(layoutManager);

        // Don't animate changes on adapter
        binding.galleryRecycler.setItemAnimator(null);

        // Thumbnail and page positions are the same index, so the clicked position is used for the
        // pager directly.
        pictureAdapter = new GalleryThumbnailAdapter(activity, thumbPaths,
                new ThumbnailClickListener() {
                    @Override
                    public void onThumbnailClick(int position) {
                        binding.viewPager.setCurrentItem(position);
                        pictureAdapter.setSelectedPosition(position);
                    }
                });
        binding.galleryRecycler.setAdapter(pictureAdapter);

        // Pagerview

        pagerAdapter = new GalleryPagerAdapter(activity, fullPaths,
                new GalleryClickListener() {
                    @Override
                    public void onPhotoClick(int position) {
                        // The full-screen activity reads the static urls field, set to this same
                        // list just before the start. Request code 100 must match
                        // onActivityResult.
                        Intent intent = new Intent(activity, GalleryFullScreenActivity.class);
                        intent.putExtra("index", position);
                        GalleryFullScreenActivity.urls = fullPaths;
                        startActivityForResult(intent, 100);
                    }
                });
        binding.viewPager.setAdapter(pagerAdapter);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the thumbnail of the current page in view and marked as selected.
                binding.galleryRecycler.smoothScrollToPosition(position);
                pictureAdapter.setSelectedPosition(position);
            }
        });

        // Come from home

        if (getArguments() != null && getArguments().getBoolean("come_from_home", false)) {

            // With display_media the fragment shows only the given url. Otherwise it shows stored
            // pictures first, then the server's list.
            if (getArguments().getBoolean("display_media")) {

                // Display single image
                showSingleImage(getArguments().getString("url"));

            } else {

                // fully display the gallery
                binding.galleryRecycler.setVisibility(View.VISIBLE);

                // The same pictures were added just above. Without this clear every entry would
                // appear twice.
                fullPaths.clear();
                thumbPaths.clear();

                List<Picture> pictures = realm.where(Picture.class).equalTo("moderate", Boolean.TRUE).findAll();
                for (Picture picture : pictures) {
                    fullPaths.add(ImageUtils.buildImageUrl(7, picture.getFileWebPath(), true));
                    thumbPaths.add(ImageUtils.buildImageUrl(6, picture.getFileWebPath(), false));
                }
                refreshImages();

                Callback<List<Picture>> cb = new Callback<List<Picture>>() {

                    @Override
                    public void onResponse(Call<List<Picture>> call, Response<List<Picture>> response) {

                        // If the check fails, the lists keep the stored pictures already shown.
                        if (!BelbeLiaApi.checkResponse(response, activity)) {
                            return;
                        }

                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response.body());
                        realm.commitTransaction();

                        // The lists are rebuilt only after the response body has been passed to
                        // realm, so they can include the new pictures.
                        fullPaths.clear();
                        thumbPaths.clear();

                        List<Picture> modPics = realm.where(Picture.class).equalTo("moderate", Boolean.TRUE).findAll();
                        for (Picture picture : modPics) {
                            fullPaths.add(ImageUtils.buildImageUrl(7, picture.getFileWebPath(), true));
                            thumbPaths.add(ImageUtils.buildImageUrl(6, picture.getFileWebPath(), false));
                        }

                        refreshImages();
                    }

                    @Override
                    public void onFailure(Call<List<Picture>> call, Throwable t) {
                        // The callback can arrive after the fragment has left the screen, so the
                        // toast depends on these checks.
                        if (isAdded() && getActivity() != null && !isDetached()) {
                            activity.showToast(getString(R.string.error));
                        }
                    }
                };

                // getCurrentProject() must be non-null here; the earlier check does not stop
                // execution.
                BelbeLiaApi.getService(getActivity(), true).getPictures(getCurrentProject().getId())
                        .enqueue(cb);
            }
        }

        // Replays a trackScreen call that arrived too early.
        if (pendingRefresh) {
            pendingRefresh = false;
            trackScreen();
        }

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Scroll to the index returned by the full screen gallery
        if (requestCode == 100 && data != null) {
            // The index falls back to 0 if the full-screen activity returns none.
            int position = data.getIntExtra("index", 0);
            binding.galleryRecycler.scrollToPosition(position);
            binding.viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (activity == null || !activity.isAllowed(this)) {
            return;
        }
        // The menu is cleared first, so repeated calls never add a second share item.
        binding.toolbar.getMenu().clear();

        MenuItem addItem = binding.toolbar.getMenu().add(R.string.share);
        addItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        addItem.setIcon(ViewEffects.createIconView(activity, R.string.font_share,
                android.R.color.white, R.dimen.home_icon_font_size));
        addItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Nothing is shared while the list is empty.
                if (fullPaths.size() > 0) {
                    new ShareImageTask(activity).execute(fullPaths.get(binding.viewPager.getCurrentItem()));
                }
                return true;
            }
        });
    }

    /**
     * Displays the url instead of all the gallery.
     * @param url   The URL of the image to display.
     */
    public void showSingleImage(String url) {
        // Both lists end with one entry, so refreshImages also hides the thumbnails container.
        binding.galleryRecycler.setVisibility(View.GONE);

        fullPaths.clear();
        thumbPaths.clear();
        fullPaths.add(url);
        thumbPaths.add(url);
        refreshImages();
    }

    @Override
    public void trackScreen() {
        super.trackScreen();

        // Deferred until onCreateView, which checks pendingRefresh.
        if (!isAdded()) {
            pendingRefresh = true;
            return;
        }

        activity.setSupportActionBar(binding.toolbar);
        setHasOptionsMenu(true);
    }
}
