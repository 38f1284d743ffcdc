/*
 * Stands in for Realm Java 2.x: io.realm.FieldAttribute, the attributes of a field added to a
 * schema in a migration.
 */
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
