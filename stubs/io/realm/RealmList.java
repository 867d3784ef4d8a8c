package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's RealmList, the lists the models hold.
 */
public class RealmList<E> extends ArrayList<E> {

    public final E first() {
        return get(0);
    }
}
