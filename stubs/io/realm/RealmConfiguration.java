package io.realm;

/**
 * Stand-in for Realm's RealmConfiguration, built by bu. The in-memory store keeps one default
 * store for the process, so there is nothing to configure.
 */
public final class RealmConfiguration {

    RealmConfiguration() {
    }
}
