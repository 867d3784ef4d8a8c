package com.belbelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbelia.android.activity.HomeActivity;
import com.belbelia.android.activity.LauncherActivity;
import com.belbelia.android.activity.LoginActivity;
import com.belbelia.android.activity.OnboardingActivity;
import com.belbelia.android.model.realm.v2.User;
import com.belbelia.android.ui.ThemeColors;

import fr.verrecchia.belbelia.android.R;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J1 start and J2 onboarding. */
public class StartTest extends RunsApp {

    private static Intent next(Class<? extends Activity> type, Intent intent) {
        return Shadows.shadowOf(Robolectric.buildActivity(type, intent).setup().get()).getNextStartedActivity();
    }

    @Test
    public void launcherSendsALoggedInUserHomeAndAnyoneElseToACleanOnboarding() throws Exception {
        assertEquals(0xFF1E5AA8, ThemeColors.colorPrimary);
        assertEquals(0xFF163F75, ThemeColors.colorPrimaryDark);

        logIn("claire.martin@example.com", "secret1");
        assertEquals(HomeActivity.class.getName(), next(LauncherActivity.class, null).getComponent().getClassName());

        // A user without a project is sent to onboarding, which wipes the store and preferences
        Realm store = Realm.getDefaultInstance();
        store.beginTransaction();
        store.delete(com.belbelia.android.model.realm.v2.Project.class);
        store.commitTransaction();
        Intent onboarding = next(LauncherActivity.class, null);
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());
        assertTrue(onboarding.getBooleanExtra("intent_clean", false));
        Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup();
        assertNull(store.where(User.class).findFirst());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getAll().isEmpty());
        store.close();
    }

    @Test
    public void onboardingPagesMoveTheDotAndStartOpensLogin() throws Exception {
        Activity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        LinearLayout dots = activity.findViewById(R.id.onboarding_indicators);
        assertEquals(3, dots.getChildCount());
        assertEquals(View.VISIBLE, dots.getVisibility());
        ViewPager pager = activity.findViewById(R.id.onboarding_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        TextView title = pager.findViewById(R.id.fragment_onboarding_page_title);
        assertEquals(activity.getString(R.string.onboardingvc_page1_title), title.getText().toString());
        assertEquals(R.drawable.circle_indicator_selected, dot(dots, 0));
        pager.setCurrentItem(2, false);
        assertEquals(R.drawable.circle_indicator, dot(dots, 0));
        assertEquals(R.drawable.circle_indicator_selected, dot(dots, 2));
        activity.findViewById(R.id.onboarding_start).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static int dot(LinearLayout dots, int index) {
        return Shadows.shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void withoutPagesTheLoginShowsTheLogo() throws Exception {
        // OnboardingActivity with OnboardingPageNumber 0 starts the login with "logo"
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("logo", true)).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_logo).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_title).getVisibility());
    }
}
