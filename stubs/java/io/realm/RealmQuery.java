/*
 * Stands in for Realm Java 2.x: io.realm.RealmQuery over the in-memory store, under Realm's own
 * member names (findAllAsync and findAllSortedAsync: the app waits for their results to load
 * through a change listener). Field names are those of the model's fields; "a.b" follows a link
 * or every element of a list.
 */
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** A copy with the conditions given so far, which later conditions on this query leave alone. */
    private RealmQuery(RealmQuery<E> query) {
        this(query.realm, query.clazz);
        conditions.addAll(query.conditions);
    }

    // ---- conditions ----

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        List<Field> path = path(fieldName);
        conditions.add(object -> {
            for (Object found : values(object, path)) {
                // The field's type is checked only here, when a non-null value is read, and a
                // field that is not a Date throws ClassCastException. Realm rejects such a field
                // with IllegalArgumentException in greaterThan itself.
                if (found != null && ((Date) found).after(value)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        List<Field> path = path(fieldName);
        conditions.add(object -> {
            for (Object found : values(object, path)) {
                if (found != null) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        List<Field> path = path(fieldName);
        // Values are not checked against the field's type, so a Long compared with a String field,
        // or an equalTo on a link or list field, just matches nothing. Realm throws
        // IllegalArgumentException for such a type mismatch when the condition is added.
        Object wanted = RealmStore.convert(value, path.get(path.size() - 1).getType());
        conditions.add(object -> {
            for (Object found : values(object, path)) {
                if (Objects.equals(found, wanted)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    // ---- finds ----

    public E findFirst() {
        realm.checkIfValid();
        for (E object : realm.store.all(clazz)) {
            if (matches(object)) {
                return object;
            }
        }
        return null;
    }

    public RealmResults<E> findAllAsync() {
        realm.checkIfValid();
        return new RealmResults<>(realm, new RealmQuery<>(this), null, null);
    }

    public RealmResults<E> findAllSortedAsync(String fieldName, Sort sortOrder) {
        return findAllSortedAsync(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> findAllSortedAsync(String[] fieldNames, Sort[] sortOrders) {
        realm.checkIfValid();
        if (fieldNames == null || sortOrders == null || fieldNames.length == 0) {
            throw new IllegalArgumentException("fieldNames and sortOrders must be given");
        }
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Field[] fields = new Field[fieldNames.length];
        for (int i = 0; i < fieldNames.length; i++) {
            fields[i] = RealmStore.field(clazz, fieldNames[i]);
        }
        return new RealmResults<>(realm, new RealmQuery<>(this), fields, sortOrders.clone());
    }

    public Number max(String fieldName) {
        realm.checkIfValid();
        Field field = RealmStore.field(clazz, fieldName);
        Class<?> type = field.getType();
        boolean integral = type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class;
        if (!integral && type != double.class && type != Double.class && type != float.class && type != Float.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch - not a number.");
        }
        Number max = null;
        for (E object : realm.store.all(clazz)) {
            if (!matches(object)) {
                continue;
            }
            Number value = (Number) RealmStore.get(object, field);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        if (max == null) {
            return null;
        }
        if (integral) {
            return max.longValue();
        }
        return max;
    }

    // ---- evaluation ----

    /** The objects that match now, in store order, sorted when fields are given. */
    List<E> run(Field[] sortFields, Sort[] sortOrders) {
        List<E> found = new ArrayList<>();
        for (E object : realm.store.all(clazz)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        if (sortFields != null) {
            Collections.sort(found, comparator(sortFields, sortOrders));
        }
        return found;
    }

    private boolean matches(E object) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(object)) {
                return false;
            }
        }
        return true;
    }

    private static Comparator<Object> comparator(Field[] fields, Sort[] orders) {
        return (left, right) -> {
            for (int i = 0; i < fields.length; i++) {
                int order = compare(RealmStore.get(left, fields[i]), RealmStore.get(right, fields[i]));
                if (order != 0) {
                    return orders[i] == Sort.DESCENDING ? -order : order;
                }
            }
            return 0;
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object left, Object right) {
        if (left == null || right == null) {
            return left == right ? 0 : left == null ? -1 : 1;
        }
        if (left instanceof Number && right instanceof Number) {
            return Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue());
        }
        if (left instanceof Comparable) {
            return ((Comparable) left).compareTo(right);
        }
        throw new IllegalArgumentException("Cannot sort on a field of type " + left.getClass().getSimpleName());
    }

    /** The fields named by a path such as "users.id", checked against the model classes. */
    private List<Field> path(String fieldName) {
        if (fieldName == null) {
            throw new IllegalArgumentException("Non-null field name required.");
        }
        List<Field> path = new ArrayList<>();
        Class<?> type = clazz;
        for (String name : fieldName.split("\\.", -1)) {
            if (type == null) {
                throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' does not link to objects.");
            }
            Field field = RealmStore.field(type, name);
            path.add(field);
            type = linkedClass(field);
        }
        return path;
    }

    private static Class<?> linkedClass(Field field) {
        if (RealmModel.class.isAssignableFrom(field.getType())) {
            return field.getType();
        }
        if (RealmList.class.isAssignableFrom(field.getType()) && field.getGenericType() instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        }
        return null;
    }

    /** The values at the end of a path; a list along the way gives the values of all its elements. */
    private static List<Object> values(Object object, List<Field> path) {
        List<Object> current = new ArrayList<>();
        current.add(object);
        for (int i = 0; i < path.size(); i++) {
            List<Object> next = new ArrayList<>();
            for (Object holder : current) {
                if (holder == null) {
                    continue;
                }
                Object value = RealmStore.get(holder, path.get(i));
                if (value instanceof RealmList && i < path.size() - 1) {
                    next.addAll((RealmList<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }
}
