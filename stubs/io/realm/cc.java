package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's object base (io.realm.cc, RealmObject). The fields are transient so JSON
 * leaves them out.
 */
public abstract class cc implements cb {

    transient List<bs> listeners = new ArrayList<>();
    transient boolean deleted;

    public final <E extends cc> void addChangeListener(bs<E> listener) {
        listeners.add(listener);
    }

    public final void removeAllChangeListeners() {
        listeners.clear();
    }

    public final boolean isValid() {
        return !deleted;
    }
}
