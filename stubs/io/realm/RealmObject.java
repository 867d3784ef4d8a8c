package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's RealmObject, the base of the stored models. The fields are transient so
 * JSON leaves them out.
 */
public abstract class RealmObject implements RealmModel {

    transient List<RealmChangeListener> listeners = new ArrayList<>();
    transient boolean deleted;

    public final <E extends RealmObject> void addChangeListener(RealmChangeListener<E> listener) {
        // This is accepted even for an object never stored; the library refuses listeners on
        // unmanaged objects.
        listeners.add(listener);
    }

    public final void removeAllChangeListeners() {
        listeners.clear();
    }

    public final boolean isValid() {
        return !deleted;
    }
}
