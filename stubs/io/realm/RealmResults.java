package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Realm's RealmResults: live results of a query, read again after each write.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {

    final Realm realm;
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort order;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows;
    private int version;

    RealmResults(RealmQuery<E> query, String sortField, Sort order) {
        this.realm = query.realm;
        this.query = query;
        this.sortField = sortField;
        this.order = order;
    }

    private List<E> rows() {
        if (rows == null || version != Realm.version) {
            rows = query.rows();
            version = Realm.version;
            if (sortField != null) {
                Collections.sort(rows, new Comparator<E>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public int compare(E left, E right) {
                        Comparable<Object> a = (Comparable<Object>) Realm.valueOf(left, sortField);
                        Comparable<Object> b = (Comparable<Object>) Realm.valueOf(right, sortField);
                        // null sorts first
                        int result = a == null ? (b == null ? 0 : -1) : b == null ? 1 : a.compareTo(b);
                        return order == Sort.DESCENDING ? -result : result;
                    }
                });
            }
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public final E first() {
        return get(0);
    }

    public final void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listeners.isEmpty()) {
            realm.watch(this);
        }
        listeners.add(listener);
    }

    public final boolean deleteAllFromRealm() {
        // This works outside a transaction, and listeners hear of it only at the next commit; the
        // library throws outside a write transaction.
        List<RealmModel> deleted = new ArrayList<RealmModel>(rows());
        for (RealmModel row : deleted) {
            Realm.tables.get(row.getClass()).remove(row);
        }
        Realm.deleted(deleted);
        Realm.version++;
        return !deleted.isEmpty();
    }

    final void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
