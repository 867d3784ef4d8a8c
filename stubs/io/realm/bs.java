package io.realm;

/**
 * Stand-in for Realm's object change listener (io.realm.bs): a(object) after a commit that changed
 * the object.
 */
public interface bs<T> {
    void a(T object);
}
