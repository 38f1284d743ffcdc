/*
 * Stands in for Realm Java 2.x: io.realm.RealmObject, the base of the models. An object becomes
 * managed when the in-memory store of this stand-in keeps it; it then can be deleted and watched.
 */
package io.realm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class RealmObject implements RealmModel {

    transient RealmStore store;
    transient boolean deleted;
    final transient List<RealmStore.Registration> listeners = new CopyOnWriteArrayList<>();

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        if (deleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        store.delete(this);
    }

    public final boolean isValid() {
        return !deleted;
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (store == null) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        listeners.add(RealmStore.register(listener, this));
        store.watch(listeners);
    }

    public final void removeChangeListeners() {
        if (store == null) {
            throw new IllegalArgumentException("Cannot remove listeners from this unmanaged RealmObject (created outside of Realm)");
        }
        listeners.clear();
    }
}
