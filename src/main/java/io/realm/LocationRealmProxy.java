/*
 * Maps the Location model onto the seven-column table "class_Location", with id as the primary
 * key. LocationColumnInfo looks up each field's column index by name once per table. Each proxy
 * reads and writes its own row through proxyState using those indices. The static helpers build
 * the schema and table, check an existing table against the expected layout, and bring unmanaged
 * Location objects in. They do this either through proxies (copyOrUpdate, copy, update) or by
 * writing straight to the native table (insert, insertOrUpdate). A proxy takes its columnInfo and
 * proxyState from the context in BaseRealm.h, so it must be constructed while that context holds
 * its row, as copyOrUpdate arranges.
 */
package io.realm;

import com.peltavio.android.app.yesno.model.Location;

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

public class LocationRealmProxy extends com.peltavio.android.app.yesno.model.Location
    implements RealmObjectProxy, LocationRealmProxyInterface {

    /**
     * Holds one column index per Location field for a specific table. The indices are only valid
     * for that table's layout, so a new instance or a copy is needed whenever the layout can
     * differ.
     */
    static final class LocationColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Each index is filled in the constructor by a(path, table, "Location", fieldName),
         * matching the field by name rather than by position. A table whose extra columns shift
         * the positions still resolves correctly.
         */
        public long idIndex;
        public long nameIndex;
        public long latitudeIndex;
        public long longitudeIndex;
        public long radiusIndex;
        public long inLocationIndex;
        public long parentIdIndex;

        /**
         * b() and clone() both go through copy(), which casts the result of super.b(), so a copy
         * keeps the LocationColumnInfo type and its seven index fields.
         */
        @Override
        public ColumnInfo b() {
            return copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        LocationColumnInfo(String path, Table table) {
            // The map is sized for the seven fields and receives every name/index pair. It is
            // handed to a(indicesMap) only after all seven lookups have finished.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(7);

            idIndex = a(path, table, "Location", "id");
            indicesMap.put("id", idIndex);

            nameIndex = a(path, table, "Location", "name");
            indicesMap.put("name", nameIndex);

            latitudeIndex = a(path, table, "Location", "latitude");
            indicesMap.put("latitude", latitudeIndex);

            longitudeIndex = a(path, table, "Location", "longitude");
            indicesMap.put("longitude", longitudeIndex);

            radiusIndex = a(path, table, "Location", "radius");
            indicesMap.put("radius", radiusIndex);

            inLocationIndex = a(path, table, "Location", "inLocation");
            indicesMap.put("inLocation", inLocationIndex);

            parentIdIndex = a(path, table, "Location", "parentId");
            indicesMap.put("parentId", parentIdIndex);

            a(indicesMap);
        }

        /**
         * Overwrites all seven indices with the other instance's values, then passes other.c() to
         * a(...). Passing anything other than a LocationColumnInfo fails at the cast with
         * ClassCastException before any field changes.
         */
        @Override
        public final void a(ColumnInfo other) {
            final LocationColumnInfo otherInfo = (LocationColumnInfo) other;
            this.idIndex = otherInfo.idIndex;
            this.nameIndex = otherInfo.nameIndex;
            this.latitudeIndex = otherInfo.latitudeIndex;
            this.longitudeIndex = otherInfo.longitudeIndex;
            this.radiusIndex = otherInfo.radiusIndex;
            this.inLocationIndex = otherInfo.inLocationIndex;
            this.parentIdIndex = otherInfo.parentIdIndex;

            a(otherInfo.c());
        }

        public final LocationColumnInfo copy() {
            return (LocationColumnInfo) super.b();
        }
    }
    /**
     * Both fields stay null until initialize() runs. Each accessor checks proxyState for null
     * first, so the setup happens on first use if the constructor did not already do it.
     */
    private LocationColumnInfo columnInfo;
    private ProxyState proxyState;
    /**
     * The names are in the same order as the constructor's lookups and the columns added in
     * createTable. The list is wrapped as unmodifiable, so callers cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("latitude");
        fieldNames.add("longitude");
        fieldNames.add("radius");
        fieldNames.add("inLocation");
        fieldNames.add("parentId");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState is always null here, so initialize() runs before proxyState.k() is called.
     */
    LocationRealmProxy() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.k();
    }

    /**
     * Reads the context object from BaseRealm.h. It takes columnInfo from context.c() and passes
     * context.a(), b(), d() and e() into a new ProxyState bound to this proxy. The context must
     * already hold the values for the intended row, which copyOrUpdate sets up just before
     * constructing a proxy.
     */
    private void initialize() {
        final BaseRealm.RealmObjectContext context = ((BaseRealm.RealmObjectContext) BaseRealm.h.get());
        this.columnInfo = (LocationColumnInfo) context.c();
        this.proxyState = new ProxyState<com.peltavio.android.app.yesno.model.Location>(com.peltavio.android.app.yesno.model.Location.class, this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    public int getId() {
        if (proxyState == null) {
            initialize();
        }
        // Every getter calls f() on proxyState.a() before reading the row. The setters do the same
        // in their second branch.
        proxyState.a().f();
        // The column is read as a long and cast to int, which keeps only the low 32 bits. For
        // example, a stored 4294967297 comes back as 1.
        return (int) proxyState.b().f(columnInfo.idIndex);
    }

    @Override
    public String getName() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().f();
        return proxyState.b().k(columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        if (proxyState == null) {
            initialize();
        }
        // There are two write paths. When proxyState.j() is true, the write happens only if
        // proxyState.c() is also true, and it goes through the row's table b() with the row index
        // row.c() and a trailing true. Otherwise, a().f() runs first and the row is written
        // directly.
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                // A null name is written with the three-argument null setter instead of passing
                // null as a string value. The same split appears in the direct branch below, which
                // uses c(index).
                if (value == null) {
                    row.b().a(columnInfo.nameIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.nameIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().f();
            if (value == null) {
                proxyState.b().c(columnInfo.nameIndex);
            } else {
                proxyState.b().a(columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    public double getLatitude() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().f();
        return proxyState.b().i(columnInfo.latitudeIndex);
    }

    @Override
    public void setLatitude(double value) {
        if (proxyState == null) {
            initialize();
        }
        // This uses the same two-path write as setName. A primitive double has no null case, so
        // each path makes a single call. setLongitude, setRadius and setInLocation follow the
        // identical pattern.
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.latitudeIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().f();
            proxyState.b().a(columnInfo.latitudeIndex, value);
        }
    }

    @Override
    public double getLongitude() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().f();
        return proxyState.b().i(columnInfo.longitudeIndex);
    }

    @Override
    public void setLongitude(double value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.longitudeIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().f();
            proxyState.b().a(columnInfo.longitudeIndex, value);
        }
    }

    @Override
    public double getRadius() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().f();
        return proxyState.b().i(columnInfo.radiusIndex);
    }

    @Override
    public void setRadius(double value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.radiusIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().f();
            proxyState.b().a(columnInfo.radiusIndex, value);
        }
    }

    @Override
    public boolean isInLocation() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().f();
        // The boolean column is read with g(index), while the double columns use i(index).
        return proxyState.b().g(columnInfo.inLocationIndex);
    }

    @Override
    public void setInLocation(boolean value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.inLocationIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().f();
            proxyState.b().a(columnInfo.inLocationIndex, value);
        }
    }

    @Override
    public Long getParentId() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().f();
        // parentId is the one nullable numeric column. b(index) is checked first, so a null cell
        // returns null instead of being read as a number.
        if (proxyState.b().b(columnInfo.parentIdIndex)) {
            return null;
        }
        // Casting the primitive long to Long boxes it. A stored 42 comes back as Long 42.
        return (java.lang.Long) proxyState.b().f(columnInfo.parentIdIndex);
    }

    @Override
    public void setParentId(Long value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                // value.longValue() is only reached after the null check, so setting a null
                // parentId never unboxes null.
                if (value == null) {
                    row.b().a(columnInfo.parentIdIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.parentIdIndex, row.c(), value.longValue(), true);
                }
            }
        } else {
            proxyState.a().f();
            if (value == null) {
                proxyState.b().c(columnInfo.parentIdIndex);
            } else {
                proxyState.b().a(columnInfo.parentIdIndex, value.longValue());
            }
        }
    }

    /**
     * The schema is built only when realmSchema.c("Location") is false. Otherwise, the existing
     * entry from a("Location") is returned unchanged. Only id passes true for all three Property
     * flags. name and parentId pass false as the last flag, matching the two columns that
     * createTable creates with a true third argument.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        final RealmObjectSchema realmObjectSchema;
        if (!realmSchema.c("Location")) {
            realmObjectSchema = realmSchema.b("Location");
            realmObjectSchema.a(new Property("id", RealmFieldType.INTEGER, true, true, true));
            realmObjectSchema.a(new Property("name", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("latitude", RealmFieldType.DOUBLE, false, false, true));
            realmObjectSchema.a(new Property("longitude", RealmFieldType.DOUBLE, false, false, true));
            realmObjectSchema.a(new Property("radius", RealmFieldType.DOUBLE, false, false, true));
            realmObjectSchema.a(new Property("inLocation", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.a(new Property("parentId", RealmFieldType.INTEGER, false, false, false));
        } else {
            realmObjectSchema = realmSchema.a("Location");
        }
        return realmObjectSchema;
    }

    /**
     * The columns are added in FIELD_NAMES order. The true third argument is used only for name
     * and parentId, which are the same columns that validateTable requires b(index) to be true
     * for. If the table already exists, it is returned as is and no columns are added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        final Table table;
        if (!sharedRealm.a("class_Location")) {
            table = sharedRealm.b("class_Location");
            table.a(RealmFieldType.INTEGER, "id", false);
            table.a(RealmFieldType.STRING, "name", true);
            table.a(RealmFieldType.DOUBLE, "latitude", false);
            table.a(RealmFieldType.DOUBLE, "longitude", false);
            table.a(RealmFieldType.DOUBLE, "radius", false);
            table.a(RealmFieldType.BOOLEAN, "inLocation", false);
            table.a(RealmFieldType.INTEGER, "parentId", true);
            // These two calls involve only the id column. validateTable later requires id to be
            // both the table's f() column and l() true.
            table.j(table.a("id"));
            table.b("id");
        } else {
            table = sharedRealm.b("class_Location");
        }
        return table;
    }

    /**
     * The checks run in a fixed order: the table exists, then the column count, then for each
     * field its presence, type and nullability. The first failure throws. A missing table or fewer
     * than seven columns always throws. More than seven only throws when allowExtraColumns is
     * false. For example, 8 columns with allowExtraColumns true is logged and validation
     * continues, while 6 columns always throws.
     */
    public static LocationColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_Location")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'Location' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.b("class_Location");
        final long columnCount = table.d();
        if (columnCount != 7) {
            if (columnCount < 7) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is less than expected - expected 7 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.b("Field count is more than expected - expected 7 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is more than expected - expected 7 but was " + columnCount);
            }
        }
        // Collects every column's name and type, extra columns included, so each field below can
        // be checked by name regardless of its position.
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // The column info is built before the per-field checks, from the table as it is now. It is
        // returned only if every check passes.
        final LocationColumnInfo columnInfo = new LocationColumnInfo(sharedRealm.i(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // If id is nullable and n(idIndex) is not -1, this throws IllegalStateException rather
        // than RealmMigrationNeededException.
        if (table.b(columnInfo.idIndex) && table.n(columnInfo.idIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        if (table.f() != table.a("id")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.l(table.a("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        // name must be nullable (b is true), latitude, longitude, radius and inLocation must not
        // be, and parentId must be. These match the third arguments used in createTable.
        if (!table.b(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("latitude")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'latitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("latitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'double' for field 'latitude' in existing Realm file.");
        }
        if (table.b(columnInfo.latitudeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'latitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'latitude' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("longitude")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'longitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'double' for field 'longitude' in existing Realm file.");
        }
        if (table.b(columnInfo.longitudeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'longitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'longitude' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("radius")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'radius' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("radius") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'double' for field 'radius' in existing Realm file.");
        }
        if (table.b(columnInfo.radiusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'radius' does support null values in the existing Realm file. Use corresponding boxed type for field 'radius' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("inLocation")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'inLocation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("inLocation") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'boolean' for field 'inLocation' in existing Realm file.");
        }
        if (table.b(columnInfo.inLocationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'inLocation' does support null values in the existing Realm file. Use corresponding boxed type for field 'inLocation' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("parentId")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'parentId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("parentId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Long' for field 'parentId' in existing Realm file.");
        }
        if (!table.b(columnInfo.parentIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'parentId' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'parentId' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * This is the same literal used by createTable and validateTable, and changing one without the
     * others would make them disagree.
     */
    public static String getTableName() {
        return "class_Location";
    }

    public static Location copyOrUpdate(Realm realm, Location object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Throws when object is a proxy attached to a realm whose c differs from this realm's c.
        // This check comes before the same-path shortcut below, so such an object is rejected even
        // when it comes from the same file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).j_().a() != null && ((RealmObjectProxy) object).j_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Already managed by this Realm: nothing to copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).j_().a() != null && ((RealmObjectProxy) object).j_().a().h().equals(realm.h())) {
            return object;
        }
        // The context is fetched here but used only when update is true and a row with the same id
        // exists.
        final BaseRealm.RealmObjectContext objectContext = ((BaseRealm.RealmObjectContext) BaseRealm.h.get());
        // A cache hit returns the result made earlier in this copy, so an object reached twice is
        // copied once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Location) cachedRealmObject;
        }
        Location realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.c(com.peltavio.android.app.yesno.model.Location.class);
            final long pkColumnIndex = table.f();
            // Finds the row whose primary key equals the object's id. A result of -1 means no row
            // has that id.
            long rowIndex = table.b(pkColumnIndex, ((LocationRealmProxyInterface) object).getId());
            if (rowIndex != -1L) {
                try {
                    // Points the context at the found row so that the new proxy's initialize()
                    // picks it up. The finally block calls objectContext.f() even if construction
                    // throws. The proxy is cached before update writes any fields.
                    objectContext.a(realm, table.g(rowIndex), realm.f.a(com.peltavio.android.app.yesno.model.Location.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.LocationRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            } else {
                // When no row has that id, the update request turns into a plain copy that creates
                // a new row.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the row with the source's id through realm.a(...). It caches the new object before
     * copying the six other fields through the setters. id itself is never set again.
     */
    public static Location copy(Realm realm, Location newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Location) cachedRealmObject;
        } else {
            Location realmObject = realm.a(com.peltavio.android.app.yesno.model.Location.class, ((LocationRealmProxyInterface) newObject).getId(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((LocationRealmProxyInterface) realmObject).setName(((LocationRealmProxyInterface) newObject).getName());
            ((LocationRealmProxyInterface) realmObject).setLatitude(((LocationRealmProxyInterface) newObject).getLatitude());
            ((LocationRealmProxyInterface) realmObject).setLongitude(((LocationRealmProxyInterface) newObject).getLongitude());
            ((LocationRealmProxyInterface) realmObject).setRadius(((LocationRealmProxyInterface) newObject).getRadius());
            ((LocationRealmProxyInterface) realmObject).setInLocation(((LocationRealmProxyInterface) newObject).isInLocation());
            ((LocationRealmProxyInterface) realmObject).setParentId(((LocationRealmProxyInterface) newObject).getParentId());
            return realmObject;
        }
    }

    /**
     * Writes straight to the native table without creating a proxy and returns the row index. An
     * object already managed by this realm returns its own row index. A null name or parentId is
     * skipped, so those cells keep whatever the new row starts with.
     */
    public static long insert(Realm realm, Location object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).j_().a() != null && ((RealmObjectProxy) object).j_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).j_().b().c();
        }
        Table table = realm.c(com.peltavio.android.app.yesno.model.Location.class);
        long tableNativePtr = table.a();
        LocationColumnInfo columnInfo = (LocationColumnInfo) realm.f.a(com.peltavio.android.app.yesno.model.Location.class);
        long pkColumnIndex = table.f();
        Number primaryKeyValue = ((LocationRealmProxyInterface) object).getId();
        long rowIndex = -1L;
        // getId() returns an int that is boxed into primaryKeyValue, so the value is never null
        // and the lookup always runs.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((LocationRealmProxyInterface) object).getId());
        }
        if (rowIndex == -1L) {
            // When no row has this id, a new row is created with the id as its key.
            rowIndex = table.a(primaryKeyValue, false);
        } else {
            // A row with this primary key already exists.
            Table.b(primaryKeyValue);
        }
        // Records the row index for this source object so that callers holding the same cache can
        // reuse it.
        cache.put(object, rowIndex);
        String realmGet$name = ((LocationRealmProxyInterface)object).getName();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((LocationRealmProxyInterface)object).getLatitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((LocationRealmProxyInterface)object).getLongitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.radiusIndex, rowIndex, ((LocationRealmProxyInterface)object).getRadius(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.inLocationIndex, rowIndex, ((LocationRealmProxyInterface)object).isInLocation(), false);
        Number realmGet$parentId = ((LocationRealmProxyInterface)object).getParentId();
        if (realmGet$parentId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.parentIdIndex, rowIndex, realmGet$parentId.longValue(), false);
        }
        return rowIndex;
    }

    /**
     * Uses the same lookup as insert, but an existing row with the same id is reused and every
     * non-key column is overwritten. A null name or parentId is written as an explicit null
     * through nativeSetNull instead of being skipped.
     */
    public static long insertOrUpdate(Realm realm, Location object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).j_().a() != null && ((RealmObjectProxy) object).j_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).j_().b().c();
        }
        Table table = realm.c(com.peltavio.android.app.yesno.model.Location.class);
        long tableNativePtr = table.a();
        LocationColumnInfo columnInfo = (LocationColumnInfo) realm.f.a(com.peltavio.android.app.yesno.model.Location.class);
        long pkColumnIndex = table.f();
        long rowIndex = -1L;
        Number primaryKeyValue = ((LocationRealmProxyInterface) object).getId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((LocationRealmProxyInterface)object).getId());
        }
        if (rowIndex == -1L) {
            rowIndex = table.a(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        String realmGet$name = ((LocationRealmProxyInterface)object).getName();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((LocationRealmProxyInterface)object).getLatitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((LocationRealmProxyInterface)object).getLongitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.radiusIndex, rowIndex, ((LocationRealmProxyInterface)object).getRadius(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.inLocationIndex, rowIndex, ((LocationRealmProxyInterface)object).isInLocation(), false);
        Number realmGet$parentId = ((LocationRealmProxyInterface)object).getParentId();
        if (realmGet$parentId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.parentIdIndex, rowIndex, realmGet$parentId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentIdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Copies the six non-key fields onto an existing managed object through its setters. id is
     * left as is because the row was found by that id. The cache parameter is not read here.
     */
    static com.peltavio.android.app.yesno.model.Location update(Realm realm, com.peltavio.android.app.yesno.model.Location realmObject, com.peltavio.android.app.yesno.model.Location newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((LocationRealmProxyInterface) realmObject).setName(((LocationRealmProxyInterface) newObject).getName());
        ((LocationRealmProxyInterface) realmObject).setLatitude(((LocationRealmProxyInterface) newObject).getLatitude());
        ((LocationRealmProxyInterface) realmObject).setLongitude(((LocationRealmProxyInterface) newObject).getLongitude());
        ((LocationRealmProxyInterface) realmObject).setRadius(((LocationRealmProxyInterface) newObject).getRadius());
        ((LocationRealmProxyInterface) realmObject).setInLocation(((LocationRealmProxyInterface) newObject).isInLocation());
        ((LocationRealmProxyInterface) realmObject).setParentId(((LocationRealmProxyInterface) newObject).getParentId());
        return realmObject;
    }

    @Override
    public String toString() {
        // An object that fails RealmObject.b(this) yields "Invalid object" without reading any
        // column.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        // The output looks like Location =
        // [{id:3},{name:null},{latitude:1.5},{longitude:2.0},{radius:100.0},{inLocation:true},{parentId:null}].
        // A null name or parentId prints the text null.
        StringBuilder stringBuilder = new StringBuilder("Location = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(getLatitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(getLongitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{radius:");
        stringBuilder.append(getRadius());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inLocation:");
        stringBuilder.append(isInLocation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentId:");
        stringBuilder.append(getParentId() != null ? getParentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * copyOrUpdate, insert and insertOrUpdate read another object's realm and row through this
     * method.
     */
    @Override
    public ProxyState j_() {
        return proxyState;
    }

    // Identity is based on the Realm path, the table name and the row index.
    @Override
    public int hashCode() {
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        // Starts from 17 and multiplies by 31 before adding each part. The long row index is
        // folded to an int by XOR of its high and low 32 bits. For example, row 5 contributes 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are of the same class and have the same realm path,
     * table name and row index. These are the same three values that hashCode uses, so equal
     * proxies hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocationRealmProxy aLocation = (LocationRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aLocation.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aLocation.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aLocation.proxyState.b().c()) return false;

        return true;
    }

}
