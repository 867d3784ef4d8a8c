/*
 * Fragment counterpart of the base activity. onCreate opens its own Realm instance, reads
 * preferences and the app's tracker, and loads the first user and the default project with
 * listeners that keep them current. onDestroy removes those listeners and closes that Realm. User
 * changes are also forwarded to the onUserChanged hook. Because onCreate, onDetach and onDestroy
 * are final, subclasses extend through the empty hooks and getScreenName, and they call
 * trackScreen themselves to report a view.
 */
package com.belbelia.android.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belbelia.android.BelbeLiaApplication;
import com.belbelia.android.model.realm.v2.Project;
import com.belbelia.android.model.realm.v2.User;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.lang.reflect.Field;

public class BaseFragment extends Fragment {
  private Tracker tracker;
  private BelbeLiaApplication app;
  Project currentProject;
  User currentUser;
  public Realm realm;
  public SharedPreferences preferences;
  private boolean screenTracked = false;

  /**
   * Each notification refreshes the field before onUserChanged runs, so the hook also sees the new
   * user through getCurrentUser.
   */
  private RealmChangeListener<User> userListener = new RealmChangeListener<User>() {
    @Override
    public void onChange(User user) {
      currentUser = user;
      onUserChanged(user);
    }
  };

  private RealmChangeListener<Project> projectListener = new RealmChangeListener<Project>() {
    @Override
    public void onChange(Project project) {
      currentProject = project;
    }
  };

  public void onInitViews() {
  }

  public void onInitData() {
  }

  public String getScreenName() {
    return "";
  }

  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.realm = Realm.getDefaultInstance();
    this.preferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
    this.app = (BelbeLiaApplication) this.getActivity().getApplication();
    this.tracker = this.app.getTracker();
    this.currentUser = realm.where(User.class).findFirst();
    if (currentUser != null) {
      currentUser.addChangeListener(userListener);
    }

    // Same lookup as the activity: -1 means no default project was saved, so the first stored
    // project is taken.
    int projectId = PreferenceManager.getDefaultSharedPreferences(this.getActivity()).getInt("sp_default_project", -1);
    currentProject = (projectId == -1 ? realm.where(Project.class) : realm.where(Project.class).equalTo("id", projectId)).findFirst();
    if (currentProject != null) {
      currentProject.addChangeListener(projectListener);
    }
  }

  public void onUserChanged(User newUser) {
  }

  public final User getCurrentUser() {
    return this.currentUser;
  }

  public final Project getCurrentProject() {
    return this.currentProject;
  }

  /**
   * Any reflection failure, such as the field not existing, is caught and ignored so that
   * detaching carries on.
   */
  public final void onDetach() {
    super.onDetach();

    // clear the fragment's internal child manager field through reflection
    try {
      Field childManagerField = Fragment.class.getDeclaredField("mChildFragmentManager");
      childManagerField.setAccessible(true);
      childManagerField.set(this, null);
    } catch (Exception ignore) {
    }

  }

  public void trackScreen() {
    String screenName = this.getScreenName();
    // The tracker is checked because it is set only in onCreate. An empty screen name sends
    // nothing.
    if (tracker != null && screenName.length() > 0) {
      this.tracker.setScreenName(screenName);
      this.tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    // The flag is set even when no hit was sent, for example with an empty name;
    // resetScreenTracking clears it.
    screenTracked = true;
  }

  public void resetScreenTracking() {
    screenTracked = false;
  }

  /**
   * Listeners are removed first because they are attached to objects from the Realm instance that
   * is closed next.
   */
  public final void onDestroy() {
    super.onDestroy();
    if (this.currentUser != null) {
      currentUser.removeAllChangeListeners();
    }

    if (currentProject != null) {
      currentProject.removeAllChangeListeners();
    }

    if (!realm.isClosed()) {
      realm.close();
    }
  }
}
