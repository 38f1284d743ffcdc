/*
 * Backs the Profile model with rows of the "class_Profile" table, each accessor reading or writing
 * one column whose index is held in ProfileColumnInfo, with trophies stored as a link list into
 * "class_Trophy". Static helpers build the schema and table, check an existing table against
 * twelve expected fields, and move Profile objects into a Realm either as proxies (copyOrUpdate,
 * copy, update) or as direct row writes (insert, insertOrUpdate). Accessor names and column names
 * do not line up: getLastName reads firstName, setEmail writes nickName, getCountry reads gender,
 * and so on. The copy and insert helpers always call them in matching pairs such as
 * setFirstName(getLastName()), and on this proxy both ends of each pair use the same column. Every
 * accessor first makes sure proxyState exists by calling initialize, which reads the
 * RealmObjectContext from BaseRealm.h.
 */
package io.realm;

import com.peltavio.android.app.yesno.model.Profile;
import com.peltavio.android.app.yesno.model.trophy.Trophy;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileRealmProxy extends Profile
    implements RealmObjectProxy, ProfileRealmProxyInterface {

    /**
     * Holds the column index of each of the twelve Profile fields, resolved by name against the
     * table, together with a name-to-index map of the same entries. Instances are duplicated
     * through copy(), b() and clone(), and overwritten from another instance through
     * a(ColumnInfo).
     */
    static final class ProfileColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Index of the "id" column, which createTable makes the key column and which copyOrUpdate
         * and insert search by; the eleven fields below follow the same pattern, one per column
         * name resolved in the constructor.
         */
        public long idColumn;
        public long firstNameColumn;
        public long lastNameColumn;
        public long nickNameColumn;
        public long scoreColumn;
        public long photoColumn;
        public long localPhotoColumn;
        public long genderColumn;
        public long birthDateColumn;
        public long unreadQuestionsColumn;
        public long unreadAnswersColumn;
        public long trophiesColumn;

        /**
         * Delegates to copy(), which calls super.b() rather than this.b(), so this override does
         * not recurse into itself.
         */
        @Override
        public ColumnInfo b() {
            return copy();
        }

        /**
         * Takes the same path as b(); the throws clause only mirrors Object.clone, because copy()
         * itself declares no checked exception and never raises CloneNotSupportedException.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Resolves each field name through a(path, table, "Profile", name) in a fixed order,
         * storing every result both in its field and in indicesMap, then hands the full map to
         * a(Map). Adding a field means touching this constructor, a(ColumnInfo), fieldNames,
         * createRealmObjectSchema, createTable and validateTable together, since all of them list
         * the twelve fields explicitly.
         */
        ProfileColumnInfo(String path, Table table) {
            // Sized for the twelve entries put in below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(12);

            this.idColumn = this.a(path, table, "Profile", "id");
            indicesMap.put("id", this.idColumn);
            this.firstNameColumn = this.a(path, table, "Profile", "firstName");
            indicesMap.put("firstName", this.firstNameColumn);
            this.lastNameColumn = this.a(path, table, "Profile", "lastName");
            indicesMap.put("lastName", this.lastNameColumn);
            this.nickNameColumn = this.a(path, table, "Profile", "nickName");
            indicesMap.put("nickName", this.nickNameColumn);
            this.scoreColumn = this.a(path, table, "Profile", "score");
            indicesMap.put("score", this.scoreColumn);
            this.photoColumn = this.a(path, table, "Profile", "photo");
            indicesMap.put("photo", this.photoColumn);
            this.localPhotoColumn = this.a(path, table, "Profile", "localPhoto");
            indicesMap.put("localPhoto", this.localPhotoColumn);
            this.genderColumn = this.a(path, table, "Profile", "gender");
            indicesMap.put("gender", this.genderColumn);
            this.birthDateColumn = this.a(path, table, "Profile", "birthDate");
            indicesMap.put("birthDate", this.birthDateColumn);
            this.unreadQuestionsColumn = this.a(path, table, "Profile", "unreadQuestions");
            indicesMap.put("unreadQuestions", this.unreadQuestionsColumn);
            this.unreadAnswersColumn = this.a(path, table, "Profile", "unreadAnswers");
            indicesMap.put("unreadAnswers", this.unreadAnswersColumn);
            this.trophiesColumn = this.a(path, table, "Profile", "trophies");
            indicesMap.put("trophies", this.trophiesColumn);

            // Called only after all twelve entries are in, so the map passed on is complete.
            this.a(indicesMap);
        }

        /**
         * Overwrites every index with the matching one from src, then calls a(...) with src1.c().
         * The cast throws ClassCastException if src is any ColumnInfo that is not a
         * ProfileColumnInfo, so callers must only pair instances built for this class.
         */
        @Override
        public final void a(ColumnInfo src) {
            final ProfileColumnInfo src1 = (ProfileColumnInfo) src;
            this.idColumn = src1.idColumn;
            this.firstNameColumn = src1.firstNameColumn;
            this.lastNameColumn = src1.lastNameColumn;
            this.nickNameColumn = src1.nickNameColumn;
            this.scoreColumn = src1.scoreColumn;
            this.photoColumn = src1.photoColumn;
            this.localPhotoColumn = src1.localPhotoColumn;
            this.genderColumn = src1.genderColumn;
            this.birthDateColumn = src1.birthDateColumn;
            this.unreadQuestionsColumn = src1.unreadQuestionsColumn;
            this.unreadAnswersColumn = src1.unreadAnswersColumn;
            this.trophiesColumn = src1.trophiesColumn;

            this.a(src1.c());
        }

        /**
         * super.b() must return a ProfileColumnInfo, otherwise this cast throws
         * ClassCastException; b() and clone() both depend on it.
         */
        public final ProfileColumnInfo copy() {
            return (ProfileColumnInfo) super.b();
        }
    }
    /**
     * Set only in initialize(); every accessor indexes the row through it, which is why each one
     * checks proxyState first and initializes before touching a column.
     */
    private ProfileColumnInfo columnInfo;
    /**
     * Null until initialize() runs. Java runs the Profile constructor before this class's
     * constructor body, so an overridden accessor invoked from there would find this null; the
     * null check at the top of every accessor covers that case.
     */
    private ProxyState proxyState;
    /**
     * Built on the first getTrophies call and returned unchanged afterwards; setTrophies never
     * resets it, it obtains its own link view from the row.
     */
    private RealmList<Trophy> trophiesCache;
    /**
     * Read-only list of the twelve field names in the same order ProfileColumnInfo resolves them;
     * Collections.unmodifiableList makes any add or remove throw UnsupportedOperationException.
     */
    private static final List<String> fieldNames;
    static {
        final List<String> names = new ArrayList<String>();
        names.add("id");
        names.add("firstName");
        names.add("lastName");
        names.add("nickName");
        names.add("score");
        names.add("photo");
        names.add("localPhoto");
        names.add("gender");
        names.add("birthDate");
        names.add("unreadQuestions");
        names.add("unreadAnswers");
        names.add("trophies");
        fieldNames = Collections.unmodifiableList(names);
    }

    /**
     * Package-private, so only io.realm code can create proxies. initialize() needs the
     * RealmObjectContext already prepared for Profile; copyOrUpdate does this by calling
     * objectContext.a(...) just before new ProfileRealmProxy() and objectContext.f() in a finally
     * block. proxyState.k() runs once the state exists.
     */
    ProfileRealmProxy() {
        if (this.proxyState == null) {
            this.initialize();
        }
        this.proxyState.k();
    }

    /**
     * Casts context.c() to ProfileColumnInfo and passes context.a(), b(), d() and e() to
     * proxyState in that order. The cast throws ClassCastException if the context holds column
     * info for another class, so the context must be set up for Profile before any proxy is
     * created or touched.
     */
    private void initialize() {
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        this.columnInfo = (ProfileColumnInfo) context.c();
        this.proxyState = new ProxyState<Profile>(Profile.class, this);
        this.proxyState.a(context.a());
        this.proxyState.a(context.b());
        this.proxyState.a(context.d());
        this.proxyState.a(context.e());
    }

    /**
     * Like every getter below: initialize if needed, call proxyState.a().f() before reading, then
     * read from the row returned by proxyState.b(). The f(column) read yields a long, which the
     * int getters narrow with a cast.
     */
    @Override
    @SuppressWarnings("cast")
    public long getId() {
        if (this.proxyState == null) {
            this.initialize();
        }
        this.proxyState.a().f();
        return (long) this.proxyState.b().f(this.columnInfo.idColumn);
    }

    /**
     * Returns the firstName column. copy, update, insert and toString all treat this getter's
     * result as the firstName value, so renaming either side means changing those callers too.
     */
    @Override
    @SuppressWarnings("cast")
    public String getLastName() {
        if (this.proxyState == null) {
            this.initialize();
        }
        this.proxyState.a().f();
        return (java.lang.String) this.proxyState.b().k(this.columnInfo.firstNameColumn);
    }

    /**
     * Writes the firstName column in one of two ways. When proxyState.j() is true the write goes
     * through the row's table with a trailing true flag, and only if proxyState.c() is also true;
     * otherwise the call does nothing. When j() is false, proxyState.a().f() runs first and the
     * row is set directly. A null value takes the separate null call and returns early, so the
     * value overload never receives null.
     */
    @Override
    public void setFirstName(String value) {
        if (this.proxyState == null) {
            this.initialize();
        }
        if (this.proxyState.j()) {
            if (this.proxyState.c()) {
                final io.realm.internal.Row row = this.proxyState.b();
                if (value == null) {
                    row.b().a(this.columnInfo.firstNameColumn, row.c(), true);
                    return;
                }
                row.b().a(this.columnInfo.firstNameColumn, row.c(), value, true);
            }
        } else {
            this.proxyState.a().f();
            if (value == null) {
                this.proxyState.b().c(this.columnInfo.firstNameColumn);
                return;
            }
            this.proxyState.b().a(this.columnInfo.firstNameColumn, value);
        }
    }

    /**
     * Returns the lastName column, which copy and insert store back through setLastName and
     * realmGet$lastName.
     */
    @Override
    @SuppressWarnings("cast")
    public String getEmail() {
        if (this.proxyState == null) {
            this.initialize();
        }
        this.proxyState.a().f();
        return (java.lang.String) this.proxyState.b().k(this.columnInfo.lastNameColumn);
    }

    /**
     * Writes the lastName column through the same two-branch structure as setFirstName.
     */
    @Override
    public void setLastName(String value) {
        if (this.proxyState == null) {
            this.initialize();
        }
        if (this.proxyState.j()) {
            if (this.proxyState.c()) {
                final io.realm.internal.Row row = this.proxyState.b();
                if (value == null) {
                    row.b().a(this.columnInfo.lastNameColumn, row.c(), true);
                    return;
                }
                row.b().a(this.columnInfo.lastNameColumn, row.c(), value, true);
            }
        } else {
            this.proxyState.a().f();
            if (value == null) {
                this.proxyState.b().c(this.columnInfo.lastNameColumn);
                return;
            }
            this.proxyState.b().a(this.columnInfo.lastNameColumn, value);
        }
    }

    /**
     * Returns the nickName column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAvatarUrl() {
        if (this.proxyState == null) {
            this.initialize();
        }
        this.proxyState.a().f();
        return (java.lang.String) this.proxyState.b().k(this.columnInfo.nickNameColumn);
    }

    /**
     * Writes the nickName column, not an email column; copy pairs it with getAvatarUrl, which
     * reads nickName.
     */
    @Override
    public void setEmail(String value) {
        if (this.proxyState == null) {
            this.initialize();
        }
        if (this.proxyState.j()) {
            if (this.proxyState.c()) {
                final io.realm.internal.Row row = this.proxyState.b();
                if (value == null) {
                    row.b().a(this.columnInfo.nickNameColumn, row.c(), true);
                    return;
                }
                row.b().a(this.columnInfo.nickNameColumn, row.c(), value, true);
            }
        } else {
            this.proxyState.a().f();
            if (value == null) {
                this.proxyState.b().c(this.columnInfo.nickNameColumn);
                return;
            }
            this.proxyState.b().a(this.columnInfo.nickNameColumn, value);
        }
    }

    /**
     * Returns the score column narrowed from long to int, which keeps only the low 32 bits; a
     * stored 4294967297 would come back as 1.
     */
    @Override
    @SuppressWarnings("cast")
    public int getAge() {
        if (this.proxyState == null) {
            this.initialize();
        }
        this.proxyState.a().f();
        return (int) this.proxyState.b().f(this.columnInfo.scoreColumn);
    }

    /**
     * Writes the score column. There is no null branch because the parameter is a primitive int,
     * which matches validateTable rejecting a nullable score column.
     */
    @Override
    public void setAge(int value) {
        if (this.proxyState == null) {
            this.initialize();
        }
        if (this.proxyState.j()) {
            if (this.proxyState.c()) {
                final io.realm.internal.Row row = this.proxyState.b();
                row.b().a(this.columnInfo.scoreColumn, row.c(), value, true);
            }
        } else {
            this.proxyState.a().f();
            this.proxyState.b().a(this.columnInfo.scoreColumn, value);
        }
    }

    /**
     * Returns the photo column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getBio() {
        if (this.proxyState == null) {
            this.initialize();
        }
        this.proxyState.a().f();
        return (java.lang.String) this.proxyState.b().k(this.columnInfo.photoColumn);
    }

    /**
     * Writes the photo column; copy pairs it with getBio, which reads photo.
     */
    @Override
    public void setAvatarUrl(String value) {
        if (this.proxyState == null) {
            this.initialize();
        }
        if (this.proxyState.j()) {
            if (this.proxyState.c()) {
                final io.realm.internal.Row row = this.proxyState.b();
                if (value == null) {
                    row.b().a(this.columnInfo.photoColumn, row.c(), true);
                    return;
                }
                row.b().a(this.columnInfo.photoColumn, row.c(), value, true);
            }
        } else {
            this.proxyState.a().f();
            if (value == null) {
                this.proxyState.b().c(this.columnInfo.photoColumn);
                return;
            }
            this.proxyState.b().a(this.columnInfo.photoColumn, value);
        }
    }

    /**
     * Returns the localPhoto column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getCity() {
        if (this.proxyState == null) {
            this.initialize();
        }
        this.proxyState.a().f();
        return (java.lang.String) this.proxyState.b().k(this.columnInfo.localPhotoColumn);
    }

    /**
     * Writes the localPhoto column; copy pairs it with getCity, which reads localPhoto.
     */
    @Override
    public void setBio(String value) {
        if (this.proxyState == null) {
            this.initialize();
        }
        if (this.proxyState.j()) {
            if (this.proxyState.c()) {
                final io.realm.internal.Row row = this.proxyState.b();
                if (value == null) {
                    row.b().a(this.columnInfo.localPhotoColumn, row.c(), true);
                    return;
                }
                row.b().a(this.columnInfo.localPhotoColumn, row.c(), value, true);
            }
        } else {
            this.proxyState.a().f();
            if (value == null) {
                this.proxyState.b().c(this.columnInfo.localPhotoColumn);
                return;
            }
            this.proxyState.b().a(this.columnInfo.localPhotoColumn, value);
        }
    }

    /**
     * Returns the gender column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getCountry() {
        if (this.proxyState == null) {
            this.initialize();
        }
        this.proxyState.a().f();
        return (java.lang.String) this.proxyState.b().k(this.columnInfo.genderColumn);
    }

    /**
     * Writes the gender column; copy pairs it with getCountry, which reads gender.
     */
    @Override
    public void setCity(String value) {
        if (this.proxyState == null) {
            this.initialize();
        }
        if (this.proxyState.j()) {
            if (this.proxyState.c()) {
                final io.realm.internal.Row row = this.proxyState.b();
                if (value == null) {
                    row.b().a(this.columnInfo.genderColumn, row.c(), true);
                    return;
                }
                row.b().a(this.columnInfo.genderColumn, row.c(), value, true);
            }
        } else {
            this.proxyState.a().f();
            if (value == null) {
                this.proxyState.b().c(this.columnInfo.genderColumn);
                return;
            }
            this.proxyState.b().a(this.columnInfo.genderColumn, value);
        }
    }

    /**
     * Returns the birthDate column. Unlike the String getters, it first tests b(column) and
     * returns null when that is true, so j(column) is only reached for the other case.
     */
    @Override
    public java.util.Date getCreatedAt() {
        if (this.proxyState == null) {
            this.initialize();
        }
        this.proxyState.a().f();
        return (this.proxyState.b().b(this.columnInfo.birthDateColumn)) ? null : (java.util.Date) this.proxyState.b().j(this.columnInfo.birthDateColumn);
    }

    /**
     * Writes the birthDate column; a null Date follows the same early-return null path as the
     * String setters.
     */
    @Override
    public void setCreatedAt(java.util.Date value) {
        if (this.proxyState == null) {
            this.initialize();
        }
        if (this.proxyState.j()) {
            if (this.proxyState.c()) {
                final io.realm.internal.Row row = this.proxyState.b();
                if (value == null) {
                    row.b().a(this.columnInfo.birthDateColumn, row.c(), true);
                    return;
                }
                row.b().a(this.columnInfo.birthDateColumn, row.c(), value, true);
            }
        } else {
            this.proxyState.a().f();
            if (value == null) {
                this.proxyState.b().c(this.columnInfo.birthDateColumn);
                return;
            }
            this.proxyState.b().a(this.columnInfo.birthDateColumn, value);
        }
    }

    /**
     * Returns the unreadQuestions column narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int getPoints() {
        if (this.proxyState == null) {
            this.initialize();
        }
        this.proxyState.a().f();
        return (int) this.proxyState.b().f(this.columnInfo.unreadQuestionsColumn);
    }

    /**
     * Writes the unreadQuestions column; like setAge there is no null path for the primitive int.
     */
    @Override
    public void setPoints(int value) {
        if (this.proxyState == null) {
            this.initialize();
        }
        if (this.proxyState.j()) {
            if (this.proxyState.c()) {
                final io.realm.internal.Row row = this.proxyState.b();
                row.b().a(this.columnInfo.unreadQuestionsColumn, row.c(), value, true);
            }
        } else {
            this.proxyState.a().f();
            this.proxyState.b().a(this.columnInfo.unreadQuestionsColumn, value);
        }
    }

    /**
     * Returns the unreadAnswers column narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int getLevel() {
        if (this.proxyState == null) {
            this.initialize();
        }
        this.proxyState.a().f();
        return (int) this.proxyState.b().f(this.columnInfo.unreadAnswersColumn);
    }

    /**
     * Writes the unreadAnswers column.
     */
    @Override
    public void setLevel(int value) {
        if (this.proxyState == null) {
            this.initialize();
        }
        if (this.proxyState.j()) {
            if (this.proxyState.c()) {
                final io.realm.internal.Row row = this.proxyState.b();
                row.b().a(this.columnInfo.unreadAnswersColumn, row.c(), value, true);
            }
        } else {
            this.proxyState.a().f();
            this.proxyState.b().a(this.columnInfo.unreadAnswersColumn, value);
        }
    }

    /**
     * Wraps the row's link view for trophiesColumn in a RealmList tied to proxyState.a() on the
     * first call and returns that same instance on later calls, so all callers share one list
     * object. proxyState.a().f() still runs on every call, including cache hits.
     */
    @Override
    public RealmList<Trophy> getTrophies() {
        if (this.proxyState == null) {
            this.initialize();
        }
        this.proxyState.a().f();
        // use the cached value if available
        if (trophiesCache != null) {
            return trophiesCache;
        } else {
            final LinkView link = this.proxyState.b().n(this.columnInfo.trophiesColumn);
            trophiesCache = new RealmList<Trophy>(Trophy.class, link, this.proxyState.a());
            return trophiesCache;
        }
    }

    @Override
    public void setTrophies(RealmList<Trophy> value) {
        if (this.proxyState == null) {
            this.initialize();
        }
        // In the j() branch the method returns without any change unless proxyState.c() is true
        // and "trophies" is absent from proxyState.d().
        if (this.proxyState.j()) {
            if (!this.proxyState.c() || this.proxyState.d().contains("trophies")) {
                return;
            }
            // Rebuilds the incoming list when value is non-null and value.a() is false: elements
            // that are null or for which RealmObject.d(item) is true are kept as they are, every
            // other element is replaced by realm.a(item), and the new list then stands in for
            // value.
            if (value != null && !value.a()) {
                final Realm realm = (Realm) this.proxyState.a();
                final RealmList<Trophy> unmanagedList = new RealmList<Trophy>();
                for (final Trophy item : value) {
                    if (item == null || RealmObject.d(item)) {
                        unmanagedList.a(item);
                    } else {
                        unmanagedList.a(realm.a(item));
                    }
                }
                value = unmanagedList;
            }
        }
        // links.a() runs before the null check, so it is called even when value is null and the
        // method then returns.
        this.proxyState.a().f();
        final LinkView links = this.proxyState.b().n(this.columnInfo.trophiesColumn);
        links.a();
        if (value == null) {
            return;
        }
        // Each element must satisfy both RealmObject.d and RealmObject.b and have the same
        // proxyState.a() instance as this object, compared by reference; otherwise
        // IllegalArgumentException is thrown. The loop stops at the first failing element, and
        // elements before it have already been passed to links.b.
        for (final RealmModel linkedObject : value) {
            if (!(RealmObject.d(linkedObject) && RealmObject.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).j_().a() != this.proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // links.b receives the element's row index, read through j_().b().c().
            links.b(((RealmObjectProxy)linkedObject).j_().b().c());
        }
    }

    /**
     * Returns the existing "Profile" schema when realmSchema.c("Profile") is true; otherwise adds
     * twelve properties. The Trophy schema is created first when absent because the trophies
     * property is built from realmSchema.a("Trophy"). The boolean flags follow the field type: id
     * sets all three, the int fields set only the last, and the String and Date fields set none.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("Profile")) {
            final RealmObjectSchema realmObjectSchema = realmSchema.b("Profile");
            realmObjectSchema.a(new Property("id", RealmFieldType.INTEGER, true, true, true));
            realmObjectSchema.a(new Property("firstName", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("lastName", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("nickName", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("score", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("photo", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("localPhoto", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("gender", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("birthDate", RealmFieldType.DATE, false, false, false));
            realmObjectSchema.a(new Property("unreadQuestions", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("unreadAnswers", RealmFieldType.INTEGER, false, false, true));
            if (!realmSchema.c("Trophy")) {
                TrophyRealmProxy.createSchema(realmSchema);
            }
            realmObjectSchema.a(new Property("trophies", RealmFieldType.LIST, realmSchema.a("Trophy")));
            return realmObjectSchema;
        }
        return realmSchema.a("Profile");
    }

    /**
     * Creates "class_Profile" only when absent and returns the existing table otherwise. The
     * Trophy table is created first when missing because the trophies column is added with that
     * table as its target. The third argument is true for exactly the String and Date columns, the
     * same set validateTable requires table.b(column) to be true for.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        if (!sharedRealm.a("class_Profile")) {
            final Table table = sharedRealm.b("class_Profile");
            table.a(RealmFieldType.INTEGER, "id", false);
            table.a(RealmFieldType.STRING, "firstName", true);
            table.a(RealmFieldType.STRING, "lastName", true);
            table.a(RealmFieldType.STRING, "nickName", true);
            table.a(RealmFieldType.INTEGER, "score", false);
            table.a(RealmFieldType.STRING, "photo", true);
            table.a(RealmFieldType.STRING, "localPhoto", true);
            table.a(RealmFieldType.STRING, "gender", true);
            table.a(RealmFieldType.DATE, "birthDate", true);
            table.a(RealmFieldType.INTEGER, "unreadQuestions", false);
            table.a(RealmFieldType.INTEGER, "unreadAnswers", false);
            if (!sharedRealm.a("class_Trophy")) {
                TrophyRealmProxy.createTable(sharedRealm);
            }
            table.a(RealmFieldType.LIST, "trophies", sharedRealm.b("class_Trophy"));
            // The column index of "id" goes to table.j and the name "id" to table.b; validateTable
            // later checks id against table.f() and table.l.
            table.j(table.a("id"));
            table.b("id");
            return table;
        }
        return sharedRealm.b("class_Profile");
    }

    /**
     * Checks the stored table against the twelve expected fields and returns the ProfileColumnInfo
     * resolved from it. Every mismatch throws RealmMigrationNeededException carrying
     * sharedRealm.i(), except the id null check, and the checks stop at the first failure in field
     * order.
     */
    public static ProfileColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.a("class_Profile")) {
            final Table table = sharedRealm.b("class_Profile");
            final long columnCount = table.d();
            // Fewer than 12 columns always throws. More than 12 throws only when allowExtraColumns
            // is false; otherwise the count goes to RealmLog.b and checking continues, so 13
            // columns with allowExtraColumns true passes, and the extra column is never looked up.
            if (columnCount != 12) {
                if (columnCount < 12) {
                    throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is less than expected - expected 12 but was " + columnCount);
                }
                if (allowExtraColumns) {
                    RealmLog.b("Field count is more than expected - expected 12 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is more than expected - expected 12 but was " + columnCount);
                }
            }
            final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            // Maps each column name to its type, so a missing or mistyped field is reported by
            // name below instead of by index.
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.c(i), table.d(i));
            }

            // Built before the per-field checks, so all twelve names pass through
            // ProfileColumnInfo's constructor before any containsKey test runs.
            final ProfileColumnInfo columnInfo = new ProfileColumnInfo(sharedRealm.i(), table);

            if (!columnTypes.containsKey("id")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("id") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'long' for field 'id' in existing Realm file.");
            }
            // The only check here that throws IllegalStateException instead of the migration
            // exception: it fails when table.b(idColumn) is true and table.n(idColumn) is not -1.
            if (table.b(columnInfo.idColumn) && table.n(columnInfo.idColumn) != -1L) {
                throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
            }
            // table.f() is the column that copyOrUpdate and insert search by id, so this check
            // keeps those lookups on the id column; table.l must also accept it.
            if (table.f() != table.a("id")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
            }
            if (!table.l(table.a("id"))) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            if (!columnTypes.containsKey("firstName")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'firstName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("firstName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'firstName' in existing Realm file.");
            }
            // String and Date fields must have table.b(column) true, while the int fields below
            // must have it false, the same split as the third argument in createTable.
            if (!table.b(columnInfo.firstNameColumn)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'firstName' is required. Either set @Required to field 'firstName' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("lastName")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'lastName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("lastName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'lastName' in existing Realm file.");
            }
            if (!table.b(columnInfo.lastNameColumn)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'lastName' is required. Either set @Required to field 'lastName' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("nickName")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'nickName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("nickName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'nickName' in existing Realm file.");
            }
            if (!table.b(columnInfo.nickNameColumn)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'nickName' is required. Either set @Required to field 'nickName' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("score")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'score' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("score") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'int' for field 'score' in existing Realm file.");
            }
            // Inverted test for int fields: here table.b(column) being true is the failure.
            if (table.b(columnInfo.scoreColumn)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'score' does support null values in the existing Realm file. Use corresponding boxed type for field 'score' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("photo")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'photo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("photo") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'photo' in existing Realm file.");
            }
            if (!table.b(columnInfo.photoColumn)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'photo' is required. Either set @Required to field 'photo' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("localPhoto")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'localPhoto' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("localPhoto") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'localPhoto' in existing Realm file.");
            }
            if (!table.b(columnInfo.localPhotoColumn)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'localPhoto' is required. Either set @Required to field 'localPhoto' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("gender")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'gender' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gender") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'gender' in existing Realm file.");
            }
            if (!table.b(columnInfo.genderColumn)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'gender' is required. Either set @Required to field 'gender' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("birthDate")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'birthDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("birthDate") != RealmFieldType.DATE) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Date' for field 'birthDate' in existing Realm file.");
            }
            if (!table.b(columnInfo.birthDateColumn)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'birthDate' is required. Either set @Required to field 'birthDate' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("unreadQuestions")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'unreadQuestions' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("unreadQuestions") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'int' for field 'unreadQuestions' in existing Realm file.");
            }
            if (table.b(columnInfo.unreadQuestionsColumn)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'unreadQuestions' does support null values in the existing Realm file. Use corresponding boxed type for field 'unreadQuestions' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("unreadAnswers")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'unreadAnswers' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("unreadAnswers") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'int' for field 'unreadAnswers' in existing Realm file.");
            }
            if (table.b(columnInfo.unreadAnswersColumn)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'unreadAnswers' does support null values in the existing Realm file. Use corresponding boxed type for field 'unreadAnswers' or migrate using RealmObjectSchema.setNullable().");
            }
            // trophies must be a LIST column, "class_Trophy" must exist, and
            // table.f(trophiesColumn).a(trophyTable) must hold; the Trophy table's own columns are
            // not checked here.
            if (!columnTypes.containsKey("trophies")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'trophies'");
            }
            if (columnTypes.get("trophies") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Trophy' for field 'trophies'");
            }
            if (!sharedRealm.a("class_Trophy")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_Trophy' for field 'trophies'");
            }
            final Table trophyTable = sharedRealm.b("class_Trophy");
            if (!table.f(columnInfo.trophiesColumn).a(trophyTable)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmList type for field 'trophies': '" + table.f(columnInfo.trophiesColumn).k() + "' expected - was '" + trophyTable.k() + "'");
            }
            return columnInfo;
        } else {
            // A missing "class_Profile" table is itself a migration error; this method never
            // creates it.
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'Profile' class is missing from the schema for this Realm.");
        }
    }

    /**
     * The same literal createTable and validateTable use; all three must change together.
     */
    public static String getTableName() {
        return "class_Profile";
    }

    /**
     * Returns a Profile attached to realm for object, reusing work already recorded in cache.
     * Flow: reject proxies from another Realm instance's .c, return same-Realm proxies unchanged,
     * reuse a cached result, then either update the row found by id or copy into a new row.
     */
    public static Profile copyOrUpdate(Realm realm, Profile object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy whose proxyState.a() is non-null and whose .c differs from realm.c is rejected
        // with IllegalArgumentException, even before cache is consulted.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A proxy whose Realm has the same h() as realm is returned as is; nothing is copied and
        // cache is not updated.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().h().equals(realm.h())) {
            return object;
        }
        final io.realm.BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        // cache maps each source object to the result made for it during this call tree, so an
        // object reached twice maps to one result instead of two rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Profile) cachedRealmObject;
        } else {
            Profile realmObject = null;
            boolean canUpdate = update;
            // With update true the id is searched in table.f(); a hit wraps that existing row in a
            // new proxy and goes on to update(), while a miss (-1) falls back to copy() as if
            // update were false. copy still receives the caller's original update flag, which it
            // passes on to the trophy copies.
            if (canUpdate) {
                final Table table = realm.c(Profile.class);
                final long pkColumnIndex = table.f();
                final long rowIndex = table.b(pkColumnIndex, ((ProfileRealmProxyInterface) object).getId());
                if (rowIndex != -1L) {
                    try {
                        // objectContext.f() sits in finally, paired with this a(...) call, so it
                        // runs even if building the proxy throws.
                        objectContext.a(realm, table.g(rowIndex), realm.f.a(Profile.class), false, Collections.<String> emptyList());
                        realmObject = new ProfileRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.f();
                    }
                } else {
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
     * Creates the row through realm.a(Profile.class, id, false, emptyList) and records it in cache
     * before copying any field, so later lookups of newObject in this cache during the call return
     * it. Scalar fields are then copied through matching setter and getter pairs.
     */
    public static Profile copy(Realm realm, Profile newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Profile) cachedRealmObject;
        } else {
            Profile realmObject = realm.a(Profile.class, Long.valueOf(((ProfileRealmProxyInterface) newObject).getId()), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ((ProfileRealmProxyInterface) realmObject).setFirstName(((ProfileRealmProxyInterface) newObject).getLastName());
            ((ProfileRealmProxyInterface) realmObject).setLastName(((ProfileRealmProxyInterface) newObject).getEmail());
            ((ProfileRealmProxyInterface) realmObject).setEmail(((ProfileRealmProxyInterface) newObject).getAvatarUrl());
            ((ProfileRealmProxyInterface) realmObject).setAge(((ProfileRealmProxyInterface) newObject).getAge());
            ((ProfileRealmProxyInterface) realmObject).setAvatarUrl(((ProfileRealmProxyInterface) newObject).getBio());
            ((ProfileRealmProxyInterface) realmObject).setBio(((ProfileRealmProxyInterface) newObject).getCity());
            ((ProfileRealmProxyInterface) realmObject).setCity(((ProfileRealmProxyInterface) newObject).getCountry());
            ((ProfileRealmProxyInterface) realmObject).setCreatedAt(((ProfileRealmProxyInterface) newObject).getCreatedAt());
            ((ProfileRealmProxyInterface) realmObject).setPoints(((ProfileRealmProxyInterface) newObject).getPoints());
            ((ProfileRealmProxyInterface) realmObject).setLevel(((ProfileRealmProxyInterface) newObject).getLevel());

            // Trophy order is kept: each trophy is taken from cache if already copied, otherwise
            // passed to TrophyRealmProxy.copyOrUpdate with the caller's update flag. A null source
            // list leaves the new row's list as created.
            final RealmList<Trophy> trophiesList = ((ProfileRealmProxyInterface) newObject).getTrophies();
            if (trophiesList != null) {
                final RealmList<Trophy> trophiesRealmList = ((ProfileRealmProxyInterface) realmObject).getTrophies();
                for (int i = 0; i < trophiesList.size(); i++) {
                    final Trophy cachetrophies = (Trophy) cache.get(trophiesList.b(i));
                    if (cachetrophies != null) {
                        trophiesRealmList.a(cachetrophies);
                    } else {
                        trophiesRealmList.a(TrophyRealmProxy.copyOrUpdate(realm, trophiesList.b(i), update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes object straight into table columns through native calls without creating proxies,
     * returns the row index, and records it in cache so shared trophies are inserted once.
     */
    public static long insert(Realm realm, Profile object, Map<RealmModel, Long> cache) {
        // A proxy from the same Realm (equal h()) returns its own row index, j_().b().c(), and
        // nothing is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).j_().a() != null && ((RealmObjectProxy) object).j_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).j_().b().c();
        }
        final Table table = realm.c(Profile.class);
        final long tableNativePtr = table.a();
        final ProfileColumnInfo columnInfo = (ProfileColumnInfo) realm.f.a(Profile.class);
        long rowIndex = -1L;
        // getId() returns a primitive long here, so the boxed primaryKeyValue is never null and
        // the search below always runs.
        Long primaryKeyValue = ((ProfileRealmProxyInterface) object).getId();
        final long pkColumnIndex = table.f();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ProfileRealmProxyInterface) object).getId());
        }
        // -1 means no row with this id exists, so a new row is made with table.a(id, false). When
        // a row is found, Table.b(primaryKeyValue) is called instead, and if that call returns,
        // the writes below go to the existing row.
        if (rowIndex == -1L) {
            rowIndex = table.a(Long.valueOf(((ProfileRealmProxyInterface)object).getId()), false);
        } else {
            Table.b(primaryKeyValue);
        }
        // Stored before the trophies are handled, since the same cache is passed to
        // TrophyRealmProxy.insert.
        cache.put(object, rowIndex);
        // Null Strings and Dates are skipped rather than written, so those columns keep whatever
        // the row already held; insertOrUpdate differs by writing null explicitly.
        final String realmGet$firstName = ((ProfileRealmProxyInterface)object).getLastName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameColumn, rowIndex, realmGet$firstName, false);
        }
        final String realmGet$lastName = ((ProfileRealmProxyInterface)object).getEmail();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColumn, rowIndex, realmGet$lastName, false);
        }
        final String realmGet$nickName = ((ProfileRealmProxyInterface)object).getAvatarUrl();
        if (realmGet$nickName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nickNameColumn, rowIndex, realmGet$nickName, false);
        }
        // Primitive fields are written unconditionally; score takes getAge(), following the same
        // column pairing as the proxy accessors.
        Table.nativeSetLong(tableNativePtr, columnInfo.scoreColumn, rowIndex, ((ProfileRealmProxyInterface)object).getAge(), false);
        final String realmGet$photo = ((ProfileRealmProxyInterface)object).getBio();
        if (realmGet$photo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoColumn, rowIndex, realmGet$photo, false);
        }
        final String realmGet$localPhoto = ((ProfileRealmProxyInterface)object).getCity();
        if (realmGet$localPhoto != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPhotoColumn, rowIndex, realmGet$localPhoto, false);
        }
        final String realmGet$gender = ((ProfileRealmProxyInterface)object).getCountry();
        if (realmGet$gender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genderColumn, rowIndex, realmGet$gender, false);
        }
        final java.util.Date realmGet$birthDate = ((ProfileRealmProxyInterface)object).getCreatedAt();
        if (realmGet$birthDate != null) {
            // A Date is stored as getTime() milliseconds; the epoch start, for example, is written
            // as 0.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.birthDateColumn, rowIndex, realmGet$birthDate.getTime(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadQuestionsColumn, rowIndex, ((ProfileRealmProxyInterface)object).getPoints(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadAnswersColumn, rowIndex, ((ProfileRealmProxyInterface)object).getLevel(), false);
        // Each trophy reuses its cached row index or is inserted through TrophyRealmProxy.insert,
        // and the index is appended with LinkView.nativeAdd in list order. The link view is
        // fetched and closed only inside this null check, so a null list touches no links.
        final RealmList<Trophy> trophiesList = ((ProfileRealmProxyInterface) object).getTrophies();
        if (trophiesList != null) {
            final long trophiesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.trophiesColumn, rowIndex);
            for (Trophy trophiesItem : trophiesList) {
                Long cacheItemIndextrophies = cache.get(trophiesItem);
                if (cacheItemIndextrophies == null) {
                    cacheItemIndextrophies = TrophyRealmProxy.insert(realm, trophiesItem, cache);
                }
                LinkView.nativeAdd(trophiesNativeLinkViewPtr, cacheItemIndextrophies);
            }
            LinkView.nativeClose(trophiesNativeLinkViewPtr);
        }
        return rowIndex;
    }

    /**
     * Same flow as insert, but an existing row with this id is reused and overwritten instead of
     * going through Table.b, every nullable column is written even when null, and the trophy links
     * are replaced rather than appended to.
     */
    public static long insertOrUpdate(Realm realm, Profile object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).j_().a() != null && ((RealmObjectProxy) object).j_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).j_().b().c();
        }
        final Table table = realm.c(Profile.class);
        final long tableNativePtr = table.a();
        final ProfileColumnInfo columnInfo = (ProfileColumnInfo) realm.f.a(Profile.class);
        long rowIndex = -1L;
        Object primaryKeyValue = ((ProfileRealmProxyInterface) object).getId();
        final long pkColumnIndex = table.f();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ProfileRealmProxyInterface) object).getId());
        }
        // Only a missing id creates a row; a found row is written over in place.
        if (rowIndex == -1L) {
            rowIndex = table.a(Long.valueOf(((ProfileRealmProxyInterface)object).getId()), false);
        }
        cache.put(object, rowIndex);
        // nativeSetNull on the null path means an update clears a value the new object lacks,
        // instead of leaving the old one as insert would.
        final String realmGet$firstName = ((ProfileRealmProxyInterface)object).getLastName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameColumn, rowIndex, realmGet$firstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameColumn, rowIndex, false);
        }
        final String realmGet$lastName = ((ProfileRealmProxyInterface)object).getEmail();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColumn, rowIndex, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColumn, rowIndex, false);
        }
        final String realmGet$nickName = ((ProfileRealmProxyInterface)object).getAvatarUrl();
        if (realmGet$nickName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nickNameColumn, rowIndex, realmGet$nickName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nickNameColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.scoreColumn, rowIndex, ((ProfileRealmProxyInterface)object).getAge(), false);
        final String realmGet$photo = ((ProfileRealmProxyInterface)object).getBio();
        if (realmGet$photo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoColumn, rowIndex, realmGet$photo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photoColumn, rowIndex, false);
        }
        final String realmGet$localPhoto = ((ProfileRealmProxyInterface)object).getCity();
        if (realmGet$localPhoto != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPhotoColumn, rowIndex, realmGet$localPhoto, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localPhotoColumn, rowIndex, false);
        }
        final String realmGet$gender = ((ProfileRealmProxyInterface)object).getCountry();
        if (realmGet$gender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genderColumn, rowIndex, realmGet$gender, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.genderColumn, rowIndex, false);
        }
        final java.util.Date realmGet$birthDate = ((ProfileRealmProxyInterface)object).getCreatedAt();
        if (realmGet$birthDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.birthDateColumn, rowIndex, realmGet$birthDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.birthDateColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadQuestionsColumn, rowIndex, ((ProfileRealmProxyInterface)object).getPoints(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadAnswersColumn, rowIndex, ((ProfileRealmProxyInterface)object).getLevel(), false);
        // The link view is fetched and nativeClear runs before the list check, so a null trophies
        // list leaves the row with no links; nativeClose then runs on both paths.
        final long trophiesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.trophiesColumn, rowIndex);
        LinkView.nativeClear(trophiesNativeLinkViewPtr);
        final RealmList<Trophy> trophiesList = ((ProfileRealmProxyInterface) object).getTrophies();
        if (trophiesList != null) {
            for (Trophy trophiesItem : trophiesList) {
                Long cacheItemIndextrophies = cache.get(trophiesItem);
                if (cacheItemIndextrophies == null) {
                    // Uncached trophies go through TrophyRealmProxy.insertOrUpdate, so nested
                    // trophies are written with the same overwrite rules.
                    cacheItemIndextrophies = TrophyRealmProxy.insertOrUpdate(realm, trophiesItem, cache);
                }
                LinkView.nativeAdd(trophiesNativeLinkViewPtr, cacheItemIndextrophies);
            }
        }
        LinkView.nativeClose(trophiesNativeLinkViewPtr);
        return rowIndex;
    }

    /**
     * Copies every scalar field from newObject onto the existing proxy through the same pairs as
     * copy; id is not copied, because realmObject already sits on the row that copyOrUpdate found
     * by that id. The trophy list is then rebuilt.
     */
    static Profile update(Realm realm, Profile realmObject, Profile newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((ProfileRealmProxyInterface) realmObject).setFirstName(((ProfileRealmProxyInterface) newObject).getLastName());
        ((ProfileRealmProxyInterface) realmObject).setLastName(((ProfileRealmProxyInterface) newObject).getEmail());
        ((ProfileRealmProxyInterface) realmObject).setEmail(((ProfileRealmProxyInterface) newObject).getAvatarUrl());
        ((ProfileRealmProxyInterface) realmObject).setAge(((ProfileRealmProxyInterface) newObject).getAge());
        ((ProfileRealmProxyInterface) realmObject).setAvatarUrl(((ProfileRealmProxyInterface) newObject).getBio());
        ((ProfileRealmProxyInterface) realmObject).setBio(((ProfileRealmProxyInterface) newObject).getCity());
        ((ProfileRealmProxyInterface) realmObject).setCity(((ProfileRealmProxyInterface) newObject).getCountry());
        ((ProfileRealmProxyInterface) realmObject).setCreatedAt(((ProfileRealmProxyInterface) newObject).getCreatedAt());
        ((ProfileRealmProxyInterface) realmObject).setPoints(((ProfileRealmProxyInterface) newObject).getPoints());
        ((ProfileRealmProxyInterface) realmObject).setLevel(((ProfileRealmProxyInterface) newObject).getLevel());
        final RealmList<Trophy> trophiesList = ((ProfileRealmProxyInterface) newObject).getTrophies();
        final RealmList<Trophy> trophiesRealmList = ((ProfileRealmProxyInterface) realmObject).getTrophies();
        // Cleared first, so a null source list leaves the row with no trophies; uncached items
        // below go through TrophyRealmProxy.copyOrUpdate with update forced to true.
        trophiesRealmList.clear();
        if (trophiesList != null) {
            for (int i = 0; i < trophiesList.size(); i++) {
                final Trophy cachetrophies = (Trophy) cache.get(trophiesList.b(i));
                if (cachetrophies != null) {
                    trophiesRealmList.a(cachetrophies);
                } else {
                    trophiesRealmList.a(TrophyRealmProxy.copyOrUpdate(realm, trophiesList.b(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Returns "Invalid object" without touching any column when RealmObject.b(this) is false.
     * Labels follow column names, so {firstName:...} shows getLastName(); null values print as the
     * text "null", and trophies print only the count, such as RealmList<Trophy>[3]. Each nullable
     * getter is called twice, once for the test and once for the value.
     */
    @Override
    public String toString() {
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        final StringBuilder stringBuilder = new StringBuilder("Profile = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstName:");
        stringBuilder.append( getLastName() != null ? getLastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(getEmail() != null ? getEmail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nickName:");
        stringBuilder.append(getAvatarUrl() != null ? getAvatarUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{score:");
        stringBuilder.append(getAge());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo:");
        stringBuilder.append(getBio() != null ? getBio() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localPhoto:");
        stringBuilder.append(getCity() != null ? getCity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gender:");
        stringBuilder.append(getCountry() != null ? getCountry() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{birthDate:");
        stringBuilder.append(getCreatedAt() != null ? getCreatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unreadQuestions:");
        stringBuilder.append(getPoints());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unreadAnswers:");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trophies:");
        stringBuilder.append("RealmList<Trophy>[").append(getTrophies().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns proxyState as it stands, without calling initialize().
     */
    @Override
    public ProxyState j_() {
        return proxyState;
    }

    /**
     * Combines the Realm path from proxyState.a().h(), the table name and the row index with the
     * 17/31 scheme, folding the 64-bit index into an int by XOR of its two halves; row index 5,
     * for example, contributes 5. It uses the same three values equals compares, so equal proxies
     * get equal hashes.
     */
    @Override
    public int hashCode() {
        final String realmName = proxyState.a().h();
        final String tableName = proxyState.b().b().k();
        final long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only to another object of exactly this class on the same Realm path, table name and
     * row index. Field values are not compared, so two proxies obtained separately for one row are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProfileRealmProxy aProfile = (ProfileRealmProxy)o;

        final String path = proxyState.a().h();
        final String otherPath = aProfile.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        final String tableName = proxyState.b().b().k();
        final String otherTableName = aProfile.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aProfile.proxyState.b().c()) return false;

        return true;
    }
}
