/*
 * Proxy subclass of the HashTag model that keeps its two fields, a long primary-key id and a
 * nullable text string, in a database row reached through a ProxyState rather than in Java fields.
 * Static helpers create the schema and table, check an existing table against the two expected
 * columns, and copy, insert or update standalone objects into a Realm matched by id. Column
 * indices are resolved once into HashTagColumnInfo and reused by every accessor. The constructor
 * and each accessor build the proxy state on first use from the thread-local context BaseRealm.h.
 * Equality and hashing depend only on realm path, table name and row index.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HashTagRealmProxy extends com.peltavio.android.app.yesno.model.HashTag
    implements RealmObjectProxy, HashTagRealmProxyInterface {

    /**
     * Holds the column indices of id and text in one HashTag table so accessors do not look
     * columns up by name on every call.
     */
    static final class HashTagColumnInfo extends ColumnInfo
        implements Cloneable {

        public long idIndex;
        public long textIndex;

        /**
         * Each index is resolved by class and field name through a(path, table, ...) and also
         * stored in a name-to-index map handed to a(indicesMap), so the fields and the map hold
         * the same numbers.
         */
        HashTagColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.idIndex = a(path, table, "HashTag", "id");
            indicesMap.put("id", this.idIndex);
            this.textIndex = a(path, table, "HashTag", "text");
            indicesMap.put("text", this.textIndex);

            a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo src) {
            final HashTagColumnInfo srcInfo = (HashTagColumnInfo) src;
            this.idIndex = srcInfo.idIndex;
            this.textIndex = srcInfo.textIndex;

            a(srcInfo.c());
        }

        @Override
        public ColumnInfo b() {
            return copy();
        }

        /**
         * The superclass b() produces the duplicate and the result is cast back; b() and clone()
         * both route here.
         */
        public final HashTagColumnInfo copy() {
            return (HashTagColumnInfo) super.b();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }
    }
    /**
     * Both fields stay null until initProxy runs, which is why every accessor checks proxyState
     * first.
     */
    private HashTagColumnInfo columnInfo;
    private ProxyState<com.peltavio.android.app.yesno.model.HashTag> proxyState;
    /**
     * Field names in declaration order, wrapped so callers cannot add or remove entries.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("text");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState is always null when the constructor body starts, so initProxy always runs here
     * and reads whatever the thread-local context holds at that moment; copyOrUpdate fills that
     * context just before calling new.
     */
    HashTagRealmProxy() {
        if (proxyState == null) {
            initProxy();
        }
        proxyState.k();
    }

    /**
     * The column info is taken from the context before the ProxyState is built, and the four
     * further context values are then passed into the state; calling this with an empty context
     * leaves the proxy without a realm or row.
     */
    private void initProxy() {
        final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
        this.columnInfo = (HashTagColumnInfo) context.c();
        this.proxyState = new ProxyState<com.peltavio.android.app.yesno.model.HashTag>(com.peltavio.android.app.yesno.model.HashTag.class, this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public long getId() {
        if (proxyState == null) {
            initProxy();
        }
        proxyState.a().f();
        // Reads the id as a long from the bound row using the cached column index.
        return (long) proxyState.b().f(columnInfo.idIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String getText() {
        if (proxyState == null) {
            initProxy();
        }
        proxyState.a().f();
        // Can return null, since createTable adds the text column as nullable.
        return (java.lang.String) proxyState.b().k(columnInfo.textIndex);
    }

    @Override
    public void setText(String value) {
        if (proxyState == null) {
            initProxy();
        }
        // When j() is true, writing happens only if c() is also true, and then goes straight to
        // the row's table with the row index and a trailing true flag; otherwise the write goes
        // through the row itself after the realm's f() call. In both branches a null value takes a
        // separate null-setting call instead of passing null as a string.
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.textIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.textIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().f();
            if (value == null) {
                proxyState.b().c(columnInfo.textIndex);
            } else {
                proxyState.b().a(columnInfo.textIndex, value);
            }
        }
    }

    /**
     * An existing HashTag class is returned as found, with no check that its properties match the
     * two declared here.
     */
    public static RealmObjectSchema createSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.c("HashTag")) {
            realmObjectSchema = realmSchema.b("HashTag");
            realmObjectSchema.a(new Property("id", RealmFieldType.INTEGER, true, true, true));
            realmObjectSchema.a(new Property("text", RealmFieldType.STRING, false, false, false));
        } else {
            realmObjectSchema = realmSchema.a("HashTag");
        }
        return realmObjectSchema;
    }

    /**
     * The table name carries the "class_" prefix; id is added with the false flag and text with
     * the true flag, matching the nullability validateTable expects. The j and b calls on id then
     * set up what validateTable later requires: a search index and the primary key on id.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table;
        if (!sharedRealm.a("class_HashTag")) {
            table = sharedRealm.b("class_HashTag");
            table.a(RealmFieldType.INTEGER, "id", false);
            table.a(RealmFieldType.STRING, "text", true);
            table.j(table.a("id"));
            table.b("id");
        } else {
            table = sharedRealm.b("class_HashTag");
        }
        return table;
    }

    /**
     * Checks run in a fixed order and the first failure throws. Fewer than two columns always
     * fails; more than two fails unless allowExtraColumns is true, in which case it is only
     * logged, so a table with 3 columns and the flag set passes this stage.
     */
    public static HashTagColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        Table table;
        if (!sharedRealm.a("class_HashTag")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'HashTag' class is missing from the schema for this Realm.");
        }
        table = sharedRealm.b("class_HashTag");
        final long columnCount = table.d();
        if (columnCount != 2) {
            if (columnCount < 2) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is less than expected - expected 2 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.b("Field count is more than expected - expected 2 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is more than expected - expected 2 but was " + columnCount);
            }
        }
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            // Builds a name-to-type map over every column, including any extra ones allowed above.
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the per-field checks because the nullability test on id below needs the
        // resolved column indices.
        final HashTagColumnInfo columnInfo = new HashTagColumnInfo(sharedRealm.i(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // This case throws IllegalStateException rather than a migration exception: the id column
        // reports b() true and n finds something other than -1.
        if (table.b(columnInfo.idIndex) && table.n(columnInfo.idIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        if (table.f() != table.a("id")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.l(table.a("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("text")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'text' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("text") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'text' in existing Realm file.");
        }
        // The text column must pass b(), the same test applied to id above, or opening fails with
        // a migration exception.
        if (!table.b(columnInfo.textIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'text' is required. Either set @Required to field 'text' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_HashTag";
    }

    /**
     * Decision order: an object from another thread's Realm is rejected; an object already managed
     * by a Realm with this path is returned unchanged; a source already in the cache returns its
     * earlier copy. With update true and a row already holding the same id, that row is wrapped
     * and overwritten; in every other case a new row is made through copy.
     */
    public static com.peltavio.android.app.yesno.model.HashTag copyOrUpdate(Realm realm, com.peltavio.android.app.yesno.model.HashTag object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().h().equals(realm.h())) {
            return object;
        }
	    final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.peltavio.android.app.yesno.model.HashTag) cachedRealmObject;
        } else {
            com.peltavio.android.app.yesno.model.HashTag realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.c(com.peltavio.android.app.yesno.model.HashTag.class);
                long pkColumnIndex = table.f();
                long rowIndex = table.b(pkColumnIndex, ((HashTagRealmProxyInterface) object).getId());
                if (rowIndex != -1L) {
                    try {
                        // The context must be filled before the constructor runs because the
                        // constructor reads it; the finally block clears it with f() even if
                        // construction throws, so the next proxy never picks up this row.
                        objectContext.a(realm, table.g(rowIndex), realm.f.a(com.peltavio.android.app.yesno.model.HashTag.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.HashTagRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.f();
                    }
                } else {
                    // No row has this id, so a new one is created instead and update is never
                    // called.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates the row with the source's id as primary key, then maps the source to the new proxy
     * in the cache before setting text so later lookups in the same pass reuse it.
     */
    public static com.peltavio.android.app.yesno.model.HashTag copy(Realm realm, com.peltavio.android.app.yesno.model.HashTag newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.peltavio.android.app.yesno.model.HashTag) cachedRealmObject;
        } else {
            com.peltavio.android.app.yesno.model.HashTag realmObject = realm.a(com.peltavio.android.app.yesno.model.HashTag.class, ((HashTagRealmProxyInterface) newObject).getId(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((HashTagRealmProxyInterface) realmObject).setText(((HashTagRealmProxyInterface) newObject).getText());
            return realmObject;
        }
    }

    /**
     * An object already managed by this Realm only yields its existing row index. primaryKeyValue
     * is autoboxed from a long, so it is never null and the search by id always runs.
     */
    public static long insert(Realm realm, com.peltavio.android.app.yesno.model.HashTag object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).j_().b().c();
        }
        Table table = realm.c(com.peltavio.android.app.yesno.model.HashTag.class);
        long tableNativePtr = table.a();
        HashTagColumnInfo columnInfo = (HashTagColumnInfo) realm.f.a(com.peltavio.android.app.yesno.model.HashTag.class);
        long pkColumnIndex = table.f();
        Long primaryKeyValue = ((HashTagRealmProxyInterface) object).getId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((HashTagRealmProxyInterface) object).getId());
        }
        if (rowIndex == -1L) {
            rowIndex = table.a(((HashTagRealmProxyInterface) object).getId(), false);
        } else {
            // A row with this id already exists; the key goes to Table.b and the row is not
            // rewritten.
            Table.b(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$text = ((HashTagRealmProxyInterface) object).getText();
        // Text is written only when non-null; a null leaves the new row's column as created.
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        }
        return rowIndex;
    }

    /**
     * Unlike insert, a row that already has this id is reused and overwritten. Text is always
     * written, with null set explicitly, so old text does not survive an update to null.
     */
    public static long insertOrUpdate(Realm realm, com.peltavio.android.app.yesno.model.HashTag object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).j_().b().c();
        }
        Table table = realm.c(com.peltavio.android.app.yesno.model.HashTag.class);
        long tableNativePtr = table.a();
        HashTagColumnInfo columnInfo = (HashTagColumnInfo) realm.f.a(com.peltavio.android.app.yesno.model.HashTag.class);
        long pkColumnIndex = table.f();
        long rowIndex = -1L;
        Object primaryKeyValue = Long.valueOf(((HashTagRealmProxyInterface) object).getId());
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((HashTagRealmProxyInterface) object).getId());
        }
        if (rowIndex == -1L) {
            rowIndex = table.a(((HashTagRealmProxyInterface) object).getId(), false);
        }
        cache.put(object, rowIndex);
        String realmGet$text = ((HashTagRealmProxyInterface) object).getText();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Only text is copied; id is left as it is because it is the key that found realmObject.
     */
    static com.peltavio.android.app.yesno.model.HashTag update(Realm realm, com.peltavio.android.app.yesno.model.HashTag realmObject, com.peltavio.android.app.yesno.model.HashTag newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((HashTagRealmProxyInterface) realmObject).setText(((HashTagRealmProxyInterface) newObject).getText());
        return realmObject;
    }

    @Override
    public String toString() {
        // For a valid object with id 5 and text "news" the result is "HashTag =
        // [{id:5},{text:news}]".
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("HashTag = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(getText() != null ? getText() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> j_() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and row index with the usual 17 and 31 multipliers; the long
     * row index is folded by XOR of its high and low 32 bits. Any two proxies equal under equals
     * give the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HashTagRealmProxy aHashTag = (HashTagRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aHashTag.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aHashTag.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.b().c() == aHashTag.proxyState.b().c();
    }

}
