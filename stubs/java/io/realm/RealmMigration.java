/*
 * Stands in for Realm Java 2.x: io.realm.RealmMigration. The in-memory store starts empty at the
 * configured schema version in each process, so it never has an older version to migrate.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
