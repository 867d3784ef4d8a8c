package io.realm;

/**
 * Stand-in for Realm's ordered collection (io.realm.ci, OrderedRealmCollection), the type the
 * adapters hold results under.
 */
public interface ci<E> {
    int size();
}
