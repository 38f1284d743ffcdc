/*
 * Stands in for Realm Java 2.x: io.realm.RealmObjectSchema, the fields of one class, as a migration
 * adds them, under Realm's own member names.
 */
package io.realm;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {

    /** A field: its value type or the class it links to, and its attributes. */
    private static final class Property {
        final Class<?> type;
        final RealmObjectSchema linked;
        final boolean list;
        final Set<FieldAttribute> attributes;

        Property(Class<?> type, RealmObjectSchema linked, boolean list, Set<FieldAttribute> attributes) {
            this.type = type;
            this.linked = linked;
            this.list = list;
            this.attributes = attributes;
        }
    }

    private final String className;
    private final Map<String, Property> fields = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /**
     * Any field type is taken here, and no stored object gains the field. Realm's addField refuses
     * a type it cannot store with IllegalArgumentException and adds the column to the existing
     * table.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        Set<FieldAttribute> set = EnumSet.noneOf(FieldAttribute.class);
        set.addAll(Arrays.asList(attributes));
        if (set.contains(FieldAttribute.PRIMARY_KEY)) {
            for (Property property : fields.values()) {
                if (property.attributes.contains(FieldAttribute.PRIMARY_KEY)) {
                    throw new IllegalStateException(className + " already has a primary key");
                }
            }
        }
        return add(fieldName, new Property(fieldType, null, false, set));
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, new Property(null, linked(objectSchema), false, EnumSet.noneOf(FieldAttribute.class)));
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, new Property(null, linked(objectSchema), true, EnumSet.noneOf(FieldAttribute.class)));
    }

    private static RealmObjectSchema linked(RealmObjectSchema objectSchema) {
        if (objectSchema == null) {
            throw new IllegalArgumentException("A linked class is required");
        }
        return objectSchema;
    }

    private RealmObjectSchema add(String fieldName, Property property) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name must not be null or empty");
        }
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, property);
        return this;
    }
}
