/*
 * Backs the Comment model with rows of the class_Comment table: each getter and setter reads or
 * writes one column of the row held in proxyState, using the column indices kept in
 * CommentColumnInfo. The static methods cover the table's life cycle: createSchema and createTable
 * build the six-field layout, validateTable checks an existing table and returns the column info,
 * and copyOrUpdate, copy, copyValues, insert and insertOrUpdate move plain Comment objects into a
 * Realm. The copy routines share a cache keyed by the source object, so a source reached twice in
 * one call tree is handled once, and they recurse into UserRealmProxy for the author link.
 * Equality and hashing use the realm path, table name and row index rather than field values.
 */
package io.realm;

import com.peltavio.android.app.yesno.model.Comment;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentRealmProxy extends Comment
    implements RealmObjectProxy, CommentRealmProxyInterface {

    /**
     * Caches the column index of each of the six Comment fields for one table; every accessor and
     * the native insert paths address columns through these fields.
     */
    static final class CommentColumnInfo extends ColumnInfo
        implements Cloneable {

        public long idIndex;
        public long questionIdIndex;
        public long textIndex;
        public long createdIndex;
        public long authorIndex;
        public long statusIndex;

        /**
         * Resolves all six indices against the given path and table, then hands the name-to-index
         * map to a(indicesMap); the map is presized for exactly these six entries.
         */
        CommentColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            this.idIndex = a(path, table, "Comment", "id");
            indicesMap.put("id", Long.valueOf(this.idIndex));
            this.questionIdIndex = a(path, table, "Comment", "questionId");
            indicesMap.put("questionId", Long.valueOf(this.questionIdIndex));
            this.textIndex = a(path, table, "Comment", "text");
            indicesMap.put("text", Long.valueOf(this.textIndex));
            this.createdIndex = a(path, table, "Comment", "created");
            indicesMap.put("created", Long.valueOf(this.createdIndex));
            this.authorIndex = a(path, table, "Comment", "author");
            indicesMap.put("author", Long.valueOf(this.authorIndex));
            this.statusIndex = a(path, table, "Comment", "status");
            indicesMap.put("status", Long.valueOf(this.statusIndex));

            a(indicesMap);
        }

        /**
         * Copies every index from another CommentColumnInfo, plus the map returned by src.c(); the
         * cast throws ClassCastException if src is some other ColumnInfo subclass.
         */
        @Override
        public final void a(ColumnInfo src) {
            final CommentColumnInfo src1 = (CommentColumnInfo) src;
            this.idIndex = src1.idIndex;
            this.questionIdIndex = src1.questionIdIndex;
            this.textIndex = src1.textIndex;
            this.createdIndex = src1.createdIndex;
            this.authorIndex = src1.authorIndex;
            this.statusIndex = src1.statusIndex;

            a(src1.c());
        }

        @Override
        public ColumnInfo b() {
            return copy();
        }

        /**
         * Both b() and clone() route here, and the cast assumes super.b() yields an object of this
         * class.
         */
        public final CommentColumnInfo copy() {
            return (CommentColumnInfo) super.b();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }
    }
    /**
     * The six persisted field names, in the same order as the columns created by createTable and
     * the indices in CommentColumnInfo; wrapped so callers cannot change the list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        final List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("questionId");
        fieldNames.add("text");
        fieldNames.add("created");
        fieldNames.add("author");
        fieldNames.add("status");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both fields start null and are filled by initProxy; every accessor checks proxyState first,
     * so they are set before any use.
     */
    private CommentColumnInfo columnInfo;
    private ProxyState proxyState;

    /**
     * initProxy must run before k() is called, because k() is invoked on the proxyState it
     * creates.
     */
    CommentRealmProxy() {
        if (proxyState == null) {
            initProxy();
        }
        proxyState.k();
    }

    /**
     * Takes the column info and four settings from the object returned by BaseRealm.h.get(), so
     * the proxy gets whatever that object carries at construction time; copyOrUpdate builds one
     * between objectContext.a(...) and objectContext.f() on that same object.
     */
    private void initProxy() {
        final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
        // The cast requires that context.c() returned a CommentColumnInfo; any other ColumnInfo
        // type fails here with ClassCastException.
        this.columnInfo = (CommentColumnInfo) context.c();
        this.proxyState = new ProxyState<Comment>(Comment.class, this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    public long getId() {

        if (this.proxyState == null) {
            initProxy();
        }
        // Every getter calls f() on proxyState.a() before touching the row, and reads the row only
        // through proxyState.b().
        this.proxyState.a().f();
        return this.proxyState.b().f(this.columnInfo.idIndex);
    }

    /**
     * The id is fixed once the object exists: while proxyState.j() is true the call is accepted
     * but writes nothing, and otherwise it always throws RealmException, which is why copy passes
     * the id at creation and copyValues leaves it alone.
     */
    @Override
    public void setCommentId(long value) {

        if (this.proxyState == null) {
            initProxy();
        }
        if (this.proxyState.j()) {
            // Primary Key
        } else {
            this.proxyState.a().f();
            throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public long getQuestionId() {

        if (this.proxyState == null) {
            initProxy();
        }
        this.proxyState.a().f();
        return this.proxyState.b().f(this.columnInfo.questionIdIndex);
    }

    /**
     * Setters share one pattern: when proxyState.j() is true, the value is written through the
     * row's b() object only if proxyState.c() is also true, and is dropped otherwise; when j() is
     * false, f() is called first and the value goes straight onto the row.
     */
    @Override
    public void setQuestionId(long value) {

        if (this.proxyState == null) {
            initProxy();
        }
        if (this.proxyState.j()) {
            if (this.proxyState.c()) {

                final Row row = this.proxyState.b();
                // row.c() supplies the row index; the trailing true is passed on every write in
                // this branch.
                row.b().a(this.columnInfo.questionIdIndex, row.c(), value, true);
            }
        } else {
            this.proxyState.a().f();
            this.proxyState.b().a(this.columnInfo.questionIdIndex, value);
        }
    }

    @Override
    public String getText() {

        if (this.proxyState == null) {
            initProxy();
        }
        this.proxyState.a().f();
        return this.proxyState.b().k(this.columnInfo.textIndex);
    }

    /**
     * A null value takes its own call on both paths (the three-argument form on the j() path, c()
     * on the row otherwise) instead of going through the string setter.
     */
    @Override
    public void setText(String value) {

        if (this.proxyState == null) {
            initProxy();
        }
        if (this.proxyState.j()) {
            if (this.proxyState.c()) {

                final Row row = this.proxyState.b();
                if (value == null) {
                    row.b().a(this.columnInfo.textIndex, row.c(), true);
                } else {
                    row.b().a(this.columnInfo.textIndex, row.c(), value, true);
                }
            }
        } else {
            this.proxyState.a().f();
            if (value == null) {
                this.proxyState.b().c(this.columnInfo.textIndex);
            } else {
                this.proxyState.b().a(this.columnInfo.textIndex, value);
            }
        }
    }

    @Override
    public Date getCreated() {

        if (this.proxyState == null) {
            initProxy();
        }
        this.proxyState.a().f();
        if (this.proxyState.b().b(this.columnInfo.createdIndex)) {
            return null;
        }
        return this.proxyState.b().j(this.columnInfo.createdIndex);
    }

    /**
     * Mirrors setText for nulls; getCreated, in turn, returns null whenever the row's b check on
     * createdIndex is true, before j is ever read.
     */
    @Override
    public void setCreated(Date value) {

        if (this.proxyState == null) {
            initProxy();
        }
        if (this.proxyState.j()) {
            if (this.proxyState.c()) {

                final Row row = this.proxyState.b();
                if (value == null) {
                    row.b().a(this.columnInfo.createdIndex, row.c(), true);
                } else {
                    row.b().a(this.columnInfo.createdIndex, row.c(), value, true);
                }
            }
        } else {
            this.proxyState.a().f();
            if (value == null) {
                this.proxyState.b().c(this.columnInfo.createdIndex);
            } else {
                this.proxyState.b().a(this.columnInfo.createdIndex, value);
            }
        }
    }

    /**
     * A true result from the row's a check on authorIndex gives null; otherwise the linked row
     * index from m() is turned into a User through proxyState.a(), passing false and an empty
     * list.
     */
    @Override
    public User getAuthor() {

        if (this.proxyState == null) {
            initProxy();
        }
        this.proxyState.a().f();
        if (this.proxyState.b().a(this.columnInfo.authorIndex)) {
            return null;
        }
        return (User) this.proxyState.a().a(User.class, this.proxyState.b().m(this.columnInfo.authorIndex), false, Collections.<String>emptyList());
    }

    /**
     * On the j() path the write is skipped entirely when the list from proxyState.d() names
     * "author", even if proxyState.c() is true.
     */
    @Override
    public void setAuthor(User value) {

        if (this.proxyState == null) {
            initProxy();
        }
        if (this.proxyState.j()) {
            if (this.proxyState.c()) {

                if (this.proxyState.d().contains("author")) {
                    return;
                }
                // An unmanaged value is copied into the Realm first
                if (value != null && !(RealmObject.d(value))) {
                    value = ((Realm) this.proxyState.a()).a(value);
                }

                final Row row = this.proxyState.b();
                if (value == null) {
                    row.o(this.columnInfo.authorIndex);
                } else {
                    // Both branches reject a value for which RealmObject.b is false, and a value
                    // whose proxy state's a() is a different instance from this one's. On the j()
                    // path the copy step above runs first, so a User that would be copied there is
                    // rejected with IllegalArgumentException on the direct path.
                    if (!(RealmObject.b(value))) {
                        throw new IllegalArgumentException("'value' is not a valid managed object.");
                    }
                    if (((RealmObjectProxy) value).j_().a() != this.proxyState.a()) {
                        throw new IllegalArgumentException("'value' belongs to a different Realm.");
                    }
                    // The link stores only the target's row index, read from the value's proxy
                    // state as b().c().
                    row.b().b(this.columnInfo.authorIndex, row.c(),
                    ((RealmObjectProxy)value).j_().b().c(), true);
                }
            }
        } else {
            this.proxyState.a().f();
            if (value == null) {
                this.proxyState.b().o(this.columnInfo.authorIndex);
            } else {
                if (!(RealmObject.d(value)) || !(RealmObject.b(value))) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((RealmObjectProxy) value).j_().a() != this.proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                this.proxyState.b().b(this.columnInfo.authorIndex, ((RealmObjectProxy) value).j_().b().c());
            }
        }
    }

    @Override
    public String getStatus() {

        if (this.proxyState == null) {
            initProxy();
        }
        this.proxyState.a().f();
        return this.proxyState.b().k(this.columnInfo.statusIndex);
    }

    @Override
    public void setStatus(String value) {

        if (this.proxyState == null) {
            initProxy();
        }
        if (this.proxyState.j()) {
            if (this.proxyState.c()) {

                final Row row = this.proxyState.b();
                if (value == null) {
                    row.b().a(this.columnInfo.statusIndex, row.c(), true);
                } else {
                    row.b().a(this.columnInfo.statusIndex, row.c(), value, true);
                }
            }
        } else {
            this.proxyState.a().f();
            if (value == null) {
                this.proxyState.b().c(this.columnInfo.statusIndex);
            } else {
                this.proxyState.b().a(this.columnInfo.statusIndex, value);
            }
        }
    }

    /**
     * Returns the existing "Comment" schema untouched when present, and otherwise adds the six
     * properties in FIELD_NAMES order. Only id gets true for all three flags, and questionId only
     * for the last, matching validateTable, which demands a primary-key, indexed id and rejects a
     * questionId column that supports null.
     */
    public static RealmObjectSchema createSchema(RealmSchema realmSchema) {
        final RealmObjectSchema realmObjectSchema;
        if (!realmSchema.c("Comment")) {
            realmObjectSchema = realmSchema.b("Comment");
            realmObjectSchema.a(new Property("id", RealmFieldType.INTEGER, true, true, true));
            realmObjectSchema.a(new Property("questionId", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("text", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("created", RealmFieldType.DATE, false, false, false));
            // The User schema must exist before the author property can refer to
            // realmSchema.a("User"), so it is created here when absent and reused otherwise.
            if (!realmSchema.c("User")) {
                UserRealmProxy.createSchema(realmSchema);
            }
            realmObjectSchema.a(new Property("author", RealmFieldType.OBJECT, realmSchema.a("User")));
            realmObjectSchema.a(new Property("status", RealmFieldType.STRING, false, false, false));
        } else {
            realmObjectSchema = realmSchema.a("Comment");
        }
        return realmObjectSchema;
    }

    /**
     * Like createSchema, returns the existing table unchanged when "class_Comment" is present. New
     * columns follow FIELD_NAMES order; the third argument is true for text, created and status
     * and false for id and questionId, the same split validateTable checks with table.b.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table;
        if (!sharedRealm.a("class_Comment")) {
            table = sharedRealm.b("class_Comment");
            table.a(RealmFieldType.INTEGER, "id", false);
            table.a(RealmFieldType.INTEGER, "questionId", false);
            table.a(RealmFieldType.STRING, "text", true);
            table.a(RealmFieldType.DATE, "created", true);
            // The User table is created first when absent so that sharedRealm.b("class_User") has
            // a target for the author link.
            if (!sharedRealm.a("class_User")) {
                UserRealmProxy.createTable(sharedRealm);
            }
            table.a(RealmFieldType.OBJECT, "author", sharedRealm.b("class_User"));
            table.a(RealmFieldType.STRING, "status", true);
            // Runs only after all columns exist; validateTable later requires id to be both the
            // primary key column and indexed.
            table.j(table.a("id"));
            table.b("id");
        } else {
            table = sharedRealm.b("class_Comment");
        }
        return table;
    }

    /**
     * Checks an existing class_Comment table against the model and returns the column info the
     * proxies use. Mismatches throw RealmMigrationNeededException, except a null stored in id,
     * which throws IllegalStateException; fields are checked in FIELD_NAMES order, so only the
     * first failure is reported.
     */
    public static CommentColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_Comment")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'Comment' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_Comment");
        final long columnCount = table.d();
        // Fewer than six columns always fails. More than six only logs when allowExtraColumns is
        // true: seven columns with the flag set logs "expected 6 but was 7" and continues, while
        // with the flag clear it throws.
        if (columnCount != 6) {
            if (columnCount < 6) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is less than expected - expected 6 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.b("Field count is more than expected - expected 6 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is more than expected - expected 6 but was " + columnCount);
            }
        }
        // Maps each column name to its type, so the per-field checks below find columns by name
        // regardless of position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the per-field checks, whose null, primary key and link checks read its
        // indices.
        final CommentColumnInfo columnInfo = new CommentColumnInfo(sharedRealm.i(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // Unlike the other checks this one throws IllegalStateException; per its message, the
        // remedy is removing the object with a null id rather than migrating.
        if (table.b(columnInfo.idIndex) && table.n(columnInfo.idIndex) != -1) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // table.f() must equal the id column's index; copyOrUpdate and insert use the same
        // table.f() value as the key column for their lookups.
        if (table.f() != table.a("id")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.l(table.a("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("questionId")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'questionId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("questionId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'long' for field 'questionId' in existing Realm file.");
        }
        // The fields need opposite answers from table.b: questionId fails when it reports true,
        // while text, created and status fail when it reports false.
        if (table.b(columnInfo.questionIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'questionId' does support null values in the existing Realm file. Use corresponding boxed type for field 'questionId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("text")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'text' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("text") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'text' in existing Realm file.");
        }
        if (!table.b(columnInfo.textIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'text' is required. Either set @Required to field 'text' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("created")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'created' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("created") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Date' for field 'created' in existing Realm file.");
        }
        if (!table.b(columnInfo.createdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'created' is required. Either set @Required to field 'created' or migrate using RealmObjectSchema.setNullable().");
        }
        // The author link is checked in three steps: the column type must be OBJECT, class_User
        // must exist, and the author column's target table must pass a(userTable); the last
        // message prints both table names.
        if (!columnTypes.containsKey("author")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'author' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("author") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'User' for field 'author'");
        }
        if (!sharedRealm.a("class_User")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_User' for field 'author'");
        }
        final Table userTable = sharedRealm.b("class_User");
        if (!table.f(columnInfo.authorIndex).a(userTable)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmObject for field 'author': '" + table.f(columnInfo.authorIndex).k() + "' expected - was '" + userTable.k() + "'");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'status' in existing Realm file.");
        }
        if (!table.b(columnInfo.statusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'status' is required. Either set @Required to field 'status' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only after all six fields pass.
        return columnInfo;
    }

    public static String getTableName() {
        return "class_Comment";
    }

    /**
     * Order matters here: the check on realm.c comes first, then an object already in this Realm
     * path is returned as is, then a copy cached earlier in the same call tree is reused, and only
     * then is a row reused or created.
     */
    public static Comment copyOrUpdate(Realm realm, Comment object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Already managed by this Realm
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
        // The cache maps each source object to its managed copy, so a source reached twice in one
        // call tree is copied once.
        Comment realmObject = (Comment)cache.get(object);
        if (realmObject != null) {
            return realmObject;
        }

        CommentRealmProxy realmObjectCopy = null;
        boolean canUpdate = update;
        // With update set, a row with the same id is looked up; when found it is reused and
        // overwritten by copyValues. When not found, canUpdate turns false and copy creates a row,
        // so update=true with id 42 absent from the table behaves like a plain copy.
        if (canUpdate) {
            Table table = realm.c(Comment.class);
            long pkColumnIndex = table.f();
            long rowIndex = table.b(pkColumnIndex, ((CommentRealmProxyInterface) object).getId());
            if (rowIndex != -1) {
                try {
                    // The proxy is constructed between objectContext.a(...) and objectContext.f();
                    // its initProxy reads from the same BaseRealm.h.get() object, and the finally
                    // block runs f() even if construction throws.
                    objectContext.a(realm, table.g(rowIndex), realm.f.a(Comment.class), false, Collections.<String> emptyList());
                    realmObjectCopy = new CommentRealmProxy();
                    // Cached before copyValues runs, so any later lookup of object in this cache
                    // finds this proxy.
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.f();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return copyValues(realm, realmObjectCopy, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a managed Comment with the source's id and copies the other five fields; the id must
     * go in at creation because setCommentId refuses it afterwards.
     */
    public static Comment copy(Realm realm, Comment newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        Comment realmObject = (Comment)cache.get(newObject);
        if (realmObject != null) {
            return realmObject;
        }

        realmObject = realm.a(Comment.class, Long.valueOf(((CommentRealmProxyInterface) newObject).getId()), false, Collections.<String>emptyList());
        // Registered before the fields are copied, so a lookup of newObject during the recursive
        // author copy returns this object rather than creating a second one.
        cache.put(newObject, (RealmObjectProxy) realmObject);


        ((CommentRealmProxyInterface) realmObject).setQuestionId(((CommentRealmProxyInterface) newObject).getQuestionId());
        ((CommentRealmProxyInterface) realmObject).setText(((CommentRealmProxyInterface) newObject).getText());
        ((CommentRealmProxyInterface) realmObject).setCreated(((CommentRealmProxyInterface) newObject).getCreated());

        // An author already copied in this call tree is reused; otherwise it is copied through
        // UserRealmProxy.copyOrUpdate with the same update flag. A null author clears the link.
        User authorObj = ((CommentRealmProxyInterface) newObject).getAuthor();
        if (authorObj != null) {
            User cacheauthor = (User) cache.get(authorObj);
            if (cacheauthor != null) {
                ((CommentRealmProxyInterface) realmObject).setAuthor(cacheauthor);
            } else {
                ((CommentRealmProxyInterface) realmObject).setAuthor(UserRealmProxy.copyOrUpdate(realm, authorObj, update, cache));
            }
        } else {
            ((CommentRealmProxyInterface) realmObject).setAuthor(null);
        }
        ((CommentRealmProxyInterface) realmObject).setStatus(((CommentRealmProxyInterface) newObject).getStatus());
        return realmObject;
    }

    /**
     * Writes object straight into the table through native calls and returns its row index; an
     * object already managed under this Realm path is not written and just reports its current
     * row.
     */
    public static long insert(Realm realm, Comment object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).j_().a() != null && ((RealmObjectProxy) object).j_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).j_().b().c();
        }
        Table table = realm.c(Comment.class);
        long tableNativePtr = table.a();
        CommentColumnInfo columnInfo = (CommentColumnInfo) realm.f.a(Comment.class);
        long pkColumnIndex = table.f();
        // getId returns a primitive, so primaryKeyValue is a boxed value and the lookup by id
        // always runs.
        Long primaryKeyValue = ((CommentRealmProxyInterface) object).getId();
        long rowIndex = -1;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CommentRealmProxyInterface)object).getId());
        }
        // With no row for this id a new one is added carrying the id; when a row exists, the id is
        // passed to Table.b instead.
        if (rowIndex == -1) {
            rowIndex = table.a(Long.valueOf(((CommentRealmProxyInterface) object).getId()), false);
        } else {
            Table.b(primaryKeyValue);
        }
        // The row index is cached before the author is handled, so a link chain that leads back to
        // this object reuses the row.
        cache.put(object, Long.valueOf(rowIndex));
        Table.nativeSetLong(tableNativePtr, columnInfo.questionIdIndex, rowIndex, ((CommentRealmProxyInterface)object).getQuestionId(), false);

        // Null text, created or status are skipped here, leaving whatever the row already holds;
        // insertOrUpdate writes an explicit null instead.
        String realmGet$text = ((CommentRealmProxyInterface)object).getText();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        }

        java.util.Date realmGet$created = ((CommentRealmProxyInterface)object).getCreated();
        if (realmGet$created != null) {
            // Dates are stored as their millisecond value from getTime().
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdIndex, rowIndex, realmGet$created.getTime(), false);
        }

        User authorObj = ((CommentRealmProxyInterface)object).getAuthor();
        // The author's row index comes from the cache when the User was already inserted,
        // otherwise from a recursive UserRealmProxy.insert; a null author leaves the link
        // untouched.
        if (authorObj != null) {
            Long cacheauthor = cache.get(authorObj);
            if (cacheauthor == null) {
                cacheauthor = Long.valueOf(UserRealmProxy.insert(realm, authorObj, cache));
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.authorIndex, rowIndex, cacheauthor, false);
        }

        String realmGet$status = ((CommentRealmProxyInterface)object).getStatus();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }

        return rowIndex;
    }

    /**
     * Same flow as insert, except that a row with this id is reused without any Table.b call and
     * every field is written, nulls included, so a reused row ends up matching object: a row with
     * status "open" and an object with null status ends with status null.
     */
    public static long insertOrUpdate(Realm realm, Comment object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).j_().a() != null && ((RealmObjectProxy) object).j_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).j_().b().c();
        }
        Table table = realm.c(Comment.class);
        long tableNativePtr = table.a();
        CommentColumnInfo columnInfo = (CommentColumnInfo) realm.f.a(Comment.class);
        long pkColumnIndex = table.f();
        long rowIndex = -1;
        Long primaryKeyValue = ((CommentRealmProxyInterface) object).getId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CommentRealmProxyInterface) object).getId());
        }
        if (rowIndex == -1) {
            rowIndex = table.a(Long.valueOf(((CommentRealmProxyInterface) object).getId()), false);
        }
        cache.put(object, Long.valueOf(rowIndex));
        Table.nativeSetLong(tableNativePtr, columnInfo.questionIdIndex, rowIndex, ((CommentRealmProxyInterface) object).getQuestionId(), false);

        String realmGet$text = ((CommentRealmProxyInterface) object).getText();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
        }

        java.util.Date realmGet$created = ((CommentRealmProxyInterface) object).getCreated();
        if (realmGet$created != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdIndex, rowIndex, realmGet$created.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdIndex, rowIndex, false);
        }

        User authorObj = ((CommentRealmProxyInterface) object).getAuthor();
        if (authorObj != null) {
            Long cacheauthor = cache.get(authorObj);
            if (cacheauthor == null) {
                cacheauthor = Long.valueOf(UserRealmProxy.insertOrUpdate(realm, authorObj, cache));
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.authorIndex, rowIndex, cacheauthor, false);
        } else {
            // A null author clears any existing link instead of leaving it in place.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.authorIndex, rowIndex);
        }

        String realmGet$status = ((CommentRealmProxyInterface) object).getStatus();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }

        return rowIndex;
    }

    /**
     * Overwrites every field except id on an existing managed Comment. Unlike copy, the author is
     * always copied with update set to true, whatever flag the caller of copyOrUpdate passed.
     */
    static Comment copyValues(Realm realm, Comment realmObject, Comment newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((CommentRealmProxyInterface) realmObject).setQuestionId(((CommentRealmProxyInterface) newObject).getQuestionId());
        ((CommentRealmProxyInterface) realmObject).setText(((CommentRealmProxyInterface) newObject).getText());
        ((CommentRealmProxyInterface) realmObject).setCreated(((CommentRealmProxyInterface) newObject).getCreated());

        User authorObj = ((CommentRealmProxyInterface) newObject).getAuthor();
        if (authorObj != null) {
            User cacheauthor = (User) cache.get(authorObj);
            if (cacheauthor != null) {
                ((CommentRealmProxyInterface) realmObject).setAuthor(cacheauthor);
            } else {
                ((CommentRealmProxyInterface) realmObject).setAuthor(UserRealmProxy.copyOrUpdate(realm, authorObj, true, cache));
            }
        } else {
            ((CommentRealmProxyInterface) realmObject).setAuthor(null);
        }
        ((CommentRealmProxyInterface) realmObject).setStatus(((CommentRealmProxyInterface) newObject).getStatus());
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.b(this) is false; otherwise lists each field as
     * {name:value}, for example Comment = [{id:1},{questionId:7},{text:null},...].
     */
    @Override
    public String toString() {
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Comment = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{questionId:");
        stringBuilder.append(getQuestionId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(getText() != null ? getText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created:");
        stringBuilder.append(getCreated() != null ? getCreated() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{author:");
        // The author appears only as "User" or "null", so none of its fields are read or printed.
        stringBuilder.append(getAuthor() != null ? "User" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus() != null ? getStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns proxyState as is; the constructor has already created it, so no lazy initialization
     * happens here.
     */
    @Override
    public ProxyState j_() {
        return proxyState;
    }

    /**
     * Hashes the same three values equals compares: the realm path from proxyState.a().h(), the
     * table name and the row index, so two proxies on the same row hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by xoring its high and low 32 bits; row 5 gives
        // 5, and row 2^32 + 5 gives 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only with the same class, realm path, table name and row index; field
     * values are never compared, and a null path or table name matches only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommentRealmProxy aComment = (CommentRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aComment.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aComment.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aComment.proxyState.b().c()) return false;

        return true;
    }

}
