package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's RealmQuery: a(field, value) equality (a field path may cross links, and a
 * link compared with a number compares its id), b() first match, a() all, a(field, order) all
 * sorted.
 */
public final class RealmQuery<E extends cb> {

    final bm realm;
    private final Class<E> type;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(bm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public final RealmQuery<E> a(String field, Object value) {
        fields.add(field);
        values.add(value);
        return this;
    }

    public final E b() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public final RealmResults<E> a() {
        return new RealmResults<>(this, null, Sort.ASCENDING);
    }

    public final RealmResults<E> a(String field, Sort order) {
        return new RealmResults<>(this, field, order);
    }

    final List<E> rows() {
        List<E> rows = new ArrayList<>();
        List<cb> table = bm.tables.get(type);
        if (table != null) {
            for (cb row : table) {
                if (matches(row)) {
                    rows.add(type.cast(row));
                }
            }
        }
        return rows;
    }

    private boolean matches(cb row) {
        for (int i = 0; i < fields.size(); i++) {
            Object stored = bm.valueOf(row, fields.get(i));
            Object value = values.get(i);
            if (stored instanceof cb && !(value instanceof cb)) {
                stored = bm.idOf(stored);
            }
            boolean same = stored instanceof Number && value instanceof Number
                    ? ((Number) stored).doubleValue() == ((Number) value).doubleValue()
                    : stored == null ? value == null : stored.equals(value);
            if (!same) {
                return false;
            }
        }
        return true;
    }
}
