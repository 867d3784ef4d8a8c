/*
 * Base screen for the app's activities. On creation it tints the status bar from the shared theme
 * colours, opens a Realm instance, and loads preferences and the analytics tracker. It also looks
 * up the first stored user and the default project, and Realm change listeners keep both fields
 * current. onDestroy detaches those listeners and closes the Realm, so subclasses should use
 * realm, currentUser and currentProject only between onCreate and onDestroy. It also offers
 * helpers for one progress dialog, toasts, the keyboard, the toolbar and the onboarding
 * background, and it reports a screen view on resume when the subclass names a screen.
 */
package com.belbelia.android.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import com.belbelia.android.BelbeLiaApplication;
import com.belbelia.android.model.realm.v2.Project;
import com.belbelia.android.model.realm.v2.User;

import fr.verrecchia.belbelia.android.R;

import io.realm.Realm;
import io.realm.RealmChangeListener;

public class BaseActivity extends AppCompatActivity {
	private ProgressDialog progressDialog;
	private Tracker tracker;
	private BelbeLiaApplication app;
	User currentUser;
	Project currentProject;
	public Realm realm;
	public SharedPreferences preferences;
	private int statusBarColor = -1;
	private boolean destroyed = false;
	/**
	 * Realm calls this when the observed user changes; the field is reassigned to the notified
	 * object so getCurrentUser returns the updated one.
	 */
	private RealmChangeListener<User> userListener = new RealmChangeListener<User>() {
		@Override
		public void onChange(User user) {
			currentUser = user;
		}
    };
	private RealmChangeListener<Project> projectListener = new RealmChangeListener<Project>() {
		@Override
		public void onChange(Project project) {
			currentProject = project;
		}
	};

	/**
	 * Paints the onboarding colour first, then chooses an image. If the flag string parses as
	 * true, the built-in pattern drawable is used; otherwise the drawable named by the name string
	 * is looked up, giving id 0 when absent. A name containing "pattern", or the flag, makes the
	 * bitmap tile in both directions. Any other non-empty name is set as a plain background
	 * resource, and an empty name leaves only the colour.
	 */
	public final void setBackgroundImage(ImageView background) {
		String useImageString = this.getString(R.string.OnboardingBackgroundImagePattern);
		boolean useImage;

		try {
			useImage = Boolean.parseBoolean(useImageString);
		} catch (Exception e) {
			useImage = false;
		}

		background.setBackgroundColor(ContextCompat.getColor(this, R.color.onboarding_background));

		String imageName = this.getString(R.string.OnboardingBackgroundImageName);
		int id = !useImage ? this.getResources().getIdentifier(imageName, "drawable", this.getPackageName()) : R.drawable.pattern_onboarding;

		if (imageName.contains("pattern") || useImage) {
			// A name matching no drawable yields id 0, so decoding is skipped and the colour
			// stays.
			if (id != 0) {
				Bitmap b = BitmapFactory.decodeResource(this.getResources(), id);
				BitmapDrawable drawable = new BitmapDrawable(this.getResources(), b);
				drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				background.setBackground(drawable);
			}
		} else if (!imageName.isEmpty()) {
			background.setBackgroundResource(id);
		}
	}

	/**
	 * Grants every fragment here; subclasses can override to refuse one.
	 */
	public boolean isAllowed(BaseFragment fragment) {
		return true;
	}

	/**
	 * Any dialog already shown is dismissed before a new untitled, indeterminate one opens, so the
	 * field tracks only the newest dialog and hideLoading can reach it.
	 */
	public final void showLoading(int messageId) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		progressDialog = ProgressDialog.show(this, "", this.getString(messageId), true);
	}

	public final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Empty by default, which makes onResume skip the analytics hit; a subclass returns a name to
	 * be tracked.
	 */
	public String getAnalyticsScreenName() {
		return "";
	}

	public final void setupToolbar() {
		if (this.getSupportActionBar() != null) {
			this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			this.getSupportActionBar().setDisplayShowHomeEnabled(true);
		}
	}

	public final void hideLoading() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public final void hideKeyboard() {
		View focus = this.getCurrentFocus();
		if (focus != null) {
			InputMethodManager inputManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public final User getCurrentUser() {
		return this.currentUser;
	}

	public final Project getCurrentProject() {
		return this.currentProject;
	}

	public final boolean isActivityDestroyed() {
		return this.destroyed;
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The status bar colour can be set only from Lollipop on, and the window must draw system
		// bar backgrounds for it to apply.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Darkens the theme's dark primary colour by scaling its HSV value to 70%, keeping hue
			// and saturation; for example, a value of 1.0 becomes 0.7. ThemeColors must already
			// hold its colours when this runs.
			if (statusBarColor == -1) {
				float[] hsv = new float[3];
				Color.colorToHSV(ThemeColors.colorPrimaryDark, hsv);
				hsv[2] *= 0.7F;
				statusBarColor = Color.HSVToColor(hsv);
			}

			window.setStatusBarColor(statusBarColor);
		}

		// This instance belongs to the activity and is closed in onDestroy; the queries below run
		// on it.
		this.realm = Realm.getDefaultInstance();
		this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
		this.app = (BelbeLiaApplication)this.getApplication();
		this.tracker = this.app.getTracker();
		this.currentUser = this.realm.where(User.class).findFirst();
		if (this.currentUser != null) {
			this.currentUser.addChangeListener(userListener);
		}

		// A stored id of -1, which is also the default when nothing was saved, falls back to the
		// first stored project; otherwise the project with that id is used, or null if none
		// matches.
		int defaultProjectId = PreferenceManager.getDefaultSharedPreferences(this).getInt("sp_default_project", -1);
		this.currentProject = (defaultProjectId == -1
				? this.realm.where(Project.class)
				: this.realm.where(Project.class).equalTo("id", defaultProjectId)).findFirst();
		if (this.currentProject != null) {
			this.currentProject.addChangeListener(projectListener);
		}
	}

	/**
	 * The destroyed flag is set so later callbacks can check isActivityDestroyed. Listeners are
	 * removed before the Realm they belong to is closed.
	 */
	public void onDestroy() {
		super.onDestroy();
		this.destroyed = true;
		if (this.currentUser != null) {
			this.currentUser.removeAllChangeListeners();
		}

		if (this.currentProject != null) {
			this.currentProject.removeAllChangeListeners();
		}

		if (!this.realm.isClosed()) {
			this.realm.close();
		}
	}

	/**
	 * Hides the keyboard and the loading dialog when the screen leaves the foreground.
	 */
	protected void onPause() {
		super.onPause();
		this.hideKeyboard();
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
	}

	/**
	 * Sends one screen-view hit on each resume, so returning to the activity counts again.
	 */
	protected void onResume() {
		super.onResume();
		String screenName = this.getAnalyticsScreenName();
		if (screenName.length() > 0) {
			this.tracker.setScreenName(screenName);
			this.tracker.send(new HitBuilders.ScreenViewBuilder().build());
		}

	}
}
