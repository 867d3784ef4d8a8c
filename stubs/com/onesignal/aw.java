package com.onesignal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stands in for the push service SDK, which can't run here: start-up keeps the handler for opened
 * notifications, the ids callback gets this install's push id, and openNotification delivers an
 * opened notification to the handler, then opens the app in a new task.
 */
public class aw {

    private static Context context;
    private static bd openedHandler;

    public static Builder b(Context appContext) {
        context = appContext;
        return new Builder();
    }

    /** Answers with this install's push id, made once and kept in preferences. */
    public static void a(bb handler) {
        SharedPreferences preferences = context.getSharedPreferences("push", Context.MODE_PRIVATE);
        String id = preferences.getString("push_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("push_id", id).apply();
        }
        handler.a(id);
    }

    /** A notification carrying this additional data was opened: the handler is told, then the app opens. */
    public static void openNotification(JSONObject additionalData) {
        if (openedHandler != null) {
            openedHandler.a(new ap(additionalData));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }

    public static class Builder {

        private bd handler;

        public Builder a(bd handler) {
            this.handler = handler;
            return this;
        }

        public void a() {
            openedHandler = handler;
        }
    }
}
