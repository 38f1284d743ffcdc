/*
 * Part of the stand-in for Realm Java 2.x (its core is native): the in-memory store behind one
 * configuration name. It keeps the managed model objects per class for the life of the process,
 * shared by all threads, with one writer at a time, copies objects in (by @PrimaryKey when asked to
 * update), deletes them with their links, checks at commit that links point at stored objects,
 * rolls a cancelled or refused write back, and after a commit posts the change listeners to the
 * Looper of the thread that registered each of them.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    /** A change listener with the target it is told about and the Looper it runs on. */
    static final class Registration {
        final RealmChangeListener listener;
        final Object target;
        final Handler handler;

        Registration(RealmChangeListener listener, Object target, Handler handler) {
            this.listener = listener;
            this.target = target;
            this.handler = handler;
        }
    }

    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private final List<List<Registration>> watchers = new CopyOnWriteArrayList<>();
    private Map<Class<?>, List<RealmModel>> tablesBefore;
    private Map<RealmModel, Object[]> valuesBefore;
    private long version;

    /**
     * Objects kept in a store are the same instances on every thread that reads it. Realm instead
     * confines managed objects to the thread of their Realm and throws IllegalStateException when
     * another thread touches them.
     */
    static synchronized RealmStore get(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore();
            STORES.put(name, store);
        }
        return store;
    }

    // ---- transactions ----

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        writeLock.lock();
        synchronized (this) {
            tablesBefore = new LinkedHashMap<>();
            valuesBefore = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                tablesBefore.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmModel object : table.getValue()) {
                    valuesBefore.put(object, values(object));
                }
            }
            version++;
        }
    }

    void commit() {
        checkInTransaction();
        try {
            synchronized (this) {
                checkLinks();
            }
        } catch (IllegalArgumentException e) {
            // Realm's accessors throw such errors from the setter itself and leave the write open.
            // In this stub they surface only at commit, which rolls the whole write back before
            // rethrowing.
            cancel();
            throw e;
        }
        Map<Object, Boolean> changed = new IdentityHashMap<>();
        synchronized (this) {
            for (List<Registration> listeners : watchers) {
                for (Registration registration : listeners) {
                    if (registration.target instanceof RealmObject) {
                        RealmObject object = (RealmObject) registration.target;
                        Object[] before = valuesBefore.get(object);
                        if (object.deleted || before == null || !Arrays.equals(before, values(object))) {
                            changed.put(object, true);
                        }
                    }
                }
            }
            tablesBefore = null;
            valuesBefore = null;
            version++;
        }
        writeLock.unlock();
        notifyListeners(changed);
    }

    void cancel() {
        checkInTransaction();
        synchronized (this) {
            Map<RealmModel, Boolean> kept = new IdentityHashMap<>();
            for (Map.Entry<RealmModel, Object[]> entry : valuesBefore.entrySet()) {
                restore(entry.getKey(), entry.getValue());
                ((RealmObject) entry.getKey()).deleted = false;
                kept.put(entry.getKey(), true);
            }
            for (List<RealmModel> table : tables.values()) {
                for (RealmModel object : table) {
                    if (!kept.containsKey(object)) {
                        ((RealmObject) object).deleted = true;
                    }
                }
            }
            tables.clear();
            tables.putAll(tablesBefore);
            tablesBefore = null;
            valuesBefore = null;
            version++;
        }
        writeLock.unlock();
    }

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** Changes with every write, so results know when to query again. */
    synchronized long version() {
        return version;
    }

    // ---- objects ----

    synchronized <E extends RealmModel> List<E> all(Class<E> clazz) {
        List<RealmModel> table = tables.get(clazz);
        List<E> copy = new ArrayList<>();
        if (table != null) {
            for (RealmModel object : table) {
                copy.add(clazz.cast(object));
            }
        }
        return copy;
    }

    <E extends RealmModel> E copyOrUpdate(E object, boolean update) {
        checkInTransaction();
        synchronized (this) {
            version++;
            return copy(object, update, new IdentityHashMap<>());
        }
    }

    <E extends RealmModel> E create(Class<E> clazz, Object primaryKey, boolean withKey) {
        checkInTransaction();
        synchronized (this) {
            Field key = primaryKey(clazz);
            if (withKey && key == null) {
                throw new IllegalStateException(clazz.getSimpleName() + " does not have a primary key defined");
            }
            if (!withKey && key != null) {
                throw new IllegalStateException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
            }
            // The object is a plain instance of the model class, and its fields hold the stored
            // values. Realm returns a generated proxy subclass whose accessors read and write the
            // database, so direct field access on a managed object does not reach the data there.
            E object = newInstance(clazz);
            if (key != null) {
                if (find(clazz, key, primaryKey) != null) {
                    throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
                }
                set(object, key, convert(primaryKey, key.getType()));
            }
            for (Field field : fields(clazz)) {
                if (RealmList.class.isAssignableFrom(field.getType())) {
                    set(object, field, managedList());
                }
            }
            add(object);
            version++;
            return object;
        }
    }

    void delete(RealmModel object) {
        checkInTransaction();
        synchronized (this) {
            List<RealmModel> table = tables.get(object.getClass());
            if (table != null) {
                removeIdentical(table, object);
            }
            ((RealmObject) object).deleted = true;
            for (List<RealmModel> other : tables.values()) {
                for (RealmModel holder : other) {
                    for (Field field : fields(holder.getClass())) {
                        Object value = get(holder, field);
                        if (value == object) {
                            set(holder, field, null);
                        } else if (value instanceof RealmList) {
                            removeIdentical((List<?>) value, object);
                        }
                    }
                }
            }
            version++;
        }
    }

    void deleteAll(Class<?> clazz) {
        checkInTransaction();
        synchronized (this) {
            for (RealmModel object : new ArrayList<>(all(clazz.asSubclass(RealmModel.class)))) {
                delete(object);
            }
        }
    }

    void deleteAll() {
        checkInTransaction();
        synchronized (this) {
            for (List<RealmModel> table : tables.values()) {
                for (RealmModel object : table) {
                    ((RealmObject) object).deleted = true;
                }
            }
            tables.clear();
            version++;
        }
    }

    private <E extends RealmModel> E copy(E object, boolean update, Map<RealmModel, RealmModel> done) {
        if (object == null) {
            return null;
        }
        if (isManagedHere(object)) {
            return object;
        }
        RealmModel copied = done.get(object);
        if (copied != null) {
            @SuppressWarnings("unchecked") E earlier = (E) copied;
            return earlier;
        }
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) object.getClass();
        Field key = primaryKey(clazz);
        E target = null;
        if (key != null) {
            target = find(clazz, key, get(object, key));
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + get(object, key));
            }
        }
        if (target == null) {
            target = newInstance(clazz);
            add(target);
        }
        done.put(object, target);
        for (Field field : fields(clazz)) {
            Object value = get(object, field);
            if (value instanceof RealmModel) {
                set(target, field, copy((RealmModel) value, update, done));
            } else if (RealmList.class.isAssignableFrom(field.getType())) {
                List<RealmModel> elements = value == null ? new ArrayList<>() : new ArrayList<>((List<RealmModel>) value);
                RealmList<RealmModel> list = managedListOf(target, field);
                list.clear();
                for (RealmModel element : elements) {
                    list.add(copy(element, update || primaryKey(element.getClass()) != null, done));
                }
            } else {
                set(target, field, value);
            }
        }
        return target;
    }

    /**
     * Links that setters put into managed objects must be stored objects, as Realm's accessors
     * require; a list set as a whole becomes the object's managed list.
     */
    @SuppressWarnings("unchecked")
    private void checkLinks() {
        for (List<RealmModel> table : tables.values()) {
            for (RealmModel holder : table) {
                for (Field field : fields(holder.getClass())) {
                    Object value = get(holder, field);
                    if (value instanceof RealmModel && !isManagedHere((RealmModel) value)) {
                        throw new IllegalArgumentException("'value' is not a valid managed object.");
                    } else if (RealmList.class.isAssignableFrom(field.getType())
                            && (value == null || ((RealmList<?>) value).store != this)) {
                        RealmList<RealmModel> list = managedList();
                        if (value != null) {
                            for (RealmModel element : (List<RealmModel>) value) {
                                if (element == null || !isManagedHere(element)) {
                                    throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
                                }
                                list.add(element);
                            }
                        }
                        set(holder, field, list);
                    }
                }
            }
        }
    }

    private boolean isManagedHere(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).store == this
                && !((RealmObject) object).deleted;
    }

    private void add(RealmModel object) {
        List<RealmModel> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        // A model that implements RealmModel without extending RealmObject fails with
        // ClassCastException on the next line, unlike Realm, which also keeps such @RealmClass
        // models.
        table.add(object);
        ((RealmObject) object).store = this;
        ((RealmObject) object).deleted = false;
    }

    private <E extends RealmModel> E find(Class<E> clazz, Field key, Object value) {
        List<RealmModel> table = tables.get(clazz);
        if (table != null) {
            for (RealmModel object : table) {
                if (Objects.equals(get(object, key), convert(value, key.getType()))) {
                    return clazz.cast(object);
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private RealmList<RealmModel> managedListOf(RealmModel target, Field field) {
        Object current = get(target, field);
        if (current instanceof RealmList && ((RealmList<?>) current).store == this) {
            return (RealmList<RealmModel>) current;
        }
        RealmList<RealmModel> list = managedList();
        set(target, field, list);
        return list;
    }

    private RealmList<RealmModel> managedList() {
        RealmList<RealmModel> list = new RealmList<>();
        list.store = this;
        return list;
    }

    private Object[] values(RealmModel object) {
        List<Field> fields = fields(object.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            Object value = get(object, fields.get(i));
            values[i] = value instanceof RealmList ? new ArrayList<>((RealmList<?>) value) : value;
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private void restore(RealmModel object, Object[] values) {
        List<Field> fields = fields(object.getClass());
        for (int i = 0; i < values.length; i++) {
            Field field = fields.get(i);
            if (RealmList.class.isAssignableFrom(field.getType())) {
                RealmList<RealmModel> list = managedListOf(object, field);
                list.store = null;
                list.clear();
                if (values[i] != null) {
                    list.addAll((List<RealmModel>) values[i]);
                }
                list.store = this;
            } else {
                set(object, field, values[i]);
            }
        }
    }

    private static void removeIdentical(List<?> list, Object object) {
        for (Iterator<?> it = list.iterator(); it.hasNext(); ) {
            if (it.next() == object) {
                it.remove();
            }
        }
    }

    // ---- fields by Realm name ----

    /** The persisted fields of a model class, its superclasses' included, RealmObject's not. */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isAnnotationPresent(Ignore.class) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A query or key value in the type of the field it is compared with (an int id for a long field). */
    static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == long.class || type == Long.class) {
                return number.longValue();
            } else if (type == int.class || type == Integer.class) {
                return number.intValue();
            } else if (type == short.class || type == Short.class) {
                return number.shortValue();
            } else if (type == byte.class || type == Byte.class) {
                return number.byteValue();
            } else if (type == double.class || type == Double.class) {
                return number.doubleValue();
            } else if (type == float.class || type == Float.class) {
                return number.floatValue();
            }
        }
        return value;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an object of " + clazz.getName(), e);
        }
    }

    // ---- change listeners ----

    /** A registration on the calling thread's Looper; Realm refuses listeners on threads without one. */
    static Registration register(RealmChangeListener listener, Object target) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("You can't register a listener from a non-Looper thread or IntentService thread.");
        }
        return new Registration(listener, target, new Handler(looper));
    }

    /** Makes the store tell the listeners in this list after each commit. */
    void watch(List<Registration> listeners) {
        for (List<Registration> watched : watchers) {
            if (watched == listeners) {
                return;
            }
        }
        watchers.add(listeners);
    }

    /** Tells the listeners of Realms and results, and those of the objects that the write changed. */
    private void notifyListeners(Map<Object, Boolean> changedObjects) {
        watchers.removeIf(List::isEmpty);
        for (List<Registration> listeners : watchers) {
            for (Registration registration : listeners) {
                if (registration.target instanceof RealmObject && !changedObjects.containsKey(registration.target)) {
                    continue;
                }
                registration.handler.post(() -> {
                    if (listeners.contains(registration) && live(registration.target)) {
                        registration.listener.onChange(registration.target);
                    }
                });
            }
        }
    }

    private static boolean live(Object target) {
        if (target instanceof Realm) {
            return !((Realm) target).isClosed();
        } else if (target instanceof RealmResults) {
            return ((RealmResults<?>) target).isValid();
        }
        return true;
    }
}
