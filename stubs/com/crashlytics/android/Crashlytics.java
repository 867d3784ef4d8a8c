package com.crashlytics.android;

/**
 * Stands in for the crash-reporting kit handed to start-up; it reports nothing.
 */
public class Crashlytics {
}
