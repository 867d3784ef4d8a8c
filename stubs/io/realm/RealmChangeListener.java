package io.realm;

/**
 * Stand-in for Realm's RealmChangeListener: told after each commit, with the results or the
 * object it watches.
 */
public interface RealmChangeListener<T> {
    void onChange(T element);
}
