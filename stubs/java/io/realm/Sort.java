/*
 * Stands in for Realm Java 2.x: io.realm.Sort, the order of a sorted query in the in-memory store.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
