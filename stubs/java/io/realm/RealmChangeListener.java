/*
 * Stands in for Realm Java 2.x: io.realm.RealmChangeListener, told after a committed write, on the
 * Looper of the thread that registered it, with the Realm, results or object it watches.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
