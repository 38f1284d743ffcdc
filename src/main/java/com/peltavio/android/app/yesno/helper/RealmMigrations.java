/*
 * Upgrades the Realm schema one version at a time. From 1 it adds the Message and MessageThread
 * classes; from 2 it adds MessageAttachment and links it from Message. Each step raises
 * oldVersion, so a database at version 1 runs both steps in one call. Any other starting version
 * changes nothing, and newVersion is only logged.
 */
package com.peltavio.android.app.yesno.helper;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.util.Date;

import timber.log.Timber;

public class RealmMigrations implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        Timber.i("Updating Realm database from version %d to %d", oldVersion, newVersion);

        if(oldVersion == 1) {
            schema.create("Message")
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("threadId", long.class)
                    .addField("authorId", long.class)
                    .addField("text", String.class)
                    .addField("status", String.class)
                    .addField("created", Date.class)
                    .addField("readOn", Date.class);

            // Created after Message because its lastMessage field needs the Message schema; users
            // links to the existing User class.
            schema.create("MessageThread")
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("created", Date.class)
                    .addField("name", String.class)
                    .addField("status", String.class)
                    .addField("lastMessageCreated", Date.class)
                    .addField("lastFetch", String.class)
                    .addRealmObjectField("lastMessage", schema.get("Message"))
                    .addRealmListField("users", schema.get("User"));

            oldVersion++;
        }

        if(oldVersion == 2) {
            schema.create("MessageAttachment")
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("messageId", long.class, FieldAttribute.INDEXED)
                    .addField("isResolved", boolean.class)
                    .addField("url", String.class)
                    .addField("title", String.class)
                    .addField("description", String.class)
                    .addField("localImagePath", String.class)
                    .addField("imageUrl", String.class);

            // Message can link to MessageAttachment only once that class exists, so it is changed
            // after the create call.
            schema.get("Message")
                    .addField("containsUrl", boolean.class)
                    .addRealmObjectField("attachment", schema.get("MessageAttachment"));

            oldVersion++;
        }

        Timber.i("Realm database successfully updated");
    }
}
