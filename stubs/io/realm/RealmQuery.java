package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's RealmQuery: equalTo(field, value) (a field path may cross links, and a
 * link compared with a number compares its id), findFirst(), findAll(), findAllSorted(field,
 * order).
 */
public final class RealmQuery<E extends RealmModel> {

    final Realm realm;
    private final Class<E> type;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public final RealmQuery<E> equalTo(String field, Object value) {
        // A wrong field name fails only when rows are read, while the library throws at equalTo.
        fields.add(field);
        values.add(value);
        return this;
    }

    public final E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public final RealmResults<E> findAll() {
        return new RealmResults<>(this, null, Sort.ASCENDING);
    }

    public final RealmResults<E> findAllSorted(String field, Sort order) {
        return new RealmResults<>(this, field, order);
    }

    final List<E> rows() {
        List<E> rows = new ArrayList<>();
        List<RealmModel> table = Realm.tables.get(type);
        if (table != null) {
            for (RealmModel row : table) {
                if (matches(row)) {
                    rows.add(type.cast(row));
                }
            }
        }
        return rows;
    }

    private boolean matches(RealmModel row) {
        for (int i = 0; i < fields.size(); i++) {
            Object stored = Realm.valueOf(row, fields.get(i));
            Object value = values.get(i);
            if (stored instanceof RealmModel && !(value instanceof RealmModel)) {
                stored = Realm.idOf(stored);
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
