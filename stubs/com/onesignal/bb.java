package com.onesignal;

/**
 * Stands in for the push SDK's ids callback: receives this install's push id.
 */
public interface bb {

    void a(String pushId);
}
