package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Realm (io.realm.bm; Realm is its alias): an in-memory store that lives as long as
 * the process and is shared by every instance. Records are kept per class, and a record with an
 * id replaces the stored one with the same id (which is updated in place). Listeners are told
 * right after each commit.
 */
public class bm {

    static final Map<Class<?>, List<cb>> tables = new HashMap<>();
    /** Bumped on every write; results read again when it moved. */
    static int version;
    private static final List<RealmResults<?>> watched = new ArrayList<>();
    private static final Set<cc> changed = Collections.newSetFromMap(new IdentityHashMap<cc, Boolean>());

    private boolean closed;

    bm() {
    }

    /** Nothing to open: the store is in memory. */
    public static void a(Context context) {
    }

    /** The default configuration: the in-memory store is one store for the process whatever it names. */
    public static void b(RealmConfiguration defaultConfiguration) {
    }

    public static bm n() {
        return new bm();
    }

    public final <E extends cb> RealmQuery<E> a(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    public final <E extends cb> RealmQuery<E> where(Class<E> type) {
        return a(type);
    }

    /** Begins a transaction: writes go straight to the store, the commit tells the listeners. */
    public final void b() {
    }

    public final void beginTransaction() {
        b();
    }

    public final void c() {
        version++;
        List<cc> objects = new ArrayList<>(changed);
        changed.clear();
        for (cc object : objects) {
            for (bs listener : new ArrayList<>(object.listeners)) {
                listener.a(object);
            }
        }
        for (RealmResults<?> results : new ArrayList<>(watched)) {
            results.notifyListeners();
        }
    }

    public final void commitTransaction() {
        c();
    }

    /** Stores or updates the object, and the records and lists it holds; returns the stored one. */
    @SuppressWarnings("unchecked")
    public final <E extends cb> E b(E object) {
        return (E) store(object, new IdentityHashMap<cb, cb>());
    }

    public final <E extends cb> List<E> a(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(b(object));
        }
        return stored;
    }

    /** Deletes every record. */
    public final void l() {
        for (List<cb> table : tables.values()) {
            deleted(table);
        }
        tables.clear();
        version++;
    }

    /** Deletes every record of a class. */
    public final void b(Class<? extends cb> type) {
        List<cb> table = tables.remove(type);
        if (table != null) {
            deleted(table);
        }
        version++;
    }

    public final boolean j() {
        return closed;
    }

    /** Closing drops the listeners of the results read through this instance; data stays. */
    public final void close() {
        closed = true;
        for (RealmResults<?> results : new ArrayList<>(watched)) {
            if (results.realm == this) {
                watched.remove(results);
            }
        }
    }

    final void watch(RealmResults<?> results) {
        watched.add(results);
    }

    static void deleted(List<cb> rows) {
        for (cb row : rows) {
            if (row instanceof cc) {
                ((cc) row).deleted = true;
            }
        }
    }

    private cb store(cb object, Map<cb, cb> done) {
        cb stored = done.get(object);
        if (stored != null) {
            return stored;
        }
        List<cb> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        Object id = idOf(object);
        for (cb row : table) {
            if (row == object || (id != null && id.equals(idOf(row)))) {
                stored = row;
                break;
            }
        }
        if (stored == null) {
            stored = object;
            table.add(object);
        }
        done.put(object, stored);
        // Related records and lists are stored too, and the fields point at the stored ones.
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof cb) {
                value = store((cb) value, done);
            } else if (field.getType() == by.class) {
                by<Object> list = new by<>();
                if (value != null) {
                    for (Object item : (by<?>) value) {
                        list.add(item instanceof cb ? store((cb) item, done) : item);
                    }
                }
                value = list;
            }
            set(field, stored, value);
        }
        if (stored instanceof cc) {
            ((cc) stored).deleted = false;
            changed.add((cc) stored);
        }
        version++;
        return stored;
    }

    /** The value at a field path such as "user.unreachable"; null when a link on the way is null. */
    static Object valueOf(Object object, String path) {
        for (String name : path.split("\\.")) {
            if (object == null) {
                return null;
            }
            Field field = field(object.getClass(), name);
            if (field == null) {
                throw new IllegalArgumentException("No field " + name + " in " + object.getClass().getName());
            }
            object = get(field, object);
        }
        return object;
    }

    /** The id of a record, or null when its class has no id field. */
    static Object idOf(Object object) {
        Field field = field(object.getClass(), "id");
        return field == null ? null : get(field, object);
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != cc.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != cc.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
