/*
 * Backs a Response model object with a row in the class_Response table, reading and writing its
 * string 'answer' column and its 'profile' link to a User row through a ProxyState that holds the
 * realm and row. Static helpers create the schema and table on first use, creating the User side
 * first when it is absent, and check an existing table's columns before use. Other static helpers
 * copy or insert Response objects, recursing into User through UserRealmProxy. Each accessor
 * injects its context from BaseRealm.h when none is set yet, so any of them may be called first.
 */
package io.realm;

import com.peltavio.android.app.yesno.model.Response;
import com.peltavio.android.app.yesno.model.User;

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

public class ResponseRealmProxy extends Response
    implements RealmObjectProxy, ResponseRealmProxyInterface {

    /**
     * Holds the column index of each Response field. Each index is looked up by name once in the
     * constructor and also registered in a name-to-index map.
     */
    static final class ResponseColumnInfo extends ColumnInfo
        implements Cloneable {

        public long answerIndex;
        public long profileIndex;

        @Override
        public final ColumnInfo b() {
            return copyColumnInfo();
        }

        ResponseColumnInfo(String path, Table table) {
            // Capacity 2 matches the two fields registered below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.answerIndex = a(path, table, "Response", "answer");
            indicesMap.put("answer", this.answerIndex);
            this.profileIndex = a(path, table, "Response", "profile");
            indicesMap.put("profile", this.profileIndex);

            a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo src) {
            final ResponseColumnInfo src2 = (ResponseColumnInfo) src;
            this.answerIndex = src2.answerIndex;
            this.profileIndex = src2.profileIndex;

            a(src2.c());
        }

        @Override
        public final ResponseColumnInfo clone() {
            return (ResponseColumnInfo) super.b();
        }

        public final ResponseColumnInfo copyColumnInfo() {
            // Calls super.b() and not b(), because b() here delegates to this method and would
            // recurse without end.
            return (ResponseColumnInfo) super.b();
        }

    }

    private ResponseColumnInfo columnInfo;
    private ProxyState<Response> proxyState;
    /**
     * Field names in column order, wrapped unmodifiable so the shared static list cannot be
     * changed through this reference.
     */
    private static final List<String> fieldNames;
    static {
        List<String> list = new ArrayList<>();
        list.add("answer");
        list.add("profile");
        fieldNames = Collections.unmodifiableList(list);
    }

    ResponseRealmProxy() {
        // If a Response constructor already called an overridden accessor, the context was
        // injected then and is kept rather than replaced.
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.k();
    }

    private void injectObjectContext() {
        // If BaseRealm.h holds no context, context.c() throws NullPointerException, so a context
        // must be in place when the proxy is built; the column info and the four ProxyState values
        // all come from that one context.
        final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
        this.columnInfo = (ResponseColumnInfo) context.c();
        this.proxyState = new ProxyState<Response>(Response.class, this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public String a() {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Every accessor calls f() on the realm before touching the row.
        proxyState.a().f();
        return (java.lang.String) proxyState.b().k(columnInfo.answerIndex);
    }

    @Override
    public void a(String value) {
        // Two paths. When proxyState.j() is true, the value is written only if proxyState.c()
        // holds, through the row's table with the row index and a trailing true flag, and
        // otherwise the call returns without writing. When j() is false, null goes through
        // c(index) and any other string through a(index, value) on the row.
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.answerIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.answerIndex, row.c(), value, true);
                }
            }
            return;
        }
        proxyState.a().f();
        if (value == null) {
            proxyState.b().c(columnInfo.answerIndex);
            return;
        }
        proxyState.b().a(columnInfo.answerIndex, value);
    }

    @Override
    public User b() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        // A null link column yields null; otherwise a User proxy is built for the linked row index
        // read by m(profileIndex).
        if (proxyState.b().a(columnInfo.profileIndex)) {
            return null;
        }
        return proxyState.a().a(User.class, proxyState.b().m(columnInfo.profileIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void a(User value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                // A 'profile' entry in proxyState.d() makes the call return without writing.
                if (proxyState.d().contains("profile")) {
                    return;
                }
                // On this path, a User for which RealmObject.d is false is first replaced by the
                // result of the realm's a(value) before it is linked; the direct path below throws
                // for such a value instead.
                if (value != null && !(RealmObject.d((User) value))) {
                    value = ((Realm) proxyState.a()).a((User) value);
                }
                final Row row = proxyState.b();
                if (value == null) {
                    row.o(columnInfo.profileIndex);
                } else {
                    if (!(RealmObject.b((User) value))) {
                        throw new IllegalArgumentException("'value' is not a valid managed object.");
                    }
                    // Realms are compared by reference, so a User proxy from another realm
                    // instance is refused even if both point at the same file.
                    if (((RealmObjectProxy) value).j_().a() != proxyState.a()) {
                        throw new IllegalArgumentException("'value' belongs to a different Realm.");
                    }
                    // The link stores the target's row index, taken from the User proxy's own row.
                    row.b().b(columnInfo.profileIndex, row.c(), ((RealmObjectProxy) value).j_().b().c(), true);
                }
            }
            return;
        }
        proxyState.a().f();
        if (value == null) {
            proxyState.b().o(columnInfo.profileIndex);
            return;
        }
        if (!(RealmObject.d((User) value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (!(RealmObject.b((User) value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).j_().a() != proxyState.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.b().b(columnInfo.profileIndex, ((RealmObjectProxy) value).j_().b().c());
    }

    public static RealmObjectSchema a(RealmSchema realmSchema) {
        // Returns the Response schema, creating it on the first call. The User schema is created
        // first when missing, because the profile property resolves its target through
        // realmSchema.a("User").
        final RealmObjectSchema realmObjectSchema;
        if (!(realmSchema.c("Response"))) {
            realmObjectSchema = realmSchema.b("Response");
            realmObjectSchema.a(new Property("answer", RealmFieldType.STRING, false, false, false));
            if (!realmSchema.c("User")) {
                UserRealmProxy.a(realmSchema);
            }
            realmObjectSchema.a(new Property("profile", RealmFieldType.OBJECT, realmSchema.a("User")));
        } else {
            realmObjectSchema = realmSchema.a("Response");
        }
        return realmObjectSchema;
    }

    public static Table a(SharedRealm sharedRealm) {
        // Same pattern at table level: a new class_Response gets a string column 'answer' and a
        // link column to class_User, and class_User is created first through UserRealmProxy when
        // absent so the link has a target table.
        final Table table;
        if (!(sharedRealm.a("class_Response"))) {
            table = sharedRealm.b("class_Response");
            table.a(RealmFieldType.STRING, "answer", true);
            if (!sharedRealm.a("class_User")) {
                UserRealmProxy.a(sharedRealm);
            }
            table.a(RealmFieldType.OBJECT, "profile", sharedRealm.b("class_User"));
            table.b("");
        } else {
            table = sharedRealm.b("class_Response");
        }
        return table;
    }

    public static ResponseColumnInfo a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Validates an existing class_Response table and returns its column info; any mismatch
        // throws RealmMigrationNeededException. Example: with 3 columns against the expected 2,
        // the method throws when allowExtraColumns is false and only logs when it is true; with 1
        // column it throws in both cases.
        if (!sharedRealm.a("class_Response")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'Response' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.b("class_Response");
        final long columnCount = table.d();
        final long expectedColumnCount = 2;
        if (expectedColumnCount != columnCount) {
            if (columnCount < expectedColumnCount) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is less than expected - expected " + expectedColumnCount + " but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.b("Field count is more than expected - expected " + expectedColumnCount + " but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is more than expected - expected " + expectedColumnCount + " but was " + columnCount);
            }

        }
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps each column name to its type so fields can be checked by name whatever their
        // position.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the field checks because the nullability and link-target checks below need
        // its indices.
        final ResponseColumnInfo columnInfo = new ResponseColumnInfo(sharedRealm.i(), table);

        if (!columnTypes.containsKey("answer")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'answer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("answer") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'answer' in existing Realm file.");
        }
        if (!table.b(columnInfo.answerIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'answer' is required. Either set @Required to field 'answer' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("profile")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'profile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("profile") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'User' for field 'profile'");
        }
        // The link target table must exist before its identity can be compared with the profile
        // column's target.
        if (!sharedRealm.a("class_User")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_User' for field 'profile'");
        }
        final Table userTable = sharedRealm.b("class_User");
        if (!table.f(columnInfo.profileIndex).a(userTable)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmObject for field 'profile': '" + table.f(columnInfo.profileIndex).k() + "' expected - was '" + userTable.k() + "'");
        }
        return columnInfo;
    }

    public static String c() {
        return "class_Response";
    }

    /**
     * Checks run in order: a proxy whose realm has a different c than this realm is rejected
     * first; a proxy from a realm with the same path h() is returned unchanged; a source already
     * in the cache returns its copy; only then is a new copy made through b.
     */
    public static Response a(Realm realm, Response object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
        Response realmObject = (Response)cache.get(object);
        if (realmObject != null) {
            return (Response) realmObject;
        } else {
            return b(realm, object, update, cache);
        }
    }

    /**
     * The new row is put in the cache before its fields are copied, so a cycle that leads back to
     * newObject gets this row instead of recursing forever. A profile already copied in this pass
     * is reused from the cache; a null profile clears the link explicitly.
     */
    public static Response b(Realm realm, Response newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Response) cachedRealmObject;
        } else {
            Response realmObject = realm.a(Response.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((ResponseRealmProxyInterface) realmObject).a(((ResponseRealmProxyInterface) newObject).a());

            User profileObj = ((ResponseRealmProxyInterface) newObject).b();
            if (profileObj != null) {
                User cacheprofile = (User) cache.get(profileObj);
                if (cacheprofile != null) {
                    ((ResponseRealmProxyInterface) realmObject).a(cacheprofile);
                } else {
                    ((ResponseRealmProxyInterface) realmObject).a(UserRealmProxy.a(realm, profileObj, update, cache));
                }
            } else {
                ((ResponseRealmProxyInterface) realmObject).a((User) null);
            }
            return realmObject;
        }
    }

    /**
     * Inserts through native table calls and returns the new row index; a proxy of a realm with
     * the same path returns its own row index without inserting. A null answer or null profile is
     * not written, leaving the new row's defaults.
     */
    public static long a(Realm realm, Response object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).j_().b().c();
        }
        long tableNativePtr = realm.c(Response.class).a();
        ResponseColumnInfo columnInfo = (ResponseColumnInfo) realm.f.a(Response.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Cached before the children are handled, for the same cycle reason as the copy above; a
        // User reached twice maps to one row index.
        cache.put(object, rowIndex);
        String realmGet$answer = ((ResponseRealmProxyInterface)object).a();
        if (realmGet$answer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.answerIndex, rowIndex, realmGet$answer, false);
        }

        User profileObj = ((ResponseRealmProxyInterface)object).b();
        if (profileObj != null) {
            Long cacheprofile = cache.get(profileObj);
            if (cacheprofile == null) {
                cacheprofile = UserRealmProxy.a(realm, profileObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.profileIndex, rowIndex, cacheprofile, false);
        }

        return rowIndex;
    }

    /**
     * Same as the insert above, except that a null answer is written as null, a null profile
     * unlinks the column, and User rows come from UserRealmProxy.b.
     */
    public static long b(Realm realm, Response object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).j_().b().c();
        }
        long tableNativePtr = realm.c(Response.class).a();
        ResponseColumnInfo columnInfo = (ResponseColumnInfo) realm.f.a(Response.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$answer = ((ResponseRealmProxyInterface)object).a();
        if (realmGet$answer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.answerIndex, rowIndex, realmGet$answer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.answerIndex, rowIndex, false);
        }

        User profileObj = ((ResponseRealmProxyInterface)object).b();
        if (profileObj != null) {
            Long cacheprofile = cache.get(profileObj);
            if (cacheprofile == null) {
                cacheprofile = UserRealmProxy.b(realm, profileObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.profileIndex, rowIndex, cacheprofile, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.profileIndex, rowIndex);
        }

        return rowIndex;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Returns "Invalid object" when RealmObject.b is false for this proxy. The profile is
        // printed only as "User" or "null", so the text never walks into the linked User row.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Response = [");
        stringBuilder.append("{answer:");
        stringBuilder.append(a() != null ? a() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profile:");
        stringBuilder.append(b() != null ? "User" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState j_() {
        return proxyState;
    }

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
        // Two proxies are equal when they have the same realm path, the same table name and the
        // same row index, with null paths or names counting as equal only to null.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResponseRealmProxy aResponse = (ResponseRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aResponse.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aResponse.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aResponse.proxyState.b().c()) return false;

        return true;
    }

}
