package com.onesignal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stands in for the push service SDK, which can't run here: start-up keeps the handler for opened
 * notifications, idsAvailable gets this install's push id, and openNotification delivers an
 * opened notification to the handler, then opens the app in a new task.
 */
public class OneSignal {

    private static Context context;
    private static NotificationOpenedHandler openedHandler;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static Builder startInit(Context appContext) {
        context = appContext;
        return new Builder();
    }

    /**
     * Answers with this install's push id, made once and kept in preferences; there is no push
     * service here, so no registration id.
     */
    public static void idsAvailable(IdsAvailableHandler handler) {
        SharedPreferences preferences = context.getSharedPreferences("push", Context.MODE_PRIVATE);
        String id = preferences.getString("push_id", null);
        if (id == null) {
            // The id is a random UUID made on the device, where the library's ids are issued by
            // its push service.
            id = UUID.randomUUID().toString();
            preferences.edit().putString("push_id", id).apply();
        }
        handler.idsAvailable(id, null);
    }

    /** A notification carrying this additional data was opened: the handler is told, then the app opens. */
    public static void openNotification(JSONObject additionalData) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenResult(additionalData));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }

    public static class Builder {

        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            // This only stores the handler; the library's init also registers the device with its
            // push service.
            openedHandler = handler;
        }
    }
}
