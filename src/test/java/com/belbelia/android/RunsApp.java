package com.belbelia.android;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.model.realm.v2.Project;
import com.belbelia.android.model.realm.v2.User;
import com.belbelia.android.server.ApiServer;

import io.realm.Realm;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Shared by the tests: the API stand-in on loopback, an empty store, and waiting for the app's
 * answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunsApp {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        // Retrofit then hands its callbacks to the main looper, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("belbelia.server", server.start());
        BelbeLiaApi.reset();
        Realm store = Realm.getDefaultInstance();
        store.beginTransaction();
        store.deleteAll();
        store.commitTransaction();
        store.close();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for that long on its clock (delayed posts, animations). */
    protected static void idle(int ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Logs in through the API and stores the user and its projects, as the login screen does. */
    protected static User logIn(String email, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = BelbeLiaApi.getService(context, false).userLogin(email, password).execute().body().getToken();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ssp_token", token).commit();
        User user = BelbeLiaApi.getService(context, true).getCurrentUser().execute().body();
        List<Project> projects = BelbeLiaApi.getService(context, true).getProjects().execute().body();
        Realm store = Realm.getDefaultInstance();
        store.beginTransaction();
        store.copyToRealmOrUpdate(user);
        store.copyToRealmOrUpdate(projects);
        store.commitTransaction();
        store.close();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("sp_default_project", projects.get(0).getId()).commit();
        return user;
    }
}
