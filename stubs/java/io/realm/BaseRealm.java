/*
 * Stands in for Realm Java 2.x: io.realm.BaseRealm, the part of a Realm instance that the app
 * reaches through this type: open/closed state, closing (counted per thread, as Realm caches one
 * instance per thread and configuration) and the change listeners told after each committed write.
 */
package io.realm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseRealm implements java.io.Closeable {

    final RealmConfiguration configuration;
    final RealmStore store;
    final List<RealmStore.Registration> listeners = new CopyOnWriteArrayList<>();
    int openCount;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.get(configuration.getRealmFileName());
    }

    public boolean isClosed() {
        return openCount <= 0;
    }

    @Override
    public void close() {
        if (openCount <= 0) {
            return;
        }
        openCount--;
        if (openCount == 0) {
            listeners.clear();
            closed();
        }
    }

    /** Called when the last open count of this instance is closed. */
    void closed() {
    }

    void checkIfValid() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void addListener(RealmChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        checkIfValid();
        listeners.add(RealmStore.register(listener, this));
        store.watch(listeners);
    }

    public void removeChangeListener(RealmChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        checkIfValid();
        for (RealmStore.Registration registration : listeners) {
            if (registration.listener == listener) {
                listeners.remove(registration);
            }
        }
    }

    public void removeAllChangeListeners() {
        checkIfValid();
        listeners.clear();
    }

    public void deleteAll() {
        checkIfValid();
        store.deleteAll();
    }
}
