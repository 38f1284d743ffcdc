/*
 * Stands in for Realm Java 2.x: io.realm.RealmResults, the live result of an async find in the
 * in-memory store. It loads on the Looper of the thread that asked (its listeners are told then),
 * and afterwards runs its query again when read after a write, so it always shows the stored
 * objects; its listeners are told after each committed write. It keeps Realm's own member names.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final Field[] sortFields;
    private final Sort[] sortOrders;
    private final List<RealmStore.Registration> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean loaded;
    private List<E> snapshot = Collections.emptyList();
    private long snapshotVersion = -1;

    RealmResults(Realm realm, RealmQuery<E> query, Field[] sortFields, Sort[] sortOrders) {
        this.realm = realm;
        this.query = query;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Your Realm is opened from a thread without a Looper. Async queries need a Handler to send results of your query");
        }
        new Handler(looper).post(() -> {
            if (!realm.isClosed()) {
                loaded = true;
                for (RealmStore.Registration registration : listeners) {
                    registration.listener.onChange(this);
                }
            }
        });
    }

    private synchronized List<E> current() {
        realm.checkIfValid();
        if (!loaded) {
            return Collections.emptyList();
        }
        long version = realm.store.version();
        if (version != snapshotVersion || realm.store.inTransaction()) {
            snapshot = query.run(sortFields, sortOrders);
            snapshotVersion = version;
        }
        return snapshot;
    }

    @Override
    public E get(int location) {
        return current().get(location);
    }

    @Override
    public int size() {
        return current().size();
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isLoaded() {
        realm.checkIfValid();
        return loaded;
    }

    public void addChangeListener(RealmChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkIfValid();
        listeners.add(RealmStore.register(listener, this));
        realm.store.watch(listeners);
    }

    public void removeChangeListener(RealmChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkIfValid();
        for (RealmStore.Registration registration : listeners) {
            if (registration.listener == listener) {
                listeners.remove(registration);
            }
        }
    }
}
