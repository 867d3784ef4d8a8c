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
 * Stand-in for Realm: an in-memory store that lives as long as the process and is shared by every
 * instance. Records are kept per class, and a record with an id replaces the stored one with the
 * same id (which is updated in place). Listeners are told right after each commit.
 */
public class Realm {

    static final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    /** Bumped on every write; results read again when it moved. */
    static int version;
    private static final List<RealmResults<?>> watched = new ArrayList<>();
    private static final Set<RealmObject> changed = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());

    private boolean closed;

    Realm() {
    }

    /** Nothing to open: the store is in memory. */
    public static void init(Context context) {
    }

    /** The default configuration: the in-memory store is one store for the process whatever it names. */
    public static void setDefaultConfiguration(RealmConfiguration defaultConfiguration) {
    }

    public static Realm getDefaultInstance() {
        // Each call gives a new instance over the same store, where the library reuses a
        // per-thread instance and counts references to it.
        return new Realm();
    }

    public final <E extends RealmModel> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    /** Begins a transaction: writes go straight to the store, the commit tells the listeners. */
    public final void beginTransaction() {
    }

    public final void commitTransaction() {
        version++;
        List<RealmObject> objects = new ArrayList<>(changed);
        changed.clear();
        for (RealmObject object : objects) {
            for (RealmChangeListener listener : new ArrayList<>(object.listeners)) {
                listener.onChange(object);
            }
        }
        for (RealmResults<?> results : new ArrayList<>(watched)) {
            results.notifyListeners();
        }
    }

    /** Stores or updates the object, and the records and lists it holds; returns the stored one. */
    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // No open transaction is needed here; the library throws when copyToRealmOrUpdate runs
        // outside a write transaction.
        return (E) store(object, new IdentityHashMap<RealmModel, RealmModel>());
    }

    public final <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    /** Deletes every record. */
    public final void deleteAll() {
        for (List<RealmModel> table : tables.values()) {
            deleted(table);
        }
        tables.clear();
        version++;
    }

    /** Deletes every record of a class. */
    public final void delete(Class<? extends RealmModel> type) {
        List<RealmModel> table = tables.remove(type);
        if (table != null) {
            deleted(table);
        }
        version++;
    }

    public final boolean isClosed() {
        return closed;
    }

    /** Closing drops the listeners of the results read through this instance; data stays. */
    public final void close() {
        // A closed instance can still query and write here, while the library throws on any use
        // after close.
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

    static void deleted(List<RealmModel> rows) {
        for (RealmModel row : rows) {
            if (row instanceof RealmObject) {
                ((RealmObject) row).deleted = true;
            }
        }
    }

    private RealmModel store(RealmModel object, Map<RealmModel, RealmModel> done) {
        RealmModel stored = done.get(object);
        if (stored != null) {
            return stored;
        }
        List<RealmModel> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        // The field named id serves as the primary key, with no annotation checked; a class
        // without one is appended here, where the library rejects copyToRealmOrUpdate for it.
        Object id = idOf(object);
        for (RealmModel row : table) {
            if (row == object || (id != null && id.equals(idOf(row)))) {
                stored = row;
                break;
            }
        }
        if (stored == null) {
            // The caller's own object becomes the stored record, so later edits to it show in the
            // store; the library stores a managed copy and leaves the caller's object apart.
            stored = object;
            table.add(object);
        }
        done.put(object, stored);
        // Related records and lists are stored too, and the fields point at the stored ones.
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = store((RealmModel) value, done);
            } else if (field.getType() == RealmList.class) {
                RealmList<Object> list = new RealmList<>();
                if (value != null) {
                    for (Object item : (RealmList<?>) value) {
                        list.add(item instanceof RealmModel ? store((RealmModel) item, done) : item);
                    }
                }
                value = list;
            }
            set(field, stored, value);
        }
        if (stored instanceof RealmObject) {
            ((RealmObject) stored).deleted = false;
            changed.add((RealmObject) stored);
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
        for (Class<?> c = type; c != null && c != RealmObject.class; c = c.getSuperclass()) {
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
        for (Class<?> c = type; c != null && c != RealmObject.class; c = c.getSuperclass()) {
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
