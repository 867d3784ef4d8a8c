package com.onesignal;

import org.json.JSONObject;

/**
 * Stands in for the push SDK's opened-notification result: a.d.f is the notification's additional
 * data.
 */
public class ap {

    public final Notification a;

    public ap(JSONObject additionalData) {
        a = new Notification(additionalData);
    }

    public static class Notification {

        public final Payload d;

        Notification(JSONObject additionalData) {
            d = new Payload(additionalData);
        }
    }

    public static class Payload {

        public final JSONObject f;

        Payload(JSONObject additionalData) {
            f = additionalData;
        }
    }
}
