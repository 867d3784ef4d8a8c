package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's list (io.realm.by, RealmList).
 */
public class by<E> extends ArrayList<E> {

    public final boolean a(E object) {
        return add(object);
    }

    public final E b() {
        return get(0);
    }
}
