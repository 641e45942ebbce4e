// Part of the in-memory Realm replacement (see Realm for why): the rows of one configuration, kept
// in memory for the life of the process and shared by every Realm opened with it. A row is a model
// object of the store's own; fields are read and written by reflection, as Realm's schema would
// hold them (static and transient fields left out).
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<String, RealmStore> stores = new HashMap<>();

    static synchronized RealmStore at(String path) {
        RealmStore store = stores.get(path);
        if (store == null) {
            store = new RealmStore();
            stores.put(path, store);
        }
        return store;
    }

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    /** Held by the thread whose transaction is running; others wait for it. */
    private final ReentrantLock writeLock = new ReentrantLock();

    void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) throw new IllegalStateException("A transaction is already running on this thread.");
        writeLock.lock();
    }

    void commitTransaction() {
        checkInTransaction();
        writeLock.unlock();
    }

    private void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) throw new IllegalStateException("Realm data can only be changed inside a transaction.");
    }

    synchronized <E extends RealmObject> List<E> rows(Class<E> type) {
        List<E> rows = new ArrayList<>();
        List<RealmObject> table = tables.get(type);
        if (table != null) {
            for (RealmObject row : table) rows.add(type.cast(row));
        }
        return rows;
    }

    /**
     * Stores a copy of object as a new row and returns the row. With update, an object whose
     * primary key is stored already is written into that row instead; without, that throws. The
     * RealmObjects that object refers to, alone or in a RealmList, are stored the same way. A row
     * of this store is returned as it is.
     */
    synchronized <E extends RealmObject> E store(E object, boolean update) {
        checkInTransaction();
        if (object.realmStore == this) return object;
        @SuppressWarnings("unchecked")
        Class<E> type = (Class<E>) object.getClass();
        Field key = primaryKey(type);
        E row = null;
        if (key != null) {
            Object keyValue = read(key, object);
            for (E stored : rows(type)) {
                if (Objects.equals(read(key, stored), keyValue)) row = stored;
            }
            if (row != null && !update) throw new IllegalArgumentException(type.getSimpleName() + " with primary key " + keyValue + " is stored already.");
        }
        boolean insert = row == null;
        if (insert) row = newRow(type);
        for (Field field : fields(type)) write(field, row, storedValue(read(field, object), update));
        if (insert) {
            List<RealmObject> table = tables.get(type);
            if (table == null) tables.put(type, table = new ArrayList<>());
            table.add(row);
            row.realmStore = this;
        }
        return row;
    }

    private Object storedValue(Object value, boolean update) {
        if (value instanceof RealmObject) return storeLinked((RealmObject) value, update);
        if (!(value instanceof RealmList)) return value;
        RealmList<Object> list = new RealmList<>();
        for (Object item : (RealmList<?>) value) list.add(item instanceof RealmObject ? storeLinked((RealmObject) item, update) : item);
        return list;
    }

    private RealmObject storeLinked(RealmObject object, boolean update) {
        return store(object, update && primaryKey(object.getClass()) != null);
    }

    /** Deletes those of rows that are rows of this store. */
    synchronized void delete(Collection<? extends RealmObject> rows) {
        checkInTransaction();
        for (RealmObject row : rows) {
            if (row.realmStore != this) continue;
            for (Iterator<RealmObject> it = tables.get(row.getClass()).iterator(); it.hasNext(); ) {
                if (it.next() == row) {
                    it.remove();
                    break;
                }
            }
            row.realmStore = null;
        }
    }

    private static <E> E newRow(Class<E> type) {
        try {
            java.lang.reflect.Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " needs a constructor with no arguments.", e);
        }
    }

    /** The stored fields of a model class, its superclasses' up to RealmObject included. */
    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException(type.getSimpleName() + " has no stored field '" + name + "'.");
    }

    static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
