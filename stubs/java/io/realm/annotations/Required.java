/*
 * Stands in for Realm Java 2.x: io.realm.annotations.Required. The in-memory store reads @PrimaryKey
 * (copyToRealmOrUpdate, createObject with a key) and skips @Ignore fields; the others only mark fields.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Required {
}
