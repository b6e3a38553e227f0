// Stand-in for io.realm.Realm (Realm Java), whose native engine can't load here: one in-memory
// store shared by all instances, holding a detached deep copy of each row by model class. Writes
// happen inside a transaction on a working copy that commit puts in place and cancelTransaction
// drops; close drops an open one.
package io.realm;

import android.content.Context;
import io.realm.annotations.PrimaryKey;
import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {
    private static final Map<Class<?>, List<RealmModel>> STORE = new HashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();

    private Map<Class<?>, List<RealmModel>> transaction;

    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    /**
     * Works without init and returns a new instance on each call, whereas Realm throws
     * IllegalStateException before init and reuses one instance per thread.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        List<E> rows = new ArrayList<>();
        synchronized (STORE) {
            Map<Class<?>, List<RealmModel>> tables = transaction != null ? transaction : STORE;
            List<RealmModel> table = tables.get(clazz);
            // The rows are the stored objects themselves, so setting a field on one changes the
            // store outside any transaction, and cancel does not undo it; Realm throws on such
            // writes and rolls back cancelled ones.
            if (table != null) rows.addAll((List<E>) table);
        }
        return new RealmQuery<>(rows);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return (E) copy(realmObject);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> list = new ArrayList<>();
        for (E e : realmObjects) list.add(copyFromRealm(e));
        return list;
    }

    /** Stores a copy of the object; a stored row with the same @PrimaryKey value is replaced. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (transaction == null) throw new IllegalStateException("Not in a write transaction");
        Field key = null;
        for (Class<?> c = object.getClass(); c != null && key == null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) key = f;
            }
        }
        if (key == null) throw new IllegalArgumentException(object.getClass().getName() + " has no @PrimaryKey");
        // Nested models live only inside this row, not in a table of their own, so where on their
        // class misses them, unlike Realm.
        E stored = (E) copy(object);
        List<RealmModel> table = transaction.computeIfAbsent(object.getClass(), k -> new ArrayList<>());
        Object id = read(stored, key);
        for (int i = 0; i < table.size(); i++) {
            if (Objects.equals(read(table.get(i), key), id)) {
                table.set(i, stored);
                return stored;
            }
        }
        table.add(stored);
        return stored;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> list = new ArrayList<>();
        for (E e : objects) list.add(copyToRealmOrUpdate(e));
        return list;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        if (transaction == null) throw new IllegalStateException("Not in a write transaction");
        transaction.remove(clazz);
    }

    public void beginTransaction() {
        // A second call on the same thread locks again and replaces the working copy, whereas
        // Realm throws IllegalStateException.
        WRITE_LOCK.lock();
        transaction = new HashMap<>();
        synchronized (STORE) {
            for (Map.Entry<Class<?>, List<RealmModel>> e : STORE.entrySet()) {
                transaction.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
    }

    public void commitTransaction() {
        if (transaction == null) throw new IllegalStateException("Not in a write transaction");
        synchronized (STORE) {
            STORE.clear();
            STORE.putAll(transaction);
        }
        transaction = null;
        WRITE_LOCK.unlock();
    }

    public void cancelTransaction() {
        if (transaction == null) throw new IllegalStateException("Not in a write transaction");
        transaction = null;
        WRITE_LOCK.unlock();
    }

    public boolean isInTransaction() {
        return transaction != null;
    }

    @Override
    public void close() {
        if (transaction != null) cancelTransaction();
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + clazz.getName());
    }

    static Object read(Object row, Field field) {
        try {
            field.setAccessible(true);
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deep copy of a model: its fields, with models and RealmLists inside copied too. */
    private static Object copy(Object value) {
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object e : (RealmList<?>) value) list.add(copy(e));
            return list;
        }
        if (!(value instanceof RealmModel)) return value;
        try {
            Constructor<?> ctor = value.getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            Object out = ctor.newInstance();
            for (Class<?> c = value.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    f.set(out, copy(f.get(value)));
                }
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + value.getClass().getName(), e);
        }
    }
}
