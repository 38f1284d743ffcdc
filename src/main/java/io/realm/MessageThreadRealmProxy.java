/*
 * Backs the MessageThread model with a row of the class_MessageThread table, which has eight
 * columns: a long primary key id, two dates, three strings, a link to one Message and a list of
 * User links. Column indices are resolved once into MessageThreadColumnInfo, and every accessor
 * uses them to route values through proxyState's row instead of Java fields. Static helpers build
 * the schema and the table, check an existing table against the eight expected columns, and move
 * unmanaged objects in. That is done either by building managed proxies (copy and update) or by
 * writing rows through native Table and LinkView calls (insert). Each copy and insert path takes
 * an identity map from a source object to its result and fills it before following links, so
 * shared or cyclic Message and User references reuse the earlier result instead of being copied
 * again.
 */
package io.realm;

import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.model.User;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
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

/**
 * Each accessor first makes sure proxyState exists, then reads or writes the row column whose
 * index comes from columnInfo. The class adds no storage of its own beyond the cached users list.
 */
public class MessageThreadRealmProxy extends MessageThread implements RealmObjectProxy, MessageThreadRealmProxyInterface {

    /**
     * Holds one long per column. Each long comes from a call that is given the class name and that
     * column's name, so the stored index follows the column name rather than the order of the
     * fields here.
     */
    static final class MessageThreadColumnInfo extends ColumnInfo
        implements Cloneable {

        // Column indices of id, created, name, status, lastMessage, users, lastMessageCreated and lastFetch
        public long a;
        public long b;
        public long c;
        public long d;
        public long e;
        public long f;
        public long g;
        public long h;

        MessageThreadColumnInfo(String path, Table table) {
            // The map is sized for the eight entries and is handed to a(indicesMap) only after all
            // eight names have been put, so a field added here also needs its own put before that
            // final call.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.a = a(path, table, "MessageThread", "id");
            indicesMap.put("id", this.a);

            this.b = a(path, table, "MessageThread", "created");
            indicesMap.put("created", this.b);

            this.c = a(path, table, "MessageThread", "name");
            indicesMap.put("name", this.c);

            this.d = a(path, table, "MessageThread", "status");
            indicesMap.put("status", this.d);

            this.e = a(path, table, "MessageThread", "lastMessage");
            indicesMap.put("lastMessage", this.e);

            this.f = a(path, table, "MessageThread", "users");
            indicesMap.put("users", this.f);

            this.g = a(path, table, "MessageThread", "lastMessageCreated");
            indicesMap.put("lastMessageCreated", this.g);

            this.h = a(path, table, "MessageThread", "lastFetch");
            indicesMap.put("lastFetch", this.h);

            a(indicesMap);
        }

        /**
         * Both b() and clone() delegate to a(), which casts the result of super.b() to
         * MessageThreadColumnInfo. The cast succeeds only when the superclass returns an object of
         * this class.
         */
        @Override
        public ColumnInfo b() {
            return a();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return a();
        }

        /**
         * Overwrites all eight indices from another instance. src must be a
         * MessageThreadColumnInfo, or the cast throws ClassCastException before any field changes.
         * a(src1.c()) runs last, after every index has been copied.
         */
        @Override
        public final void a(ColumnInfo src) {
            final MessageThreadColumnInfo src1 = (MessageThreadColumnInfo) src;
            this.a = src1.a;
            this.b = src1.b;
            this.c = src1.c;
            this.d = src1.d;
            this.e = src1.e;
            this.f = src1.f;
            this.g = src1.g;
            this.h = src1.h;

            a(src1.c());
        }

        public final MessageThreadColumnInfo a() {
            return (MessageThreadColumnInfo) super.b();
        }

    }
    /**
     * columnInfo and proxyState start null and are filled together by injectObjectContext. No
     * accessor relies on the constructor alone, because each one repeats the null check itself.
     */
    private MessageThreadColumnInfo columnInfo;
    private ProxyState<MessageThread> proxyState;
    /**
     * Created by the users getter on first call and returned unchanged afterwards, so all callers
     * of that getter on one proxy share a single RealmList instance.
     */
    private RealmList<User> usersCache;

    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("created");
        fieldNames.add("name");
        fieldNames.add("status");
        fieldNames.add("lastMessage");
        fieldNames.add("users");
        fieldNames.add("lastMessageCreated");
        fieldNames.add("lastFetch");
        // Wrapped as unmodifiable so the shared static list cannot be changed. Calls such as add
        // on FIELD_NAMES throw UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * If the MessageThread constructor calls an overridden accessor, that call runs before this
     * body and injects the context through its own null check. proxyState has no field
     * initializer, so state set that way survives, and the check here then skips a second
     * injection.
     */
    MessageThreadRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.k();
    }

    /**
     * Takes everything from the context returned by BaseRealm.h.get(), so that context must be
     * loaded before a proxy is constructed. The copy path shows the order: objectContext.a(...),
     * then the constructor, then objectContext.f() in a finally block. The cast throws
     * ClassCastException if the context's column info belongs to another class.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
        this.columnInfo = (MessageThreadColumnInfo) context.c();
        // The state is created for MessageThread and this proxy. The four calls copy the context's
        // a(), b(), d() and e() values into it; the context's c() went to columnInfo above.
        this.proxyState = new ProxyState<MessageThread>(MessageThread.class, this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    // Getter of 'id'
    @Override
    @SuppressWarnings("cast")
    public long a() {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Every getter runs proxyState.a().f() before touching the row. id is read from column a
        // with row.f and cast to a primitive long, so this getter has no null branch.
        proxyState.a().f();
        return (long) proxyState.b().f(columnInfo.a);
    }

    // Getter of 'created'
    @Override
    public Date b() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        // Dates are tested with b(index) first and returned as null when it is true. Only
        // otherwise is the value read with j(index).
        if (proxyState.b().b(columnInfo.b)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.b);
    }

    // Setter of 'created'
    @Override
    public void a(Date value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Setters follow two paths. When proxyState.j() is true, the setter returns without
        // writing if proxyState.c() is false; otherwise it writes through the row's table, passing
        // the row index c() and a trailing true. When j() is false, the setter runs
        // proxyState.a().f() and writes to the row directly.
        if (proxyState.j()) {
            if (!proxyState.c()) {
                return;
            }
            // null needs its own call without a value argument, because the Date overload below is
            // given the value itself.
            if (value == null) {
                proxyState.b().b().a(columnInfo.b, proxyState.b().c(), true);
                return;
            }
            proxyState.b().b().a(columnInfo.b, proxyState.b().c(), value, true);
            return;
        }
        proxyState.a().f();
        if (value == null) {
            // In the direct path, null is written by the row's c(index), and any other value by
            // the typed a(index, value).
            proxyState.b().c(columnInfo.b);
            return;
        }
        proxyState.b().a(columnInfo.b, (java.util.Date) value);
    }

    // Getter of 'name'
    @Override
    public String c() {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Strings are read with k(index) and no separate null test, unlike the dates, so a stored
        // null reaches the caller through k itself.
        proxyState.a().f();
        return proxyState.b().k(columnInfo.c);
    }

    // Setter of 'name'
    @Override
    public void a(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Same two paths as the created setter, aimed at column c for name, with the String
        // overloads of the table and row calls.
        if (proxyState.j()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.b().b().a(columnInfo.c, proxyState.b().c(), true);
                return;
            }
            proxyState.b().b().a(columnInfo.c, proxyState.b().c(), value, true);
            return;
        }
        proxyState.a().f();
        if (value == null) {
            proxyState.b().c(columnInfo.c);
            return;
        }
        proxyState.b().a(columnInfo.c, value);
    }

    // Getter of 'status'
    @Override
    public String d() {
        // Reads column d, the status entry, with the same string read as name.
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return proxyState.b().k(columnInfo.d);
    }

    // Setter of 'status'
    @Override
    public void b(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Same two-path pattern as the name setter, applied to column d.
        if (proxyState.j()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.b().b().a(columnInfo.d, proxyState.b().c(), true);
                return;
            }
            proxyState.b().b().a(columnInfo.d, proxyState.b().c(), value, true);
            return;
        }
        proxyState.a().f();
        if (value == null) {
            proxyState.b().c(columnInfo.d);
            return;
        }
        proxyState.b().a(columnInfo.d, value);
    }

    // Getter of 'lastMessage'
    @Override
    public Message e() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        // Link columns are checked with row a(index) rather than b(index). If that check passes,
        // the target row index from m(index) is turned into a Message by proxyState.a().a(...),
        // with false and an empty list, the same arguments the copy path passes.
        if (proxyState.b().a(columnInfo.e)) {
            return null;
        }
        return proxyState.a().a(Message.class, proxyState.b().m(columnInfo.e), false, Collections.<String>emptyList());
    }

    // Setter of 'lastMessage'
    @Override
    public void a(Message value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (!proxyState.c()) {
                return;
            }
            // The write is skipped when the names from proxyState.d() include "lastMessage". This
            // check happens before value is converted or validated.
            if (proxyState.d().contains("lastMessage")) {
                return;
            }
            // An unmanaged value, one for which RealmObject.d is false, is replaced by the result
            // of ((Realm) proxyState.a()).a(value). The checks below then see that result, and the
            // caller's own object is never linked.
            if (value != null && !RealmObject.d(value)) {
                value = ((Realm) proxyState.a()).a(value);
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.o(columnInfo.e);
            } else {
                if (!RealmObject.b(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // The comparison is by identity (!=) between the two proxyState.a() results, not
                // equals. The error message calls a mismatch a different Realm.
                if (((RealmObjectProxy) value).j_().a() != proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                // The link stores the target row's index c() and is written through this row's
                // table with the row index and a trailing true, the same form as the scalar
                // setters' first path.
                row.b().b(columnInfo.e, row.c(), ((RealmObjectProxy) value).j_().b().c(), true);
            }
            return;
        }
        proxyState.a().f();
        if (value == null) {
            proxyState.b().o(columnInfo.e);
            return;
        }
        // In this path an unmanaged value is rejected instead of converted. Both RealmObject.d and
        // RealmObject.b must pass before the target row index is linked.
        if (!RealmObject.d(value)
            || !RealmObject.b(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).j_().a() != proxyState.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.b().b(columnInfo.e, ((RealmObjectProxy) value).j_().b().c());
    }

    // Getter of 'users'
    @Override
    public RealmList<User> f() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        // use the cached value if available
        if (usersCache != null) {
            return usersCache;
        } else {
            LinkView linkView = proxyState.b().n(columnInfo.f);
            usersCache = new RealmList<User>(User.class, linkView, proxyState.a());
            return usersCache;
        }
    }

    // Setter of 'users'
    @Override
    public void a(RealmList<User> value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("users")) {
                return;
            }
            // Builds a new list and leaves the caller's list untouched. Null items and items that
            // pass RealmObject.d are added as they are; the rest are replaced by realm.a(item).
            // Example: [managed u1, unmanaged u2] becomes [u1, realm.a(u2)].
            if (value != null && !value.a()) {
                final Realm realm = (Realm) proxyState.a();
                final RealmList<User> original = value;
                value = new RealmList<User>();
                for (User item : original) {
                    if (item == null || RealmObject.d(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        // Unlike the other setters, the first path has no return after converting, so both paths
        // reach this write. Without that fall-through, converted lists would never be stored.
        proxyState.a().f();
        LinkView linkView = proxyState.b().n(columnInfo.f);
        // linkView.a() runs before any element is checked. An invalid element therefore throws
        // after that call and after the earlier elements were added. A null value leaves only the
        // effect of linkView.a().
        linkView.a();
        if (value != null) {
            for (User linkedObject : value) {
                // Each element must pass RealmObject.d and RealmObject.b and must share
                // proxyState.a() by identity. The row index c() of each element is then added in
                // list order.
                if (!(RealmObject.d(linkedObject)
                    && RealmObject.b(linkedObject))) {
                    throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
                }
                if (((RealmObjectProxy) linkedObject).j_().a() != proxyState.a()) {
                    throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
                }
                linkView.b(((RealmObjectProxy) linkedObject).j_().b().c());
            }
        }
    }

    // Getter of 'lastMessageCreated'
    @Override
    public Date g() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        // Same nullable-date read as created, using column g.
        if (proxyState.b().b(columnInfo.g)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.g);
    }

    // Setter of 'lastMessageCreated'
    @Override
    public void b(Date value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Same two-path date setter as created, writing column g.
        if (proxyState.j()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.b().b().a(columnInfo.g, proxyState.b().c(), true);
                return;
            }
            proxyState.b().b().a(columnInfo.g, proxyState.b().c(), value, true);
            return;
        }
        proxyState.a().f();
        if (value == null) {
            proxyState.b().c(columnInfo.g);
            return;
        }
        proxyState.b().a(columnInfo.g, (java.util.Date) value);
    }

    // Getter of 'lastFetch'
    @Override
    public String h() {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Same string read as name, using column h.
        proxyState.a().f();
        return proxyState.b().k(columnInfo.h);
    }

    // Setter of 'lastFetch'
    @Override
    public void c(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Same two-path string setter as name, writing column h.
        if (proxyState.j()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.b().b().a(columnInfo.h, proxyState.b().c(), true);
                return;
            }
            proxyState.b().b().a(columnInfo.h, proxyState.b().c(), value, true);
            return;
        }
        proxyState.a().f();
        if (value == null) {
            proxyState.b().c(columnInfo.h);
            return;
        }
        proxyState.b().a(columnInfo.h, value);
    }

    // Creates the 'MessageThread' object schema, or returns the existing one
    public static RealmObjectSchema a(RealmSchema realmSchema) {
        // The schema is built only when c("MessageThread") is false. Otherwise the existing entry
        // is returned untouched, so a property changed here does not alter a schema that already
        // exists.
        if (!realmSchema.c("MessageThread")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("MessageThread");
            // id is the only property constructed with all three boolean flags true. Every other
            // scalar property passes false for all three.
            realmObjectSchema.a(new Property("id", RealmFieldType.INTEGER, true, true, true));
            realmObjectSchema.a(new Property("created", RealmFieldType.DATE, false, false, false));
            realmObjectSchema.a(new Property("name", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("status", RealmFieldType.STRING, false, false, false));
            // The lastMessage property is built from realmSchema.a("Message"), so the Message
            // schema must exist first and is created here through MessageRealmProxy when missing.
            // The User schema is handled the same way before users.
            if (!realmSchema.c("Message")) {
                MessageRealmProxy.a(realmSchema);
            }
            realmObjectSchema.a(new Property("lastMessage", RealmFieldType.OBJECT, realmSchema.a("Message")));
            if (!realmSchema.c("User")) {
                UserRealmProxy.a(realmSchema);
            }
            realmObjectSchema.a(new Property("users", RealmFieldType.LIST, realmSchema.a("User")));
            realmObjectSchema.a(new Property("lastMessageCreated", RealmFieldType.DATE, false, false, false));
            realmObjectSchema.a(new Property("lastFetch", RealmFieldType.STRING, false, false, false));
            return realmObjectSchema;
        }
        return realmSchema.a("MessageThread");
    }

    // Creates the 'class_MessageThread' table, or returns the existing one
    public static Table a(SharedRealm sharedRealm) {
        // The table is created only when class_MessageThread is absent, with columns in the same
        // order as FIELD_NAMES. id is added with false as the last argument; the other scalar
        // columns are added with true.
        if (!sharedRealm.a("class_MessageThread")) {
            Table table = sharedRealm.b("class_MessageThread");
            table.a(RealmFieldType.INTEGER, "id", false);
            table.a(RealmFieldType.DATE, "created", true);
            table.a(RealmFieldType.STRING, "name", true);
            table.a(RealmFieldType.STRING, "status", true);
            // Link and list columns take their target Table as an argument, so a missing
            // class_Message or class_User table is created first through that proxy's
            // a(sharedRealm).
            if (!sharedRealm.a("class_Message")) {
                MessageRealmProxy.a(sharedRealm);
            }
            table.a(RealmFieldType.OBJECT, "lastMessage", sharedRealm.b("class_Message"));
            if (!sharedRealm.a("class_User")) {
                UserRealmProxy.a(sharedRealm);
            }
            table.a(RealmFieldType.LIST, "users", sharedRealm.b("class_User"));
            table.a(RealmFieldType.DATE, "lastMessageCreated", true);
            table.a(RealmFieldType.STRING, "lastFetch", true);
            table.j(table.a("id"));
            table.b("id");
            return table;
        }
        return sharedRealm.b("class_MessageThread");
    }

    // Checks the existing table against the expected fields and returns their column indices
    @SuppressWarnings("cast")
    public static MessageThreadColumnInfo a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Only an existing class_MessageThread table can be checked. A missing one reaches the
        // else branch and throws RealmMigrationNeededException.
        if (sharedRealm.a("class_MessageThread")) {
            Table table = sharedRealm.b("class_MessageThread");
            final long columnCount = table.d();
            // Example: 7 columns always throws. 9 columns logs a warning and goes on when
            // allowExtraColumns is true, and throws when it is false. Exactly 8 columns skips this
            // block.
            if (columnCount != 8) {
                if (columnCount < 8) {
                    throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is less than expected - expected 8 but was " + columnCount);
                }
                if (allowExtraColumns) {
                    RealmLog.b("Field count is more than expected - expected 8 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is more than expected - expected 8 but was " + columnCount);
                }
            }
            // Column types are keyed by name, so each presence and type check below does not
            // depend on column position. With extra columns allowed, unexpected names simply stay
            // unused in the map.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.c(i), table.d(i));
            }

            // The column info is built before any field is checked and is returned only if every
            // check passes. The checks run in field order and stop at the first failure.
            final MessageThreadColumnInfo columnInfo = new MessageThreadColumnInfo(sharedRealm.i(), table);

            if (!columnTypes.containsKey("id")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("id") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'long' for field 'id' in existing Realm file.");
            }
            // This case throws IllegalStateException rather than RealmMigrationNeededException, so
            // callers that only catch the migration exception will not catch it.
            if (table.b(columnInfo.a) && table.n(columnInfo.a) != -1L) {
                throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
            }
            // table.f() must equal the index of the id column, and then l() must be true for that
            // column. The messages name these the primary key and the index.
            if (table.f() != table.a("id")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
            }
            if (!table.l(table.a("id"))) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            if (!columnTypes.containsKey("created")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'created' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("created") != RealmFieldType.DATE) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Date' for field 'created' in existing Realm file.");
            }
            // The same table.b(index) call used in the id check must return true for created. The
            // name, status, lastMessageCreated and lastFetch checks repeat this pattern for their
            // columns.
            if (!table.b(columnInfo.b)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'created' is required. Either set @Required to field 'created' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("name")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("name") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'name' in existing Realm file.");
            }
            if (!table.b(columnInfo.c)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("status")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("status") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'status' in existing Realm file.");
            }
            if (!table.b(columnInfo.d)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'status' is required. Either set @Required to field 'status' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("lastMessage")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'lastMessage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("lastMessage") != RealmFieldType.OBJECT) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Message' for field 'lastMessage'");
            }
            // A link field also needs its target table to exist, and the link column's target
            // table must pass f(index).a(target). On failure the error reports both tables' k()
            // names.
            if (!sharedRealm.a("class_Message")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_Message' for field 'lastMessage'");
            }
            Table messageTable = sharedRealm.b("class_Message");
            if (!table.f(columnInfo.e).a(messageTable)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmObject for field 'lastMessage': '" + table.f(columnInfo.e).k() + "' expected - was '" + messageTable.k() + "'");
            }
            if (!columnTypes.containsKey("users")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'users'");
            }
            if (columnTypes.get("users") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'User' for field 'users'");
            }
            // The users list is checked the same way against class_User, after its presence and
            // LIST type.
            if (!sharedRealm.a("class_User")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_User' for field 'users'");
            }
            Table userTable = sharedRealm.b("class_User");
            if (!table.f(columnInfo.f).a(userTable)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmList type for field 'users': '" + table.f(columnInfo.f).k() + "' expected - was '" + userTable.k() + "'");
            }
            if (!columnTypes.containsKey("lastMessageCreated")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'lastMessageCreated' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("lastMessageCreated") != RealmFieldType.DATE) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Date' for field 'lastMessageCreated' in existing Realm file.");
            }
            if (!table.b(columnInfo.g)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'lastMessageCreated' is required. Either set @Required to field 'lastMessageCreated' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("lastFetch")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'lastFetch' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("lastFetch") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'lastFetch' in existing Realm file.");
            }
            if (!table.b(columnInfo.h)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'lastFetch' is required. Either set @Required to field 'lastFetch' or migrate using RealmObjectSchema.setNullable().");
            }
            return columnInfo;
        } else {
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'MessageThread' class is missing from the schema for this Realm.");
        }
    }

    // Name of the backing table
    public static String i() {
        // This is the same literal that the table creation and validation methods use.
        return "class_MessageThread";
    }

    // Copies the object into the Realm, updating the row with the same primary key when requested
    @SuppressWarnings("cast")
    public static MessageThread a(Realm realm, MessageThread object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Rejects a proxy whose proxyState.a() has a different c field from realm.c. The message
        // describes this as a Realm instance on another thread.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).j_().a() != null
                && ((RealmObjectProxy) object).j_().a().c != realm.c){
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A proxy whose proxyState.a().h() equals realm.h() is returned as is, with no copy and no
        // cache entry.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).j_().a() != null && ((RealmObjectProxy) object).j_().a().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
        // The cache maps each source object to its managed result. An object reached a second
        // time, for example through a cycle, returns the first result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MessageThread) cachedRealmObject;
        }

        MessageThread realmObject = null;
        boolean canUpdate = update;
        // With update requested, the source id is looked up in the primary key column table.f().
        // Example: id 42 found at row 3 loads row 3 into a proxy; id 42 not found gives -1, so
        // canUpdate becomes false and a new object is created instead.
        if (canUpdate) {
            Table table = realm.c(MessageThread.class);
            long pkColumnIndex = table.f();
            long rowIndex = table.b(pkColumnIndex, ((MessageThreadRealmProxyInterface) object).a());
            if (rowIndex != -1L) {
                try {
                    // The context must hold the realm, row and column info while new
                    // MessageThreadRealmProxy() runs, because the constructor reads it.
                    // objectContext.f() is in a finally block so it runs even if construction
                    // throws.
                    objectContext.a(realm, table.g(rowIndex), realm.f.a(MessageThread.class), false, Collections.<String> emptyList());
                    realmObject = new MessageThreadRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // The found row is overwritten field by field. Otherwise b() creates the object, still
            // passing the caller's update flag on for linked objects.
            return a(realm, realmObject, object, cache);
        } else {
            return b(realm, object, update, cache);
        }
    }

    // Creates a new managed object holding the values of the given one
    public static MessageThread b(Realm realm, MessageThread newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MessageThread) cachedRealmObject;
        } else {
            // The new object is created with the source id as its key. It is cached before any
            // link is followed, so a Message or User that refers back to this source resolves to
            // this object.
            MessageThread realmObject = realm.a(MessageThread.class, Long.valueOf(((MessageThreadRealmProxyInterface) newObject).a()), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ((MessageThreadRealmProxyInterface) realmObject).a(((MessageThreadRealmProxyInterface) newObject).b());

            ((MessageThreadRealmProxyInterface) realmObject).a(((MessageThreadRealmProxyInterface) newObject).c());

            ((MessageThreadRealmProxyInterface) realmObject).b(((MessageThreadRealmProxyInterface) newObject).d());

            // A cached Message is linked directly. Otherwise MessageRealmProxy.a copies it with
            // the same update flag, and a null source clears the link.
            Message lastMessageObj = ((MessageThreadRealmProxyInterface) newObject).e();
            if (lastMessageObj != null) {
                Message cachelastMessage = (Message) cache.get(lastMessageObj);
                if (cachelastMessage != null) {
                    ((MessageThreadRealmProxyInterface) realmObject).a(cachelastMessage);
                } else {
                    ((MessageThreadRealmProxyInterface) realmObject).a(MessageRealmProxy.a(realm, lastMessageObj, update, cache));
                }
            } else {
                ((MessageThreadRealmProxyInterface) realmObject).a((Message) null);
            }

            // Users are appended in source order to the new object's list, each reused from the
            // cache or copied through UserRealmProxy.a. A null source list leaves the new list as
            // created.
            RealmList<User> usersList = ((MessageThreadRealmProxyInterface) newObject).f();
            if (usersList != null) {
                RealmList<User> usersRealmList = ((MessageThreadRealmProxyInterface) realmObject).f();
                for (int i = 0; i < usersList.size(); i++) {
                    User usersItem = usersList.b(i);
                    User cacheusers = (User) cache.get(usersItem);
                    if (cacheusers != null) {
                        usersRealmList.a(cacheusers);
                    } else {
                        usersRealmList.a(UserRealmProxy.a(realm, usersList.b(i), update, cache));
                    }
                }
            }

            ((MessageThreadRealmProxyInterface) realmObject).b(((MessageThreadRealmProxyInterface) newObject).g());

            ((MessageThreadRealmProxyInterface) realmObject).c(((MessageThreadRealmProxyInterface) newObject).h());

            return realmObject;
        }
    }

    // Writes the object into its table, setting only non-null values, and returns the row index
    public static long a(Realm realm, MessageThread object, Map<RealmModel, Long> cache) {
        // An object already in a Realm with the same h() returns its existing row index and writes
        // nothing.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).j_().a() != null && ((RealmObjectProxy) object).j_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).j_().b().c();
        }
        Table table = realm.c(MessageThread.class);
        long tableNativePtr = table.a();
        MessageThreadColumnInfo columnInfo = (MessageThreadColumnInfo) realm.f.a(MessageThread.class);
        long pkColumnIndex = table.f();
        Long primaryKeyValue = ((MessageThreadRealmProxyInterface) object).a();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((MessageThreadRealmProxyInterface) object).a());
        }
        // A missing id gets a new row created with the id as key. A found row is reused, and the
        // else branch calls Table.b with the key.
        if (rowIndex == -1L) {
            rowIndex = table.a(Long.valueOf(((MessageThreadRealmProxyInterface) object).a()), false);
        } else {
            Table.b(primaryKeyValue);
        }
        // The row index is cached before links are followed, so a linked object that points back
        // here finds this row.
        cache.put(object, rowIndex);

        // Only non-null values are written. On an existing row a null field keeps its stored
        // value; b() below writes null instead.
        java.util.Date created = ((MessageThreadRealmProxyInterface) object).b();
        if (created != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.b, rowIndex, created.getTime(), false);
        }

        String name = ((MessageThreadRealmProxyInterface) object).c();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, name, false);
        }

        String status = ((MessageThreadRealmProxyInterface) object).d();
        if (status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, status, false);
        }

        Message lastMessageObj = ((MessageThreadRealmProxyInterface) object).e();
        // A Message already inserted in this pass is linked by its cached row index; otherwise
        // MessageRealmProxy.a inserts it first.
        if (lastMessageObj != null) {
            Long cachelastMessage = cache.get(lastMessageObj);
            if (cachelastMessage == null) {
                cachelastMessage = MessageRealmProxy.a(realm, lastMessageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.e, rowIndex, cachelastMessage, false);
        }

        // Entries are appended without clearing, so inserting into an existing row adds to its
        // current users. The native link view is opened only for a non-null list and is closed
        // after the loop.
        RealmList<User> usersList = ((MessageThreadRealmProxyInterface) object).f();
        if (usersList != null) {
            long usersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.f, rowIndex);
            for (User usersItem : usersList) {
                Long cacheItemIndexusers = cache.get(usersItem);
                if (cacheItemIndexusers == null) {
                    cacheItemIndexusers = UserRealmProxy.a(realm, usersItem, cache);
                }
                LinkView.nativeAdd(usersNativeLinkViewPtr, cacheItemIndexusers);
            }
            LinkView.nativeClose(usersNativeLinkViewPtr);
        }

        // The last two fields follow the same skip-on-null rule as created and name.
        java.util.Date lastMessageCreated = ((MessageThreadRealmProxyInterface) object).g();
        if (lastMessageCreated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, lastMessageCreated.getTime(), false);
        }

        String lastFetch = ((MessageThreadRealmProxyInterface) object).h();
        if (lastFetch != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, lastFetch, false);
        }
        return rowIndex;
    }

    // Writes the object into its table, overwriting every field, and returns the row index
    public static long b(Realm realm, MessageThread object, Map<RealmModel, Long> cache) {
        // Same lookup and caching as the insert above, but with no Table.b call for an existing
        // row, and every field is overwritten.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).j_().a() != null && ((RealmObjectProxy) object).j_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).j_().b().c();
        }
        Table table = realm.c(MessageThread.class);
        long tableNativePtr = table.a();
        MessageThreadColumnInfo columnInfo = (MessageThreadColumnInfo) realm.f.a(MessageThread.class);
        long pkColumnIndex = table.f();
        Long primaryKeyValue = ((MessageThreadRealmProxyInterface) object).a();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((MessageThreadRealmProxyInterface) object).a());
        }
        if (rowIndex == -1L) {
            rowIndex = table.a(Long.valueOf(((MessageThreadRealmProxyInterface) object).a()), false);
        }
        cache.put(object, rowIndex);

        java.util.Date created = ((MessageThreadRealmProxyInterface) object).b();
        if (created != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.b, rowIndex, created.getTime(), false);
        } else {
            // A null source value writes null into the column, so the row ends up matching the
            // source exactly.
            Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
        }

        String name = ((MessageThreadRealmProxyInterface) object).c();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
        }

        String status = ((MessageThreadRealmProxyInterface) object).d();
        if (status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
        }

        Message lastMessageObj = ((MessageThreadRealmProxyInterface) object).e();
        if (lastMessageObj != null) {
            Long cachelastMessage = cache.get(lastMessageObj);
            if (cachelastMessage == null) {
                cachelastMessage = MessageRealmProxy.b(realm, lastMessageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.e, rowIndex, cachelastMessage, false);
        } else {
            // A null lastMessage removes the stored link instead of keeping it.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.e, rowIndex);
        }

        // The link view is opened and cleared even when the source list is null, so a null list
        // empties the stored users. Example: stored [u1, u2] with source [u3] ends as [u3].
        long usersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.f, rowIndex);
        LinkView.nativeClear(usersNativeLinkViewPtr);
        RealmList<User> usersList = ((MessageThreadRealmProxyInterface) object).f();
        if (usersList != null) {
            for (User usersItem : usersList) {
                Long cacheItemIndexusers = cache.get(usersItem);
                if (cacheItemIndexusers == null) {
                    cacheItemIndexusers = UserRealmProxy.b(realm, usersItem, cache);
                }
                LinkView.nativeAdd(usersNativeLinkViewPtr, cacheItemIndexusers);
            }
        }
        LinkView.nativeClose(usersNativeLinkViewPtr);

        // The two trailing fields are written the same way, with null written for a null value.
        java.util.Date lastMessageCreated = ((MessageThreadRealmProxyInterface) object).g();
        if (lastMessageCreated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, lastMessageCreated.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }

        String lastFetch = ((MessageThreadRealmProxyInterface) object).h();
        if (lastFetch != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, lastFetch, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        return rowIndex;
    }

    // Copies all values of newObject into the managed realmObject
    static MessageThread a(Realm realm, MessageThread realmObject, MessageThread newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // Every field is written through the managed target's setters, so each write follows the
        // setter rules above. Linked objects are copied with update fixed to true.
        MessageThreadRealmProxyInterface realmObjectTarget = (MessageThreadRealmProxyInterface) realmObject;
        MessageThreadRealmProxyInterface realmObjectSource = (MessageThreadRealmProxyInterface) newObject;
        realmObjectTarget.a(realmObjectSource.b());
        realmObjectTarget.a(realmObjectSource.c());
        realmObjectTarget.b(realmObjectSource.d());
        Message lastMessageObj = realmObjectSource.e();
        if (lastMessageObj != null) {
            Message cachelastMessage = (Message) cache.get(lastMessageObj);
            if (cachelastMessage != null) {
                realmObjectTarget.a(cachelastMessage);
            } else {
                realmObjectTarget.a(MessageRealmProxy.a(realm, lastMessageObj, true, cache));
            }
        } else {
            realmObjectTarget.a((Message) null);
        }
        RealmList<User> usersList = realmObjectSource.f();
        RealmList<User> usersRealmList = realmObjectTarget.f();
        // The list is cleared before refilling, so the target's users become exactly the source's,
        // in source order. A null source list leaves it empty.
        usersRealmList.clear();
        if (usersList != null) {
            for (int i = 0; i < usersList.size(); i++) {
                User usersItem = usersList.b(i);
                User cacheusers = (User) cache.get(usersItem);
                if (cacheusers != null) {
                    usersRealmList.a(cacheusers);
                } else {
                    usersRealmList.a(UserRealmProxy.a(realm, usersList.b(i), true, cache));
                }
            }
        }
        realmObjectTarget.b(realmObjectSource.g());
        realmObjectTarget.c(realmObjectSource.h());
        return realmObject;
    }

    @Override
    public String toString() {
        // An object that fails RealmObject.b gives a fixed string instead of reading any column.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        // Example output: MessageThread =
        // [{id:7},{created:null},{name:Chat},...,{lastFetch:null}]. lastMessage prints only
        // "Message" or "null", and users prints only its size, as RealmList<User>[2].
        StringBuilder stringBuilder = new StringBuilder("MessageThread = [");
        stringBuilder.append("{id:");
        stringBuilder.append(a());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created:");
        stringBuilder.append(b() != null ? b() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(c() != null ? c() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(d() != null ? d() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMessage:");
        stringBuilder.append(e() != null ? "Message" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{users:");
        stringBuilder.append("RealmList<User>[").append(f().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMessageCreated:");
        stringBuilder.append(g() != null ? g() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastFetch:");
        stringBuilder.append(h() != null ? h() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Other proxies and the copy, insert and setter code read an object's state through this
     * method, for example ((RealmObjectProxy) value).j_().
     */
    @Override
    public ProxyState<?> j_() {
        return proxyState;
    }

    /**
     * Combines the same three inputs as equals with the 17 and 31 multipliers. The row index is
     * folded to an int by xor with its high half. Example: rowIndex 5 gives 5; rowIndex 4294967297
     * gives (int) 4294967296, which is 0.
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

    /**
     * Two distinct proxies are equal when they have the same class, the same h() path, the same
     * table name and the same row index. Identity is therefore row-based, which matches hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MessageThreadRealmProxy aMessageThread = (MessageThreadRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aMessageThread.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aMessageThread.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aMessageThread.proxyState.b().c()) return false;

        return true;
    }

}
