package com.onesignal;

import org.json.JSONObject;

/**
 * Stands in for the push SDK's opened-notification result: notification.payload.additionalData is
 * the notification's additional data.
 */
public class OSNotificationOpenResult {

    public final OSNotification notification;

    public OSNotificationOpenResult(JSONObject additionalData) {
        notification = new OSNotification(additionalData);
    }

    public static class OSNotification {

        public final OSNotificationPayload payload;

        OSNotification(JSONObject additionalData) {
            payload = new OSNotificationPayload(additionalData);
        }
    }

    /**
     * This payload holds only the additional data; the library's payload also has the title, body
     * and more.
     */
    public static class OSNotificationPayload {

        public final JSONObject additionalData;

        OSNotificationPayload(JSONObject additionalData) {
            this.additionalData = additionalData;
        }
    }
}
