package io.realm;

/**
 * Stand-in for Realm's RealmConfiguration, built by bu. The in-memory store keeps one default
 * store for the process, so only the name is kept.
 */
public final class RealmConfiguration {

    final String name;

    RealmConfiguration(String name) {
        this.name = name;
    }
}
