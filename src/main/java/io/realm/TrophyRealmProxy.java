/*
 * Backs the Trophy model with a table named class_Trophy that has an integer primary-key column id
 * and a date column earnedAt. Static helpers create or look up the schema and the table, check an
 * existing table against the expected two columns, and copy or insert detached Trophy objects. A
 * cache map ties each source object to a single proxy or row. Instances read and write their row
 * through a ProxyState, filled from the thread-local object context the first time it is needed.
 * Equality and hashing use the realm path, table name and row index, not field values.
 */
package io.realm;

import com.peltavio.android.app.yesno.model.trophy.Trophy;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrophyRealmProxy extends Trophy
        implements TrophyRealmProxyInterface, RealmObjectProxy {
    /**
     * Field names in declaration order, wrapped as unmodifiable in the static block so callers
     * cannot change the list.
     */
    private static final List<String> fieldNames;
    /**
     * Column positions for this table, taken from the object context in initialize; every accessor
     * reads idIndex or earnedAtIndex from here.
     */
    private TrophyColumnInfo columnInfo;
    private ProxyState<Trophy> proxyState;

    static {
        List<String> fieldNameslist = new ArrayList<>();
        fieldNameslist.add("id");
        fieldNameslist.add("earnedAt");
        fieldNames = Collections.unmodifiableList(fieldNameslist);
    }

    /**
     * Package-private; copyOrUpdate fills the thread-local object context before calling this,
     * because initialize reads its state from that context.
     */
    TrophyRealmProxy() {
        if (proxyState == null) initialize();
        proxyState.k();
    }

    /**
     * Copies column info and four values out of the thread-local context into a new ProxyState.
     * Each accessor calls this when proxyState is still null, so setup runs at most once per
     * instance.
     */
    private void initialize() {
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.h.get();
        columnInfo = (TrophyColumnInfo)realmObjectContext.c();
        proxyState = new ProxyState<Trophy>((Class<Trophy>)Trophy.class,this);
        proxyState.a(realmObjectContext.a());
        proxyState.a(realmObjectContext.b());
        proxyState.a(realmObjectContext.d());
        proxyState.a(realmObjectContext.e());
    }

    @Override
    public long getId() {
        if (proxyState == null) initialize();
        proxyState.a().f();
        // Reads the id column as a primitive long; unlike getEarnedAt there is no null check
        // before the read.
        return proxyState.b().f(columnInfo.idIndex);
    }

    @Override
    public void setTrophyId(long trophyId) {
        if (proxyState == null) initialize();
        // Id is the primary key, so this setter never stores a value: when proxyState.j() is true
        // the call does nothing, otherwise it throws RealmException.
        if (!proxyState.j()) {
            proxyState.a().f();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public Date getEarnedAt() {
        if (proxyState == null) initialize();
        proxyState.a().f();
        // A null cell is returned as null rather than as a Date.
        if (proxyState.b().b(columnInfo.earnedAtIndex)) {
            return null;
        }
        return proxyState.b().j(columnInfo.earnedAtIndex);
    }

    @Override
    public void setEarnedAt(Date earnedAt) {
        if (proxyState == null) initialize();
        // There are two write paths. When proxyState.j() is true, the value goes through the row's
        // table with a trailing true flag, and the method returns early if proxyState.c() is
        // false. Otherwise the row is written directly.
        if (proxyState.j()) {
            if (!proxyState.c()) return;
            Row row = proxyState.b();
            // A null date clears the cell instead of storing a value; the else branch below does
            // the same.
            if (earnedAt == null) {
                row.b().a(columnInfo.earnedAtIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.earnedAtIndex, row.c(), earnedAt, true);
        } else {
            proxyState.a().f();
            if (earnedAt == null) {
                proxyState.b().c(columnInfo.earnedAtIndex);
                return;
            } else {
                proxyState.b().a(columnInfo.earnedAtIndex, earnedAt);
                return;
            }
        }
    }

    /**
     * If Trophy is already in the schema it is returned unchanged; otherwise it is created with
     * the id and earnedAt properties.
     */
    public static RealmObjectSchema createSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.c("Trophy")) {
            realmObjectSchema = realmSchema.b("Trophy");
            realmObjectSchema.a(new Property("id", RealmFieldType.INTEGER, true, true, true));
            realmObjectSchema.a(new Property("earnedAt", RealmFieldType.DATE, false, false, false));
        } else {
            realmObjectSchema = realmSchema.a("Trophy");
        }
        return realmObjectSchema;
    }

    /**
     * On first use this creates class_Trophy with an integer id column and a date earnedAt column,
     * then applies table.j and table.b to id. An existing table is returned without any check of
     * its columns.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table;
        if (!sharedRealm.a("class_Trophy")) {
            table = sharedRealm.b("class_Trophy");
            table.a(RealmFieldType.INTEGER, "id", false);
            table.a(RealmFieldType.DATE, "earnedAt", true);
            table.j(table.a("id"));
            table.b("id");
        } else {
            table = sharedRealm.b("class_Trophy");
        }
        return table;
    }

    /**
     * Throws RealmMigrationNeededException on the first mismatch, checking in order: table
     * present, column count, then id and earnedAt by name and type. Extra columns only log a
     * message when allowExtraColumns is true. For example, 3 columns pass with a log entry, while
     * 1 column always fails.
     */
    public static TrophyColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_Trophy")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'Trophy' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_Trophy");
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
        // Maps column name to type so the checks below find columns by name, whatever their
        // position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the per-field checks because the index-based checks that follow use its
        // idIndex and earnedAtIndex.
        final TrophyColumnInfo columnInfo = new TrophyColumnInfo(sharedRealm.i(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        if (table.b(columnInfo.idIndex) && table.n(columnInfo.idIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // The table's primary key column must be the id column, compared by column position.
        if (table.f() != table.a("id")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.l(table.a("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("earnedAt")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'earnedAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("earnedAt") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Date' for field 'earnedAt' in existing Realm file.");
        }
        // Rejected when table.b reports false for the earnedAt column.
        if (!table.b(columnInfo.earnedAtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'earnedAt' is required. Either set @Required to field 'earnedAt' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_Trophy";
    }

    /**
     * Source proxies are checked against this realm first: a mismatch on field c throws, and a
     * matching path h() returns the object as is. Otherwise the method updates the row that has
     * the same id, when update is set and such a row exists, or makes a new copy.
     */
    public static Trophy copyOrUpdate(Realm realm, Trophy object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
        // An object reached twice in one copy resolves to the same proxy, and so to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Trophy) cachedRealmObject;
        } else if (update) {
            Table table = realm.c(Trophy.class);
            long pkColumnIndex = table.f();
            // Finds the row by primary key; -1 means no row has this id, and the call then falls
            // through to a plain copy.
            long rowIndex = table.b(pkColumnIndex, ((TrophyRealmProxyInterface) object).getId());
            if (rowIndex != -1L) {
                try {
                    // The context is filled only so the proxy constructor can read it, and the
                    // finally block runs objectContext.f() even if construction throws.
                    objectContext.a(realm, table.g(rowIndex), realm.f.a(Trophy.class), false, Collections.<String> emptyList());
                    cachedRealmObject = new TrophyRealmProxy();
                    cache.put(object, (RealmObjectProxy) cachedRealmObject);
                } finally {
                    objectContext.f();
                }
            } else {
                update = false;
            }
        }

        Trophy realmObject = null;
        if (update) {
            realmObject = update(realm, (Trophy) cachedRealmObject, object, cache);
        } else {
            realmObject = TrophyRealmProxy.copy(realm, object, update, cache);
        }
        return realmObject;
    }

    /**
     * Creates the row with the source's id as its primary key and caches it before copying
     * earnedAt, so later lookups for the same source find this proxy.
     */
    public static Trophy copy(Realm realm, Trophy newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Trophy) cachedRealmObject;
        } else {
            Trophy realmObject = realm.a(Trophy.class, ((TrophyRealmProxyInterface) newObject).getId(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            TrophyRealmProxyInterface realmObjectSource = (TrophyRealmProxyInterface) newObject;
            TrophyRealmProxyInterface realmObjectCopy = (TrophyRealmProxyInterface) realmObject;
            realmObjectCopy.setEarnedAt(realmObjectSource.getEarnedAt());
            return realmObject;
        }
    }

    /**
     * Writes through native table calls without building proxies and returns the row index; the
     * cache maps each source object to its row. Unlike insertOrUpdate, a null earnedAt leaves the
     * cell untouched, and a row already holding the id is passed to Table.b.
     */
    public static long insert(Realm realm, Trophy object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).j_().b().c();
        }
        Table table = realm.c(Trophy.class);
        long tableNativePtr = table.a();
        TrophyColumnInfo columnInfo = (TrophyColumnInfo) realm.f.a(Trophy.class);
        long pkColumnIndex = table.f();
        Long primaryKeyValue = ((TrophyRealmProxyInterface) object).getId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((TrophyRealmProxyInterface) object).getId());
        }
        // No row has this id, so a new row keyed by the id is added.
        if (rowIndex == -1L) {
            rowIndex = table.a(Long.valueOf(((TrophyRealmProxyInterface) object).getId()), false);
        } else {
            Table.b(primaryKeyValue);
        }
        cache.put(object, Long.valueOf(rowIndex));
        Date realmGet$earnedAt = ((TrophyRealmProxyInterface) object).getEarnedAt();
        if (realmGet$earnedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.earnedAtIndex, rowIndex, realmGet$earnedAt.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Same lookup-or-add as insert, but a found row is reused and its earnedAt is always
     * overwritten, with null written explicitly. For example, inserting id 5 twice, the second
     * time with no date, leaves one row whose earnedAt is null.
     */
    public static long insertOrUpdate(Realm realm, Trophy object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).j_().b().c();
        }
        Table table = realm.c(Trophy.class);
        long tableNativePtr = table.a();
        TrophyColumnInfo columnInfo = (TrophyColumnInfo) realm.f.a(Trophy.class);
        long pkColumnIndex = table.f();
        long rowIndex = -1L;
        Object primaryKeyValue = ((TrophyRealmProxyInterface) object).getId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((TrophyRealmProxyInterface) object).getId());
        }
        if (rowIndex == -1L) {
            rowIndex = table.a(Long.valueOf(((TrophyRealmProxyInterface) object).getId()), false);
        }
        cache.put(object, Long.valueOf(rowIndex));
        Date realmGet$earnedAt = ((TrophyRealmProxyInterface) object).getEarnedAt();
        if (realmGet$earnedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.earnedAtIndex, rowIndex, realmGet$earnedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.earnedAtIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Only earnedAt is copied, because the target row was found by the same id.
     */
    static Trophy update(Realm realm, Trophy realmObject, Trophy newObject, Map<RealmModel, RealmObjectProxy> cache) {
        TrophyRealmProxyInterface realmObjectTarget = (TrophyRealmProxyInterface) realmObject;
        TrophyRealmProxyInterface realmObjectSource = (TrophyRealmProxyInterface) newObject;
        realmObjectTarget.setEarnedAt(realmObjectSource.getEarnedAt());
        return realmObject;
    }

    @Override
    public String toString() {
        // Invalid objects print a fixed marker without reading any field.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        // For id 3 with no date this yields Trophy = [{id:3},{earnedAt:null}].
        StringBuilder stringBuilder = new StringBuilder("Trophy = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{earnedAt:");
        stringBuilder.append(getEarnedAt() != null ? getEarnedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> j_() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal proxies hash alike; the long
        // row index is folded to an int by xoring its two halves.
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

        TrophyRealmProxy aTrophy = (TrophyRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aTrophy.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aTrophy.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aTrophy.proxyState.b().c()) return false;

        return true;
    }

    /**
     * Holds the column positions for id and earnedAt; both copy() and clone() return the
     * superclass b() result cast to this type.
     */
    static final class TrophyColumnInfo extends ColumnInfo
            implements Cloneable {

        public long idIndex;
        public long earnedAtIndex;

        @Override
        public ColumnInfo b() {
            return copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Resolves each column position by name and also records it in a name-to-index map, which
         * is then passed to a.
         */
        TrophyColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);

            this.idIndex = a(path, table, "Trophy", "id");
            indicesMap.put("id", this.idIndex);
            this.earnedAtIndex = a(path, table, "Trophy", "earnedAt");
            indicesMap.put("earnedAt", this.earnedAtIndex);

            a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo rawSrc) {
            final TrophyColumnInfo src = (TrophyColumnInfo) rawSrc;
            this.idIndex = src.idIndex;
            this.earnedAtIndex = src.earnedAtIndex;

            a(src.c());
        }

        public final TrophyColumnInfo copy() {
            return (TrophyColumnInfo) super.b();
        }
    }
}
