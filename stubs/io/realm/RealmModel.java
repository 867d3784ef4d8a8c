package io.realm;

/**
 * Stand-in for Realm's RealmModel, the marker of what the store keeps.
 */
public interface RealmModel {
}
