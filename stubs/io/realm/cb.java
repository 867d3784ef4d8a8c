package io.realm;

/**
 * Stand-in for Realm's model marker (io.realm.cb, RealmModel): what the store keeps.
 */
public interface cb {
}
