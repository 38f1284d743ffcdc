/*
 * Stands in for Realm Java 2.x: io.realm.RealmModel, the marker interface of every object kept in
 * the in-memory store of this stand-in.
 */
package io.realm;

public interface RealmModel {
}
