package io.realm;

import java.util.AbstractList;

/**
 * Stand-in for Realm's ordered collection base (io.realm.al) that RealmResults extends: a(i) reads
 * item i.
 */
public abstract class al<E> extends AbstractList<E> implements ci<E> {

    public final E a(int location) {
        return get(location);
    }
}
