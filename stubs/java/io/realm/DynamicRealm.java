/*
 * Stands in for Realm Java 2.x: io.realm.DynamicRealm, as a migration sees it: the schema of the
 * Realm being migrated. The in-memory store never holds an older schema version, so no migration
 * runs on it; the type is here for the app's RealmMigration.
 */
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
