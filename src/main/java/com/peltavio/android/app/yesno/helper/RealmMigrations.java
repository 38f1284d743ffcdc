package com.peltavio.android.app.yesno.helper;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.util.Date;

import timber.log.Timber;

/**
 * Each block upgrades one schema version and then increments oldVersion. A database at version 1
 * therefore passes through both blocks in one call. New steps belong at the end, in version order.
 */
public class RealmMigrations implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        Timber.i("Updating Realm database from version %d to %d", oldVersion, newVersion);

        if(oldVersion == 1) {
            // Message is created before MessageThread because MessageThread's lastMessage field
            // links to it.
            schema.b("Message")
                    .a("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .a("threadId", long.class)
                    .a("authorId", long.class)
                    .a("text", String.class)
                    .a("status", String.class)
                    .a("created", Date.class)
                    .a("readOn", Date.class);

            schema.b("MessageThread")
                    .a("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .a("created", Date.class)
                    .a("name", String.class)
                    .a("status", String.class)
                    .a("lastMessageCreated", Date.class)
                    .a("lastFetch", String.class)
                    .a("lastMessage", schema.a("Message"))
                    .b("users", schema.a("User"));

            oldVersion++;
        }

        if(oldVersion == 2) {
            // messageId is indexed because attachments are looked up by message id.
            schema.b("MessageAttachment")
                    .a("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .a("messageId", long.class, FieldAttribute.INDEXED)
                    .a("isResolved", boolean.class)
                    .a("url", String.class)
                    .a("title", String.class)
                    .a("description", String.class)
                    .a("localImagePath", String.class)
                    .a("imageUrl", String.class);

            schema.a("Message")
                    .a("containsUrl", boolean.class)
                    .a("attachment", schema.a("MessageAttachment"));

            oldVersion++;
        }

        Timber.i("Realm database successfully updated");
    }
}
