package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Realm's RealmResults: live results of a query, read again after each write. a()
 * first, a(listener) add a change listener, b() delete them all from the store.
 */
public class RealmResults<E extends cb> extends al<E> {

    final bm realm;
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
        if (rows == null || version != bm.version) {
            rows = query.rows();
            version = bm.version;
            if (sortField != null) {
                Collections.sort(rows, new Comparator<E>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public int compare(E left, E right) {
                        Comparable<Object> a = (Comparable<Object>) bm.valueOf(left, sortField);
                        Comparable<Object> b = (Comparable<Object>) bm.valueOf(right, sortField);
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

    public final E a() {
        return get(0);
    }

    public final void a(RealmChangeListener<RealmResults<E>> listener) {
        if (listeners.isEmpty()) {
            realm.watch(this);
        }
        listeners.add(listener);
    }

    public final boolean b() {
        List<cb> deleted = new ArrayList<cb>(rows());
        for (cb row : deleted) {
            bm.tables.get(row.getClass()).remove(row);
        }
        bm.deleted(deleted);
        bm.version++;
        return !deleted.isEmpty();
    }

    final void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
