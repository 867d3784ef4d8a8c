/*
 * Starts the app's shared services: it fills the ThemeColors fields from color resources, starts
 * crash reporting, sets the default Realm configuration and starts OneSignal with itself as the
 * handler for opened notifications. The state it shares with the rest of the app is the
 * HomeActivity statics selectedTab, pendingConversationId, pendingPublicationId and
 * pendingPracticalPage. onCreate resets them, and each opened notification rewrites them from its
 * url. getTracker builds one analytics Tracker the first time it is called and returns the same
 * one afterwards.
 */
package com.belbelia.android;

import android.app.Application;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.crashlytics.android.Crashlytics;
import com.belbelia.android.activity.HomeActivity;
import com.belbelia.android.ui.ThemeColors;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import fr.verrecchia.belbelia.android.R;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Application entry point; onCreate fills ThemeColors and resets the HomeActivity tab statics, and
 * notificationOpened sets those statics from a notification url.
 */
public class BelbeLiaApplication extends Application implements OneSignal.NotificationOpenedHandler {

    public BelbeLiaApplication() {}

    private Tracker tracker;
    /**
     * Synchronized so that two first calls at the same time cannot each build a tracker. A missing
     * or empty tracking id still yields a tracker, created with an empty id and without the
     * session timeout.
     */
    public final synchronized Tracker getTracker() {
        if (this.tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            String trackingId = this.getString(R.string.google_analytics_id);
            if (trackingId != null && !trackingId.isEmpty()) {
                this.tracker = analytics.newTracker(trackingId);
                this.tracker.setSessionTimeout(15000L);
            } else {
                this.tracker = analytics.newTracker("");
            }
        }

        return this.tracker;
    }

    @Override
    public final void notificationOpened(OSNotificationOpenResult openResult) {
        // Reset first, so a notification with no url, or one that matches no pattern, lands on tab
        // 0 instead of keeping an earlier choice.
        HomeActivity.selectedTab = 0;
        try {
            JSONObject additionalDataRow = openResult.notification.payload.additionalData;
            // The patterns run in order and each match overwrites selectedTab, so the last
            // matching one wins. For example, "/conversations/5/documents" first sets tab 1 with
            // pendingConversationId "5/documents", then "/documents" moves selectedTab to 2 with
            // page 0, while the conversation id stays set.
            if (additionalDataRow != null && additionalDataRow.has("url")) {
                String value;
                String url = additionalDataRow.getString("url");
                // The "$" anchor means only a url ending in "/conversations" matches here;
                // "/conversations/12" fails this check but matches the next pattern.
                Pattern pattern = Pattern.compile("\\/conversations$");
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    HomeActivity.selectedTab = 1;
                }

                // The group takes everything after the slash: "/conversations/12/x" sets
                // pendingConversationId to "12/x".
                pattern = Pattern.compile("\\/conversations\\/(.+)");
                matcher = pattern.matcher(url);
                if (matcher.find()) {
                    value = matcher.group(1);
                    HomeActivity.selectedTab = 1;
                    HomeActivity.pendingConversationId = value;
                }

                // Needs at least one character after "/events/"; the captured text, including any
                // further slashes, becomes pendingPublicationId.
                pattern = Pattern.compile("\\/events\\/(.+)");
                matcher = pattern.matcher(url);
                if (matcher.find()) {
                    value = matcher.group(1);
                    HomeActivity.selectedTab = 0;
                    HomeActivity.pendingPublicationId = value;
                }

                // This pattern and the next two are unanchored, so "/documents/x" matches too. All
                // three pick tab 2 and differ only in the practical page: 0 for documents, 1 for
                // services, 2 for tips.
                pattern = Pattern.compile("\\/documents");
                matcher = pattern.matcher(url);
                if (matcher.find()) {
                    HomeActivity.selectedTab = 2;
                    HomeActivity.pendingPracticalPage = 0;
                }

                pattern = Pattern.compile("\\/services");
                matcher = pattern.matcher(url);
                if (matcher.find()) {
                    HomeActivity.selectedTab = 2;
                    HomeActivity.pendingPracticalPage = 1;
                }

                pattern = Pattern.compile("\\/tips");
                matcher = pattern.matcher(url);
                if (matcher.find()) {
                    HomeActivity.selectedTab = 2;
                    HomeActivity.pendingPracticalPage = 2;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null field on the way to additionalData, is only printed;
            // statics set before the failure keep their new values.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set here, before any activity starts, so later readers such as ConversationsAdapter get
        // the resource colors.
        ThemeColors.colorPrimary = ContextCompat.getColor(this, R.color.color1);
        ThemeColors.colorPrimaryDark = ContextCompat.getColor(this, R.color.color2);
        ThemeColors.colorTint = ContextCompat.getColor(this, R.color.color3);
        ThemeColors.colorAccent = ContextCompat.getColor(this, R.color.color4);
        ThemeColors.colorDisabled = ContextCompat.getColor(this, R.color.value1);
        ContextCompat.getColor(this, R.color.value2);
        ContextCompat.getColor(this, R.color.value3);
        ContextCompat.getColor(this, R.color.value4);
        ContextCompat.getColor(this, R.color.value5);


        Fabric.with(this, new Crashlytics());

        // Realm.init must run before the default configuration is set and before any
        // Realm.getDefaultInstance call, such as the one in ConversationsAdapter.
        // deleteRealmIfMigrationNeeded drops the stored data when the schema changes instead of
        // migrating it.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("default.realm")
                .deleteRealmIfMigrationNeeded()
                .build());

        OneSignal.startInit(this).setNotificationOpenedHandler(this).init();

        // Sets the navigation statics to their start values for the new process;
        // notificationOpened may overwrite them later.
        HomeActivity.selectedTab = 0;
        HomeActivity.pendingConversationId = "";
        HomeActivity.pendingPublicationId = "";
        HomeActivity.pendingPracticalPage = 0;
    }

}
