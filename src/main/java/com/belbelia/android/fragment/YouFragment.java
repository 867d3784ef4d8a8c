/*
 * Shows the signed-in user's contact details in editable fields and lets the user save edits to
 * the server, sign out, or switch between stored projects. onCreateView fills the fields from
 * getCurrentUser() and attaches one shared TextWatcher. That watcher reveals the hidden save item
 * created in onCreateOptionsMenu. onCreateView also builds one clickable row per stored Project
 * when there are two or more. Saving sends a ServerUser through BelbeLiaApi.updateUser and writes
 * the returned User into Realm. Signing out empties Realm and the preferences, then restarts at
 * onboarding. Switching project rewrites preferences, deletes the per-project Realm classes and
 * restarts HomeActivity. trackScreen fades the content in and resetScreenTracking fades it out; a
 * trackScreen call made before the fragment is added is deferred through pendingRefresh to the end
 * of the next onCreateView.
 */
package com.belbelia.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.belbelia.android.activity.HomeActivity;
import com.belbelia.android.activity.OnboardingActivity;
import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.databinding.YouBinding;
import com.belbelia.android.databinding.YouProjectBinding;
import com.belbelia.android.model.realm.v2.Conversation;
import com.belbelia.android.model.realm.v2.Document;
import com.belbelia.android.model.realm.v2.Message;
import com.belbelia.android.model.realm.v2.Person;
import com.belbelia.android.model.realm.v2.Picture;
import com.belbelia.android.model.realm.v2.Project;
import com.belbelia.android.model.realm.v2.ProjectReferent;
import com.belbelia.android.model.realm.v2.Publication;
import com.belbelia.android.model.realm.v2.RealmInteger;
import com.belbelia.android.model.realm.v2.Service;
import com.belbelia.android.model.realm.v2.User;
import com.belbelia.android.model.retrofit.v2.ServerUser;
import com.belbelia.android.ui.BaseFragment;
import com.belbelia.android.ui.ThemeColors;

import fr.verrecchia.belbelia.android.R;

import io.realm.Realm;
import io.realm.OrderedRealmCollection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class YouFragment extends BaseFragment {

    /**
     * Host activity, cast and stored in onCreateView and used later by the menu and network
     * callbacks. While it is still null, onCreateOptionsMenu adds no save item.
     */
    HomeActivity activity;

    /**
     * Stays null until onCreateOptionsMenu adds it, and stays null if the host does not allow this
     * fragment; the TextWatcher checks for null so edits made before then are ignored.
     */
    MenuItem saveMenuItem;

    /**
     * Set by trackScreen when it runs before the fragment is added; onCreateView clears it and
     * replays trackScreen once the binding exists.
     */
    private boolean pendingRefresh = false;

    YouBinding binding;

    @Override
    public final String getScreenName() {
        // Fixed name that identifies this screen to BaseFragment.
        return "/you";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_you, container, false);

        // Later lines read getCurrentUser() and getCurrentProject() without checks, so both must
        // be non-null here; this branch only logs.
        if (getCurrentUser() == null || getCurrentProject() == null) {
            Log.e("Tidewell", "No user or project...");
        }

        activity = (HomeActivity) getActivity();
        // Installs this layout's toolbar as the action bar, and setHasOptionsMenu makes the system
        // call onCreateOptionsMenu so the save item can appear on it.
        activity.setSupportActionBar(binding.toolbar);
        activity.setTitle(R.string.youvc_title);
        setHasOptionsMenu(true);

        binding.address.setText(getCurrentUser().getAddress());
        binding.address2.setText(getCurrentUser().getAddress2());
        binding.zip.setText(getCurrentUser().getPostCode());
        binding.city.setText(getCurrentUser().getCity());
        binding.mobile.setText(getCurrentUser().getCellphone());
        binding.email.setText(getCurrentUser().getEmail());

        // One watcher is shared by all six fields; any character change in any of them shows the
        // save item, and nothing hides it again until it is tapped.
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        };

        // Watchers are attached only after the setText calls above, so filling the fields does not
        // count as an edit and the save item stays hidden.
        binding.address.addTextChangedListener(textWatcher);
        binding.address2.addTextChangedListener(textWatcher);
        binding.zip.addTextChangedListener(textWatcher);
        binding.city.addTextChangedListener(textWatcher);
        binding.mobile.addTextChangedListener(textWatcher);
        binding.email.addTextChangedListener(textWatcher);

        // Disconnect button
        binding.disconnect.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setMessage(R.string.youvc_disconnectalert_message)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // deleteAll inside one transaction removes every object of every
                                // class, and clearing preferences afterwards leaves no stored
                                // user, project or cached list behind.
                                realm.beginTransaction();
                                realm.deleteAll(); // Delete all realm objects

                                realm.commitTransaction();
                                preferences.edit().clear().apply();

                                Intent i = new Intent(activity, OnboardingActivity.class);
                                // NEW_TASK together with CLEAR_TASK finishes every activity in the
                                // current task, so Back cannot return to screens that held the
                                // deleted data.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {}
                        });
                alert.show();
            }
        });
        binding.disconnect.setTextColor(ThemeColors.colorPrimary);

        // Projects (Groups) list
        final OrderedRealmCollection<Project> projects = realm.where(Project.class).findAll();

        // With zero or one project there is nothing to switch to, so the title and list are
        // hidden; with three projects the list gets three rows and two spacer lines.
        if (projects.size() <= 1) {
            // Hide projects (groups) title and list
            binding.projectsTitle.setVisibility(View.GONE);
            binding.projectsLayout.setVisibility(View.GONE);
        } else {
            binding.projectsTitle.setVisibility(View.VISIBLE);
            binding.projectsLayout.setVisibility(View.VISIBLE);

            // Empties the container so it holds only the rows and spacers added in this loop.
            binding.projectsLayout.removeAllViews();

            for (int i = 0; i < projects.size(); i++) {
                // Captured as final so the row's click listener switches to this specific project.
                final Project project = projects.get(i);

                YouProjectBinding youProjectBinding = YouProjectBinding.inflate(getLayoutInflater(), null, false);

                // Set text
                youProjectBinding.nameText.setText(project.getName());
                // Only the row whose id equals the current project's id shows the selection
                // marker.
                youProjectBinding.selectedField.setVisibility(project.getId() == getCurrentProject().getId() ? View.VISIBLE : View.GONE);

                youProjectBinding.selectedField.setTextColor(ThemeColors.colorPrimary);

                // Click handler
                youProjectBinding.rootLayout.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Select the project and clear the data kept for the previous one
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                                .putInt("sp_default_project", project.getId())
                                .remove("sp_project_events")
                                .remove("sp_pratical_documents")
                                .remove("sp_pratical_services")
                                .remove("sp_pratical_tips")
                                .apply();

                        // Only classes tied to a project are deleted; Project and User objects are
                        // kept, so the project list and the signed-in user survive the switch,
                        // unlike the full deleteAll on sign-out.
                        realm.beginTransaction();
                        realm.delete(Conversation.class);
                        realm.delete(Document.class);
                        realm.delete(Message.class);
                        realm.delete(Person.class);
                        realm.delete(Picture.class);
                        realm.delete(ProjectReferent.class);
                        realm.delete(Publication.class);
                        realm.delete(RealmInteger.class);
                        realm.delete(Service.class);
                        realm.commitTransaction();

                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                        // Restarts HomeActivity in a fresh task so it loads with the newly stored
                        // default project.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });

                binding.projectsLayout.addView(youProjectBinding.getRoot());

                // Margin line
                if (i < projects.size() - 1) {
                    // Spacer view whose height is the you_project_margin dimension; it is added
                    // after every row except the last, so n projects give n-1 spacers.
                    View line = new View(getActivity());

                    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.you_project_margin));
                    binding.projectsLayout.addView(line, lineParams);
                }
            }
        }

        // Replays a trackScreen call that arrived before the fragment was added, now that binding
        // and activity are set.
        if (pendingRefresh) {
            pendingRefresh = false;
            trackScreen();
        }

        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The save item is created only when the host activity exists and isAllowed(this) is true;
        // otherwise edits have no way to be saved.
        if (activity != null && activity.isAllowed(this)) {
            saveMenuItem = menu.add(R.string.save);
            saveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            // Starts hidden; the shared TextWatcher makes it visible on the first edit.
            saveMenuItem.setVisible(false);
            saveMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Hidden at once, so it cannot be tapped again until a further edit reveals
                    // it.
                    saveMenuItem.setVisible(false);

                    activity.showLoading(R.string.loading);
                    activity.hideKeyboard();

                    // Argument order is address, address2, zip, city, mobile, email, and each is
                    // the field's current text.
                    ServerUser newUser = new ServerUser(binding.address.getText().toString(),
                            binding.address2.getText().toString(),
                            binding.zip.getText().toString(),
                            binding.city.getText().toString(),
                            binding.mobile.getText().toString(),
                            binding.email.getText().toString());

                    // The update targets the current user's id; the call runs asynchronously
                    // through enqueue, and its result is handled in the callbacks below.
                    final Call<User> call = BelbeLiaApi.getService(activity, true).updateUser(getCurrentUser().getId(), newUser);
                    call.enqueue(new Callback<User>() {
                        @Override
                        public void onFailure(Call<User> call, Throwable t) {
                            // The callback may arrive after the fragment has left its activity, so
                            // UI calls are skipped in that case; the stack trace is printed either
                            // way.
                            if (isAdded() && getActivity() != null && !isDetached()) {
                                activity.hideLoading();
                                activity.showToast(getString(R.string.error));
                            }

                            t.printStackTrace();
                        }

                        @Override
                        public void onResponse(Call<User> call, Response<User> response) {
                            if (isAdded() && getActivity() != null && !isDetached()) {
                                activity.hideLoading();
                            }

                            // When checkResponse accepts the response, the returned User replaces
                            // or inserts the stored one. A separate default Realm instance is
                            // opened for this write and closed right after the commit.
                            if (BelbeLiaApi.checkResponse(response, activity)) {
                                Realm realm = Realm.getDefaultInstance();
                                realm.beginTransaction();
                                realm.copyToRealmOrUpdate(response.body());
                                realm.commitTransaction();
                                realm.close();

                                activity.showToast(activity.getString(R.string.youvc_saved));
                            } else {
                                activity.showToast(activity.getString(R.string.error));
                            }
                        }
                    });

                    // Returning true marks the click as handled.
                    return true;
                }
            });
        }
    }

    @Override
    public void trackScreen() {
        super.trackScreen();

        // Before the fragment is added, the work is only flagged; onCreateView calls this method
        // again once it is.
        if (!isAdded()) {
            pendingRefresh = true;
            return;
        }

        // Each time the screen is tracked, this fragment's toolbar is installed again as the
        // action bar and its menu is requested again before the fade-in.
        activity.setSupportActionBar(binding.toolbar);
        setHasOptionsMenu(true);

        final Animation animationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        binding.container.startAnimation(animationIn);
    }

    @Override
    public void resetScreenTracking() {
        // Fades out the same container that trackScreen fades in.
        final Animation animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        binding.container.startAnimation(animationOut);
    }

}
