/*
 * Shows the project timeline: stored publications, newest first, in a recycler list over a tiled
 * background that scrolls with parallax, inside a refresh layout whose pull reshapes the list
 * header. onCreateView binds the adapter to live Realm results, and onViewCreated then runs
 * loadTimeline, which queues a fetch handled by TimelineCallback only when the cache is stale.
 * Project-update broadcasts rerun that load. onInitData scrolls to and opens a publication whose
 * id HomeActivity left pending. openItem maps list row n to publication n - 2.
 */
package com.belbelia.android.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.belbelia.android.activity.HomeActivity;
import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.databinding.ProjectBinding;
import com.belbelia.android.model.realm.v2.Publication;
import com.belbelia.android.model.realm.v2.User;
import com.belbelia.android.project.ProjectAdapter;
import com.belbelia.android.ui.BaseFragment;
import com.belbelia.android.ui.ThemeColors;
import com.belbelia.android.util.ImageUtils;

import fr.verrecchia.belbelia.android.R;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import retrofit2.Call;

public final class ProjectFragment extends BaseFragment {

    /**
     * Static, so it is shared across instances; it is set when loadTimeline starts and cleared by
     * hideLoading.
     */
    public static boolean timelineLoading = false;

    ProjectBinding binding;
    ProjectAdapter adapter;
    HomeActivity activity;
    /**
     * The accumulated parallax translation of the background image, which ScrollListener lowers by
     * 0.3 times each vertical scroll delta.
     */
    float backgroundOffset = 0;
    /**
     * Set when trackScreen runs before the fragment is added; onCreateView replays trackScreen
     * once and clears the flag.
     */
    private boolean pendingRefresh = false;

    /**
     * Registered in onResume() and unregistered in onPause(). Those two calls must stay paired, since
     * unregisterReceiver throws for a receiver that is not registered.
     */
    private BroadcastReceiver updateReceiver = new ProjectUpdateReceiver(this);

    /**
     * Live results, so the adapter sees committed changes without a new query.
     */
    private RealmResults<Publication> publications;
    private RecyclerView.LayoutManager layoutManager;

    public static ProjectFragment newInstance() {
        ProjectFragment fragment = new ProjectFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    void loadTimeline() {
        // Set before the stale check, so it is true even when no request is sent; in that case
        // hideLoading clears it right away.
        timelineLoading = true;

        // A fresh cache under sp_project_events skips the network and just ends loading.
        boolean stale = BelbeLiaApi.isStale(preferences, "sp_project_events");
        if (stale) {
            TimelineCallback callback = new TimelineCallback(this);
            Call<List<Publication>> call = BelbeLiaApi.getService(getActivity(), true)
                                                       .getTimeline(getCurrentProject().getId());
            // The call is asynchronous; TimelineCallback saves the result, ends loading and reruns
            // onInitData.
            call.enqueue(callback);
        } else {
            hideLoading();
        }
    }

    /**
     * Also run by TimelineCallback after a successful save. It needs adapter, which onCreateView
     * sets.
     */
    void hideLoading() {
        timelineLoading = false;
        adapter.updateCounter();
    }

    void openItem(int position) {
        // Row 1 opens the empty gallery, rows above 1 map to publications, and row 0 and negative
        // positions do nothing.
        if (position == 1) {
            activity.showEmptyGallery();
        } else if (position > 1) {
            // Publications start after the first two rows
            Publication publication = publications.get(position - 2);
            // A publication without media opens nothing.
            if (publication.getMedias().size() > 0) {
                // Only the web path of the first media item is used to build the gallery URL.
                String imageUrl = ImageUtils.buildImageUrl(7, publication.getMedias()
                                                                  .first()
                                                                  .getFileWebPath(), true);
                activity.showGallery(imageUrl);
            }
        }
    }

    @Override
    public String getScreenName() {
        return "/project";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                        R.layout.fragment_project,
                        container,
                        false);

        if (getCurrentUser() == null || getCurrentProject() == null) {
            Log.e("ProjectApp", "No user or project...");
        }

        activity = (HomeActivity) getActivity();

        // PublicationsChangeListener redraws the list on each change, including the commits made
        // by TimelineCallback.
        publications = realm.where(Publication.class).findAllSorted("newsDate", Sort.DESCENDING);
        publications.addChangeListener(new PublicationsChangeListener(this));

        String drawableName = getString(R.string.backgroundImage);
        // getIdentifier returns 0 when no drawable has that name, which leaves the background
        // unset.
        int imgId = getResources().getIdentifier(drawableName, "drawable", activity.getPackageName());
        if (imgId != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imgId);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            // REPEAT on both axes tiles the bitmap so it fills the tall background view.
            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            binding.backgroundImage.setBackground(bitmapDrawable);
        }

        binding.recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new ProjectAdapter(activity,
                                     getCurrentUser(),
                                     getCurrentProject(),
                                     publications,
                                     new ItemClickListener(this));

        binding.recyclerView.setAdapter(adapter);
        // With a null item animator, data changes redraw rows without the default change
        // animations.
        binding.recyclerView.setItemAnimator(null);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The background is two screens tall, or one screen per publication when there are more;
        // with 5 publications on a 1920 px screen, bgSize is 5 * 1920 = 9600.
        int factor = 2;
        if (publications.size() >= factor) factor = publications.size();
        int bgSize = factor * displayMetrics.heightPixels;
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bgSize);
        binding.backgroundImage.setLayoutParams(imageParams);
        // Each list scroll shifts the background through ScrollListener.
        binding.recyclerView.addOnScrollListener(new ScrollListener(this));

        binding.refreshLayout.setEnabled(true);
        // Each pull reports its fraction of the header height to HeaderSlideListener, which pads
        // the list and moves the background line.
        binding.refreshLayout.setOnPullListener(new HeaderSlideListener(this));
        binding.backgroundLine.setBackgroundColor(ThemeColors.colorTint);

        // Placed last, because trackScreen reads binding and adapter, which are set above.
        if (pendingRefresh) {
            pendingRefresh = false;
            trackScreen();
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // loadTimeline may call hideLoading at once, which uses the adapter set in onCreateView.
        loadTimeline();
    }

    @Override
    public void onInitViews() {
        binding.recyclerView.smoothScrollToPosition(0);
        adapter.fadeOutHeader();
    }

    @Override
    public void onInitData() {
        // pendingPublicationId should hold a publication id as text. Empty, null or non-numeric
        // text throws, leaving index at -1 so nothing opens.
        int index = -1;
        try {
            int id = Integer.valueOf(HomeActivity.pendingPublicationId);
            index = adapter.indexOfPublication(id);
        } catch (Exception e) {
            /* Do nothing */
        }

        // The same index is used as the scroll position and the openItem row. pendingPublicationId
        // is cleared only after a match, so an unmatched id is retried on the next init.
        if (index != -1) {
            binding.recyclerView.scrollToPosition(index);
            openItem(index);
            HomeActivity.pendingPublicationId = "";
        }
    }

    @Override
    public void onUserChanged(User user) {
        super.onUserChanged(user);

        // Redraws all rows so that they reflect the changed user.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void trackScreen() {
        // super.trackScreen runs even before the fragment is added; only the view work below is
        // deferred.
        super.trackScreen();

        if (!isAdded()) {
            this.pendingRefresh = true;
            return;
        }

        // GONE marks the first showing: the list fades in over 300 ms after a 300 ms delay, so it
        // finishes at 600 ms, when the line appears.
        if (binding.recyclerView.getVisibility() == View.GONE) {
            adapter.fadeOutHeader();
            binding.recyclerView.setAlpha(0.0f);
            binding.backgroundLine.setAlpha(0.0f);
            binding.recyclerView.setVisibility(View.VISIBLE);

            binding.recyclerView.animate()
                                .alpha(1)
                                .setDuration(300)
                                .setStartDelay(300)
                                .setInterpolator(new FastOutSlowInInterpolator())
                                .start();

            // A duration of 0 makes the line appear all at once when the 600 ms delay ends.
            binding.backgroundLine.animate()
                                  .alpha(1)
                                  .setDuration(0)
                                  .setStartDelay(600)
                                  .setInterpolator(new FastOutSlowInInterpolator())
                                  .start();
        } else {
            // On later showings, the list plays the fade_in animation resource instead, and the
            // line is hidden and shown again after 600 ms.
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
            binding.recyclerView.startAnimation(animation);

            binding.backgroundLine.setAlpha(0.0f);

            binding.backgroundLine.animate()
                                  .alpha(1)
                                  .setDuration(0)
                                  .setStartDelay(600)
                                  .setInterpolator(new FastOutSlowInInterpolator())
                                  .start();
        }
    }

    @Override
    public void resetScreenTracking() {
        // Fades only the list; the background line keeps its current alpha.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        binding.recyclerView.startAnimation(animation);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This action string must match the one used by whatever sends the update broadcast.
        IntentFilter intentFilter = new IntentFilter("com.belbelia.android.UPDATE_PROJECT");
        getActivity().registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors the registration in onResume().
        getActivity().unregisterReceiver(updateReceiver);
    }
}
