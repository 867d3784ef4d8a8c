package com.onesignal;

/**
 * Stands in for the push SDK's opened-notification handler.
 */
public interface bd {

    void a(ap openResult);
}
