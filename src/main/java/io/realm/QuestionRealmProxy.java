/*
 * Maps the Question model onto a Realm table named "class_Question" with 25 columns.
 * QuestionColumnInfo resolves each column's index by name, and every getter and setter of the
 * proxy reads or writes the row held by proxyState at those indexes. The static methods work on
 * the storage side: createSchema and createTable build the Question definitions, creating the
 * Response, User and Category definitions first when absent; validateTable checks an existing
 * table and returns the column info; copyOrUpdate, copy, update, insert and insertOrUpdate move
 * unmanaged objects in, recursing into linked objects through a shared cache map. Accessor names
 * differ from column names, but each column has exactly one getter and one setter (getAnswer and
 * setImageUrl both use 'link'), and the copy and insert routines pair them by column. A proxy
 * takes its column info and state from the context read from BaseRealm.h, so copyOrUpdate fills
 * that context just before constructing one.
 */
package io.realm;

import com.peltavio.android.app.yesno.model.Category;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.Response;
import com.peltavio.android.app.yesno.model.User;

import io.realm.exceptions.RealmException;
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
 * Subclass of Question whose accessors all read and write through proxyState's row at the indexes
 * in columnInfo. It also implements QuestionRealmProxyInterface, and the static routines cast
 * their Question arguments to that interface so they can read an unmanaged source and write a
 * managed target through the same method names.
 */
public class QuestionRealmProxy extends Question
        implements RealmObjectProxy, QuestionRealmProxyInterface {

    /**
     * Holds the table column index of each of the 25 Question fields. validateTable builds one per
     * table, and copy, b and clone all produce a duplicate by going through the parent's b.
     */
    static final class QuestionColumnInfo extends ColumnInfo implements Cloneable {

        /**
         * One index per stored column, named after the column rather than after the accessor that
         * uses it; for example linkIndex is read by getAnswer and written by setImageUrl, and
         * readOnIndex is read by getAuthor and written by setTitle.
         */
        public long idIndex;
        public long textIndex;
        public long createdIndex;
        public long linkIndex;
        public long photoIndex;
        public long responsesIndex;
        public long typeIndex;
        public long myAnswerIndex;
        public long locationIdIndex;
        public long authorIndex;
        public long twitterQuestionIndex;
        public long facebookQuestionIndex;
        public long featuredIndex;
        public long reportedIndex;
        public long recipientsCountIndex;
        public long commentsCountIndex;
        public long yesCountIndex;
        public long noCountIndex;
        public long unreadAnswersIndex;
        public long readOnIndex;
        public long categoriesIndex;
        public long notSyncedIndex;
        public long linkTitleIndex;
        public long linkFavIconIndex;
        public long linkImageIndex;

        /**
         * Looks up each of the 25 column names through a(path, table, "Question", name) and stores
         * the result twice, in the matching field and in a name-to-index map sized for exactly 25
         * entries. The map is handed to a(indicesMap) only after it is complete. A new column
         * needs a field, a lookup and a map entry here, plus the matching line in a(ColumnInfo)
         * below, or the copied instances will lose it.
         */
        QuestionColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(25);
            this.idIndex = a(path, table, "Question", "id");
            indicesMap.put("id", this.idIndex);
            this.textIndex = a(path, table, "Question", "text");
            indicesMap.put("text", this.textIndex);
            this.createdIndex = a(path, table, "Question", "created");
            indicesMap.put("created", this.createdIndex);
            this.linkIndex = a(path, table, "Question", "link");
            indicesMap.put("link", this.linkIndex);
            this.photoIndex = a(path, table, "Question", "photo");
            indicesMap.put("photo", this.photoIndex);
            this.responsesIndex = a(path, table, "Question", "responses");
            indicesMap.put("responses", this.responsesIndex);
            this.typeIndex = a(path, table, "Question", "type");
            indicesMap.put("type", this.typeIndex);
            this.myAnswerIndex = a(path, table, "Question", "myAnswer");
            indicesMap.put("myAnswer", this.myAnswerIndex);
            this.locationIdIndex = a(path, table, "Question", "locationId");
            indicesMap.put("locationId", this.locationIdIndex);
            this.authorIndex = a(path, table, "Question", "author");
            indicesMap.put("author", this.authorIndex);
            this.twitterQuestionIndex = a(path, table, "Question", "twitterQuestion");
            indicesMap.put("twitterQuestion", this.twitterQuestionIndex);
            this.facebookQuestionIndex = a(path, table, "Question", "facebookQuestion");
            indicesMap.put("facebookQuestion", this.facebookQuestionIndex);
            this.featuredIndex = a(path, table, "Question", "featured");
            indicesMap.put("featured", this.featuredIndex);
            this.reportedIndex = a(path, table, "Question", "reported");
            indicesMap.put("reported", this.reportedIndex);
            this.recipientsCountIndex = a(path, table, "Question", "recipientsCount");
            indicesMap.put("recipientsCount", this.recipientsCountIndex);
            this.commentsCountIndex = a(path, table, "Question", "commentsCount");
            indicesMap.put("commentsCount", this.commentsCountIndex);
            this.yesCountIndex = a(path, table, "Question", "yesCount");
            indicesMap.put("yesCount", this.yesCountIndex);
            this.noCountIndex = a(path, table, "Question", "noCount");
            indicesMap.put("noCount", this.noCountIndex);
            this.unreadAnswersIndex = a(path, table, "Question", "unreadAnswers");
            indicesMap.put("unreadAnswers", this.unreadAnswersIndex);
            this.readOnIndex = a(path, table, "Question", "readOn");
            indicesMap.put("readOn", this.readOnIndex);
            this.categoriesIndex = a(path, table, "Question", "categories");
            indicesMap.put("categories", this.categoriesIndex);
            this.notSyncedIndex = a(path, table, "Question", "notSynced");
            indicesMap.put("notSynced", this.notSyncedIndex);
            this.linkTitleIndex = a(path, table, "Question", "linkTitle");
            indicesMap.put("linkTitle", this.linkTitleIndex);
            this.linkFavIconIndex = a(path, table, "Question", "linkFavIcon");
            indicesMap.put("linkFavIcon", this.linkFavIconIndex);
            this.linkImageIndex = a(path, table, "Question", "linkImage");
            indicesMap.put("linkImage", this.linkImageIndex);

            a(indicesMap);
        }

        /**
         * Overwrites every index with the one from src and then forwards src's c() value to a, so
         * afterwards this instance matches src field for field. The cast throws ClassCastException
         * when src is some other kind of ColumnInfo, so only Question column info may be passed
         * in.
         */
        @Override
        public final void a(ColumnInfo src) {
            final QuestionColumnInfo srcInfo = (QuestionColumnInfo) src;
            this.idIndex = srcInfo.idIndex;
            this.textIndex = srcInfo.textIndex;
            this.createdIndex = srcInfo.createdIndex;
            this.linkIndex = srcInfo.linkIndex;
            this.photoIndex = srcInfo.photoIndex;
            this.responsesIndex = srcInfo.responsesIndex;
            this.typeIndex = srcInfo.typeIndex;
            this.myAnswerIndex = srcInfo.myAnswerIndex;
            this.locationIdIndex = srcInfo.locationIdIndex;
            this.authorIndex = srcInfo.authorIndex;
            this.twitterQuestionIndex = srcInfo.twitterQuestionIndex;
            this.facebookQuestionIndex = srcInfo.facebookQuestionIndex;
            this.featuredIndex = srcInfo.featuredIndex;
            this.reportedIndex = srcInfo.reportedIndex;
            this.recipientsCountIndex = srcInfo.recipientsCountIndex;
            this.commentsCountIndex = srcInfo.commentsCountIndex;
            this.yesCountIndex = srcInfo.yesCountIndex;
            this.noCountIndex = srcInfo.noCountIndex;
            this.unreadAnswersIndex = srcInfo.unreadAnswersIndex;
            this.readOnIndex = srcInfo.readOnIndex;
            this.categoriesIndex = srcInfo.categoriesIndex;
            this.notSyncedIndex = srcInfo.notSyncedIndex;
            this.linkTitleIndex = srcInfo.linkTitleIndex;
            this.linkFavIconIndex = srcInfo.linkFavIconIndex;
            this.linkImageIndex = srcInfo.linkImageIndex;

            a(srcInfo.c());
        }

        /**
         * Calls the parent's b, not this class's b, because the override below routes back into
         * copy; calling b here would recurse without end. The result is narrowed to
         * QuestionColumnInfo.
         */
        public final QuestionColumnInfo copy() {
            return (QuestionColumnInfo) super.b();
        }

        /**
         * Sends the parent-level b through copy, so b, copy and clone all yield the same kind of
         * QuestionColumnInfo.
         */
        @Override
        public ColumnInfo b() {
            return copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }
    }
    /**
     * Column indexes used by every accessor. It is taken from the context in injectObjectContext
     * and stays null until that method has run, which is why each accessor checks proxyState
     * first.
     */
    private QuestionColumnInfo columnInfo;
    /**
     * Carries the realm and row this proxy works on. Declared without a type argument, although
     * injectObjectContext always creates it as ProxyState<Question>.
     */
    private ProxyState proxyState;
    /**
     * Lazily built view of the 'responses' link list. It is kept so repeated getResponses calls
     * return the same RealmList instance; the categories field below plays the same role for
     * 'categories'.
     */
    private RealmList<Response> responses;
    private RealmList<Category> categories;
    /**
     * The 25 field names in the same order as the columns createTable adds and QuestionColumnInfo
     * looks up. It is wrapped unmodifiable, so the shared static list cannot be changed through
     * it.
     */
    private static final List<String> fieldNames;
    static {
        List<String> names = new ArrayList<String>();
        names.add("id");
        names.add("text");
        names.add("created");
        names.add("link");
        names.add("photo");
        names.add("responses");
        names.add("type");
        names.add("myAnswer");
        names.add("locationId");
        names.add("author");
        names.add("twitterQuestion");
        names.add("facebookQuestion");
        names.add("featured");
        names.add("reported");
        names.add("recipientsCount");
        names.add("commentsCount");
        names.add("yesCount");
        names.add("noCount");
        names.add("unreadAnswers");
        names.add("readOn");
        names.add("categories");
        names.add("notSynced");
        names.add("linkTitle");
        names.add("linkFavIcon");
        names.add("linkImage");
        fieldNames = Collections.unmodifiableList(names);
    }

    /**
     * Installs the context from BaseRealm.h if nothing has done so yet, then calls proxyState.k().
     * A proxy therefore takes whatever context is current when it is constructed, which is why
     * copyOrUpdate fills the context immediately before new QuestionRealmProxy().
     */
    QuestionRealmProxy() {
        // The null check allows for injectObjectContext having already run, as can happen in Java
        // when a superclass constructor calls an overridden method before this body executes.
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.k();
    }

    /**
     * Reads the current object context from BaseRealm.h and copies its parts into this proxy. c()
     * becomes the column info; the cast means the context must carry a QuestionColumnInfo, or a
     * ClassCastException follows. a(), b(), d() and e() are each passed to the matching
     * proxyState.a overload. The constructor calls it, and so does every accessor whenever
     * proxyState is still null.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        this.columnInfo = (QuestionColumnInfo) context.c();
        this.proxyState = new ProxyState<Question>(Question.class, this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Reads the 'id' column, the primary key, as a long. Like every accessor here, it calls
     * proxyState.a().f() before touching the row. copyOrUpdate, copy, insert and insertOrUpdate
     * all use this value to find or create the row for an object.
     */
    @Override
    @SuppressWarnings("cast")
    public long getTimestamp() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (long) proxyState.b().f(columnInfo.idIndex);
    }

    /**
     * Stores nothing in either case. When proxyState.j() is true the call returns quietly;
     * otherwise it calls proxyState.a().f() and throws RealmException. The 'id' value is supplied
     * only when the row is created, through realm.a in copy or table.a in the insert routines.
     */
    @Override
    public void setQuestionId(long value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (!proxyState.j()) {
            proxyState.a().f();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Reads the STRING column 'text', the one setText writes; copy, update and both insert
     * routines pair the two by that column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getTitle() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (java.lang.String) proxyState.b().k(columnInfo.textIndex);
    }

    /**
     * Writes the 'text' column along one of two paths. When proxyState.j() is true, the write
     * happens only if proxyState.c() is also true; it goes through row.b() with the row index from
     * row.c() and a trailing true flag, and otherwise nothing is stored. When j() is false,
     * proxyState.a().f() runs first and the value is written on the row itself. In both paths a
     * null value goes through a separate null-writing call rather than being passed on. The other
     * scalar setters below repeat this pattern with their own column.
     */
    @Override
    public void setText(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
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
     * Returns null whenever proxyState.b().b(createdIndex) is true, and reads the Date with
     * j(createdIndex) only otherwise, so the two reads are never both made on one call.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getCreatedAt() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        if (proxyState.b().b(columnInfo.createdIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.createdIndex);
    }

    /**
     * Same two-path write as setText, for the DATE column 'created'; a null Date takes the
     * null-writing call in either path.
     */
    @Override
    public void setCreatedAt(Date value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.createdIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.createdIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().f();
            if (value == null) {
                proxyState.b().c(columnInfo.createdIndex);
            } else {
                proxyState.b().a(columnInfo.createdIndex, value);
            }
        }
    }

    /**
     * Reads the STRING column 'link', which setImageUrl writes; the copy and insert routines pair
     * getAnswer with setImageUrl for that reason.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAnswer() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (java.lang.String) proxyState.b().k(columnInfo.linkIndex);
    }

    /**
     * Writes the 'link' column with the same branches as setText.
     */
    @Override
    public void setImageUrl(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.linkIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.linkIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().f();
            if (value == null) {
                proxyState.b().c(columnInfo.linkIndex);
            } else {
                proxyState.b().a(columnInfo.linkIndex, value);
            }
        }
    }

    /**
     * Reads the STRING column 'photo'; setSlug is the matching writer.
     */
    @Override
    @SuppressWarnings("cast")
    public String getColor() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (java.lang.String) proxyState.b().k(columnInfo.photoIndex);
    }

    /**
     * Writes the 'photo' column with the same branches as setText.
     */
    @Override
    public void setSlug(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.photoIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.photoIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().f();
            if (value == null) {
                proxyState.b().c(columnInfo.photoIndex);
            } else {
                proxyState.b().a(columnInfo.photoIndex, value);
            }
        }
    }

    /**
     * Returns the 'responses' list, building it once from the LinkView at responsesIndex and
     * caching it in the responses field. proxyState.a().f() runs on every call, cached or not,
     * before the field is consulted.
     */
    @Override
    public RealmList<Response> getResponses() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        // use the cached value if available
        if (responses != null) {
            return responses;
        } else {
            LinkView linkView = proxyState.b().n(columnInfo.responsesIndex);
            responses = new RealmList<Response>(Response.class, linkView, proxyState.a());
            return responses;
        }
    }

    /**
     * Replaces the contents of the 'responses' link list. When proxyState.j() is true, the call
     * returns early if proxyState.c() is false or proxyState.d() names 'responses'; otherwise the
     * list goes through the conversion step below. Both paths then call links.a() on the LinkView
     * and pass each element's row index to links.b.
     */
    @Override
    public void setResponses(RealmList<Response> value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (!proxyState.c() || proxyState.d().contains("responses")) {
                return;
            }
            // A non-null list for which value.a() is false is rebuilt into a fresh RealmList. Null
            // elements and elements RealmObject.d accepts are kept as they are; any other element
            // is replaced by realm.a(item). The caller's own RealmList object is not changed,
            // since only the local variable is reassigned.
            if (value != null && !value.a()) {
                final Realm realm = (Realm) proxyState.a();
                RealmList<Response> original = value;
                value = new RealmList<Response>();
                for (Response item : original) {
                    if (item == null || RealmObject.d(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }
        // Both paths meet here; value is now either the caller's list or the rebuilt one.
        proxyState.a().f();
        LinkView links = proxyState.b().n(columnInfo.responsesIndex);
        links.a();
        // A null value stops right after links.a(), so no element is passed to links.b.
        if (value == null) {
            return;
        }
        // Each element must pass RealmObject.d and RealmObject.b and belong to this proxy's realm
        // instance, compared by reference and not by path. The first failing element throws
        // IllegalArgumentException, and earlier elements have already been passed to links.b by
        // then; with three elements where only the third is foreign, the first two were handed
        // over before the throw.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.d(linkedObject) && RealmObject.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).j_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy) linkedObject).j_().b().c());
        }
    }

    /**
     * Reads the STRING column 'type', the column createTable indexes and validateTable checks for
     * an index; setAuthor is its writer.
     */
    @Override
    @SuppressWarnings("cast")
    public String getLanguage() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (java.lang.String) proxyState.b().k(columnInfo.typeIndex);
    }

    /**
     * Writes the STRING column 'type'; the User link in 'author' is set by setUser, not here.
     */
    @Override
    public void setAuthor(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.typeIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.typeIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().f();
            if (value == null) {
                proxyState.b().c(columnInfo.typeIndex);
            } else {
                proxyState.b().a(columnInfo.typeIndex, value);
            }
        }
    }

    /**
     * Reads the STRING column 'myAnswer'; setLocale is the matching writer.
     */
    @Override
    @SuppressWarnings("cast")
    public String getUrl() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (java.lang.String) proxyState.b().k(columnInfo.myAnswerIndex);
    }

    /**
     * Writes the 'myAnswer' column with the same branches as setText.
     */
    @Override
    public void setLocale(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.myAnswerIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.myAnswerIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().f();
            if (value == null) {
                proxyState.b().c(columnInfo.myAnswerIndex);
            } else {
                proxyState.b().a(columnInfo.myAnswerIndex, value);
            }
        }
    }

    /**
     * Reads the nullable INTEGER column 'locationId' as an Integer: null when
     * proxyState.b().b(locationIdIndex) is true, otherwise the stored long narrowed to int. The
     * narrowing keeps only the low 32 bits, so a stored 4294967301 (2^32 + 5) comes back as 5.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getRank() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        if (proxyState.b().b(columnInfo.locationIdIndex)) {
            return null;
        }
        return (int) proxyState.b().f(columnInfo.locationIdIndex);
    }

    /**
     * Widens the Integer to long for storage, so every int value round-trips through getRank
     * unchanged. Null is handled before any unboxing, through the null-writing calls.
     */
    @Override
    public void setRank(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.locationIdIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.locationIdIndex, row.c(), (long) value, true);
                }
            }
        } else {
            proxyState.a().f();
            if (value == null) {
                proxyState.b().c(columnInfo.locationIdIndex);
            } else {
                proxyState.b().a(columnInfo.locationIdIndex, (long) value);
            }
        }
    }

    /**
     * Returns null when proxyState.b().a(authorIndex) is true. Otherwise it asks the realm from
     * proxyState.a() for a User at the row index given by m(authorIndex), passing false and an
     * empty list. Unlike the list getters, nothing is cached, so each call makes a fresh request.
     */
    @Override
    @SuppressWarnings("cast")
    public User getUser() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        if (proxyState.b().a(columnInfo.authorIndex)) {
            return null;
        }
        return (User) proxyState.a().a(User.class, proxyState.b().m(columnInfo.authorIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the 'author' link. When proxyState.j() is true, the method acts only if
     * proxyState.c() is true and proxyState.d() does not name 'author'; a User that RealmObject.d
     * rejects is first passed through realm.a. When j() is false, proxyState.a().f() runs and
     * value is used as given, and it must pass RealmObject.d as well. In both paths null goes
     * through o(authorIndex), and a non-null User must pass RealmObject.b and share this proxy's
     * realm instance, or IllegalArgumentException is thrown.
     */
    @Override
    public void setUser(User value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                if (proxyState.d().contains("author")) {
                    return;
                }
                User user = value;
                if (value != null && !RealmObject.d(value)) {
                    final Realm realm = (Realm) proxyState.a();
                    user = realm.a(value);
                }
                final Row row = proxyState.b();
                if (user == null) {
                    row.o(columnInfo.authorIndex);
                } else {
                    if (!RealmObject.b(user)) {
                        throw new IllegalArgumentException("'value' is not a valid managed object.");
                    }
                    if (((RealmObjectProxy) user).j_().a() != this.proxyState.a()) {
                        throw new IllegalArgumentException("'value' belongs to a different Realm.");
                    }
                    // The link target is the User's row index, read from that User proxy's own
                    // state through j_().
                    row.b().b(columnInfo.authorIndex, row.c(), ((RealmObjectProxy) user).j_().b().c(), true);
                }
            }
        } else {
            proxyState.a().f();
            if (value == null) {
                proxyState.b().o(columnInfo.authorIndex);
            } else {
                if (!(RealmObject.d(value) && RealmObject.b(value))) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((RealmObjectProxy) value).j_().a() != this.proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                // Same target row index as the other path, but written on the row directly without
                // the trailing flag.
                proxyState.b().b(columnInfo.authorIndex, ((RealmObjectProxy) value).j_().b().c());
            }
        }
    }

    /**
     * Reads the BOOLEAN column 'twitterQuestion'; setFeatured writes it. The boolean and int
     * getters have no null test; validateTable throws for these columns when table.b reports true
     * for them.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isPublic() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (boolean) proxyState.b().g(columnInfo.twitterQuestionIndex);
    }

    /**
     * Writes 'twitterQuestion'. As a primitive it has no null branch; otherwise the two paths are
     * those of setText.
     */
    @Override
    public void setFeatured(boolean value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.twitterQuestionIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().f();
            proxyState.b().a(columnInfo.twitterQuestionIndex, value);
        }
    }

    /**
     * Reads the BOOLEAN column 'facebookQuestion'; setPublic writes it.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isPinned() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (boolean) proxyState.b().g(columnInfo.facebookQuestionIndex);
    }

    /**
     * Writes 'facebookQuestion' with the primitive two-path pattern of setFeatured.
     */
    @Override
    public void setPublic(boolean value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.facebookQuestionIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().f();
            proxyState.b().a(columnInfo.facebookQuestionIndex, value);
        }
    }

    /**
     * Reads the BOOLEAN column 'featured'; setPinned writes it, while isFeatured reads
     * 'notSynced'.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isLocked() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (boolean) proxyState.b().g(columnInfo.featuredIndex);
    }

    /**
     * Writes 'featured' with the primitive two-path pattern.
     */
    @Override
    public void setPinned(boolean value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.featuredIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().f();
            proxyState.b().a(columnInfo.featuredIndex, value);
        }
    }

    /**
     * Reads the BOOLEAN column 'reported'; setLocked writes it.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isDeleted() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (boolean) proxyState.b().g(columnInfo.reportedIndex);
    }

    /**
     * Writes 'reported' with the primitive two-path pattern.
     */
    @Override
    public void setLocked(boolean value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.reportedIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().f();
            proxyState.b().a(columnInfo.reportedIndex, value);
        }
    }

    /**
     * Reads the INTEGER column 'recipientsCount', narrowing the stored long to int, so only its
     * low 32 bits survive.
     */
    @Override
    @SuppressWarnings("cast")
    public int getYesVotes() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (int) proxyState.b().f(columnInfo.recipientsCountIndex);
    }

    /**
     * Writes 'recipientsCount'; the int widens to long, so any int written reads back unchanged.
     */
    @Override
    public void setYesVotes(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.recipientsCountIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().f();
            proxyState.b().a(columnInfo.recipientsCountIndex, value);
        }
    }

    /**
     * Reads the INTEGER column 'commentsCount' as an int, with the same narrowing as getYesVotes.
     */
    @Override
    @SuppressWarnings("cast")
    public int getNoVotes() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (int) proxyState.b().f(columnInfo.commentsCountIndex);
    }

    /**
     * Writes 'commentsCount' with the primitive two-path pattern.
     */
    @Override
    public void setNoVotes(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.commentsCountIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().f();
            proxyState.b().a(columnInfo.commentsCountIndex, value);
        }
    }

    /**
     * Reads the INTEGER column 'yesCount' as an int; setMaybeVotes is its writer.
     */
    @Override
    @SuppressWarnings("cast")
    public int getMaybeVotes() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (int) proxyState.b().f(columnInfo.yesCountIndex);
    }

    /**
     * Writes 'yesCount' with the primitive two-path pattern.
     */
    @Override
    public void setMaybeVotes(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.yesCountIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().f();
            proxyState.b().a(columnInfo.yesCountIndex, value);
        }
    }

    /**
     * Reads the INTEGER column 'noCount' as an int; setSkipCount is its writer.
     */
    @Override
    @SuppressWarnings("cast")
    public int getSkipCount() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (int) proxyState.b().f(columnInfo.noCountIndex);
    }

    /**
     * Writes 'noCount' with the primitive two-path pattern.
     */
    @Override
    public void setSkipCount(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.noCountIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().f();
            proxyState.b().a(columnInfo.noCountIndex, value);
        }
    }

    /**
     * Reads the INTEGER column 'unreadAnswers' as an int; setPosition is its writer.
     */
    @Override
    @SuppressWarnings("cast")
    public int getPosition() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (int) proxyState.b().f(columnInfo.unreadAnswersIndex);
    }

    /**
     * Writes 'unreadAnswers' with the primitive two-path pattern.
     */
    @Override
    public void setPosition(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.unreadAnswersIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().f();
            proxyState.b().a(columnInfo.unreadAnswersIndex, value);
        }
    }

    /**
     * Reads the STRING column 'readOn'; setTitle is its writer, not the 'text' column that
     * getTitle reads.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAuthor() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (java.lang.String) proxyState.b().k(columnInfo.readOnIndex);
    }

    /**
     * Writes the 'readOn' column with the same branches as setText.
     */
    @Override
    public void setTitle(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.readOnIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.readOnIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().f();
            if (value == null) {
                proxyState.b().c(columnInfo.readOnIndex);
            } else {
                proxyState.b().a(columnInfo.readOnIndex, value);
            }
        }
    }

    /**
     * Returns the 'categories' list, built once from the LinkView at categoriesIndex and cached in
     * the categories field; proxyState.a().f() still runs on every call.
     */
    @Override
    public RealmList<Category> getCategories() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        // use the cached value if available
        if (categories != null) {
            return categories;
        } else {
            LinkView linkView = proxyState.b().n(columnInfo.categoriesIndex);
            categories = new RealmList<Category>(Category.class, linkView, proxyState.a());
            return categories;
        }
    }

    /**
     * Replaces the 'categories' link list using the same steps as setResponses: early return when
     * j() is true and c() is false or d() names 'categories', element conversion through realm.a,
     * then links.a() and one links.b per element. The same IllegalArgumentException checks apply,
     * with the same partial hand-over when a later element fails.
     */
    @Override
    public void setCategories(RealmList<Category> value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (!proxyState.c() || proxyState.d().contains("categories")) {
                return;
            }
            if (value != null && !value.a()) {
                final Realm realm = (Realm) proxyState.a();
                RealmList<Category> original = value;
                value = new RealmList<Category>();
                for (Category item : original) {
                    if (item == null || RealmObject.d(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }
        proxyState.a().f();
        LinkView links = proxyState.b().n(columnInfo.categoriesIndex);
        links.a();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.d(linkedObject) && RealmObject.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).j_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy) linkedObject).j_().b().c());
        }
    }

    /**
     * Reads the BOOLEAN column 'notSynced'; setDeleted is its writer.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isFeatured() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (boolean) proxyState.b().g(columnInfo.notSyncedIndex);
    }

    /**
     * Writes 'notSynced' with the primitive two-path pattern.
     */
    @Override
    public void setDeleted(boolean value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.notSyncedIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().f();
            proxyState.b().a(columnInfo.notSyncedIndex, value);
        }
    }

    /**
     * Reads the STRING column 'linkTitle'; setSubtitle is its writer.
     */
    @Override
    @SuppressWarnings("cast")
    public String getText() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (java.lang.String) proxyState.b().k(columnInfo.linkTitleIndex);
    }

    /**
     * Writes the 'linkTitle' column with the same branches as setText.
     */
    @Override
    public void setSubtitle(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.linkTitleIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.linkTitleIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().f();
            if (value == null) {
                proxyState.b().c(columnInfo.linkTitleIndex);
            } else {
                proxyState.b().a(columnInfo.linkTitleIndex, value);
            }
        }
    }

    /**
     * Reads the STRING column 'linkFavIcon'; setAnswer is its writer.
     */
    @Override
    @SuppressWarnings("cast")
    public String getImageUrl() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (java.lang.String) proxyState.b().k(columnInfo.linkFavIconIndex);
    }

    /**
     * Writes the 'linkFavIcon' column with the same branches as setText.
     */
    @Override
    public void setAnswer(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.linkFavIconIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.linkFavIconIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().f();
            if (value == null) {
                proxyState.b().c(columnInfo.linkFavIconIndex);
            } else {
                proxyState.b().a(columnInfo.linkFavIconIndex, value);
            }
        }
    }

    /**
     * Reads the STRING column 'linkImage'; setColor is its writer.
     */
    @Override
    @SuppressWarnings("cast")
    public String getSlug() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().f();
        return (java.lang.String) proxyState.b().k(columnInfo.linkImageIndex);
    }

    /**
     * Writes the 'linkImage' column with the same branches as setText.
     */
    @Override
    public void setColor(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.j()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.linkImageIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.linkImageIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().f();
            if (value == null) {
                proxyState.b().c(columnInfo.linkImageIndex);
            } else {
                proxyState.b().a(columnInfo.linkImageIndex, value);
            }
        }
    }

    /**
     * Adds a 'Question' entry with 25 properties to realmSchema when c("Question") reports none,
     * and otherwise returns the existing entry from a("Question"). Properties are added in the
     * same order as fieldNames. Each link property needs its target entry to exist, so Response,
     * User and Category are created on demand just before the property that references them.
     */
    public static RealmObjectSchema createSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("Question")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("Question");
            // 'id' is the only property with all three flags true; 'type' below sets only the
            // second flag. These are the same two columns createTable passes to table.j.
            realmObjectSchema.a(new Property("id", RealmFieldType.INTEGER, true, true, true));
            // The String, Date and Integer fields get false as the third flag and the primitive
            // fields true, the reverse of the third argument createTable gives the same columns.
            realmObjectSchema.a(new Property("text", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("created", RealmFieldType.DATE, false, false, false));
            realmObjectSchema.a(new Property("link", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("photo", RealmFieldType.STRING, false, false, false));
            // The LIST property refers to realmSchema.a("Response"), so the Response entry must
            // exist first; User and Category are treated the same way before 'author' and
            // 'categories'.
            if (!realmSchema.c("Response")) {
                ResponseRealmProxy.createSchema(realmSchema);
            }
            realmObjectSchema.a(new Property("responses", RealmFieldType.LIST, realmSchema.a("Response")));
            realmObjectSchema.a(new Property("type", RealmFieldType.STRING, false, true, false));
            realmObjectSchema.a(new Property("myAnswer", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("locationId", RealmFieldType.INTEGER, false, false, false));
            if (!realmSchema.c("User")) {
                UserRealmProxy.createSchema(realmSchema);
            }
            realmObjectSchema.a(new Property("author", RealmFieldType.OBJECT, realmSchema.a("User")));
            realmObjectSchema.a(new Property("twitterQuestion", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.a(new Property("facebookQuestion", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.a(new Property("featured", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.a(new Property("reported", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.a(new Property("recipientsCount", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("commentsCount", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("yesCount", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("noCount", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("unreadAnswers", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("readOn", RealmFieldType.STRING, false, false, false));
            if (!realmSchema.c("Category")) {
                CategoryRealmProxy.createSchema(realmSchema);
            }
            realmObjectSchema.a(new Property("categories", RealmFieldType.LIST, realmSchema.a("Category")));
            realmObjectSchema.a(new Property("notSynced", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.a(new Property("linkTitle", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("linkFavIcon", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("linkImage", RealmFieldType.STRING, false, false, false));
            return realmObjectSchema;
        }
        // An existing entry is returned as it stands, without comparing its properties to the list
        // above.
        return realmSchema.a("Question");
    }

    /**
     * Creates "class_Question" with its 25 columns in fieldNames order when sharedRealm has no
     * such table, and returns the existing table otherwise, without examining its columns;
     * validateTable does that. Link columns need their target table, so class_Response, class_User
     * and class_Category are created first when missing. For the scalar columns the last argument
     * is true for the String, Date and Integer columns and false for 'id', the booleans and the
     * ints.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        if (!sharedRealm.a("class_Question")) {
            Table table = sharedRealm.b("class_Question");
            table.a(RealmFieldType.INTEGER, "id", false);
            table.a(RealmFieldType.STRING, "text", true);
            table.a(RealmFieldType.DATE, "created", true);
            table.a(RealmFieldType.STRING, "link", true);
            table.a(RealmFieldType.STRING, "photo", true);
            if (!sharedRealm.a("class_Response")) {
                ResponseRealmProxy.createTable(sharedRealm);
            }
            table.a(RealmFieldType.LIST, "responses", sharedRealm.b("class_Response"));
            table.a(RealmFieldType.STRING, "type", true);
            table.a(RealmFieldType.STRING, "myAnswer", true);
            table.a(RealmFieldType.INTEGER, "locationId", true);
            if (!sharedRealm.a("class_User")) {
                UserRealmProxy.createTable(sharedRealm);
            }
            table.a(RealmFieldType.OBJECT, "author", sharedRealm.b("class_User"));
            table.a(RealmFieldType.BOOLEAN, "twitterQuestion", false);
            table.a(RealmFieldType.BOOLEAN, "facebookQuestion", false);
            table.a(RealmFieldType.BOOLEAN, "featured", false);
            table.a(RealmFieldType.BOOLEAN, "reported", false);
            table.a(RealmFieldType.INTEGER, "recipientsCount", false);
            table.a(RealmFieldType.INTEGER, "commentsCount", false);
            table.a(RealmFieldType.INTEGER, "yesCount", false);
            table.a(RealmFieldType.INTEGER, "noCount", false);
            table.a(RealmFieldType.INTEGER, "unreadAnswers", false);
            table.a(RealmFieldType.STRING, "readOn", true);
            if (!sharedRealm.a("class_Category")) {
                CategoryRealmProxy.createTable(sharedRealm);
            }
            table.a(RealmFieldType.LIST, "categories", sharedRealm.b("class_Category"));
            table.a(RealmFieldType.BOOLEAN, "notSynced", false);
            table.a(RealmFieldType.STRING, "linkTitle", true);
            table.a(RealmFieldType.STRING, "linkFavIcon", true);
            table.a(RealmFieldType.STRING, "linkImage", true);
            // Applied to 'id' and 'type', the two columns validateTable later requires table.l to
            // accept. 'id' is then passed to table.b, and validateTable requires table.f() to
            // equal its index.
            table.j(table.a("id"));
            table.j(table.a("type"));
            table.b("id");
            return table;
        }
        return sharedRealm.b("class_Question");
    }

    /**
     * Checks an existing class_Question against what this proxy expects and returns the column
     * info the accessors will use. Every mismatch raises RealmMigrationNeededException with the
     * path from sharedRealm.i(), except the 'id' check that throws IllegalStateException. The
     * order is table present, then column count, then for each field: presence, type, nullability,
     * and where relevant index, primary key or link target. The first failure stops the method.
     */
    public static QuestionColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_Question")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'Question' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_Question");
        final long columnCount = table.d();
        // Fewer than 25 columns always fails; more than 25 fails unless allowExtraColumns is true,
        // in which case it only logs. For example, 27 columns with allowExtraColumns true logs
        // "expected 25 but was 27" and carries on, while 24 columns throws either way.
        if (columnCount != 25) {
            if (columnCount < 25) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is less than expected - expected 25 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.b("Field count is more than expected - expected 25 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is more than expected - expected 25 but was " + columnCount);
            }
        }
        // Maps each column name to its type so the field checks below can look columns up by name.
        // Extra columns accepted above stay in the map and are never checked.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the per-field checks because several of them need column indexes such as
        // idIndex and textIndex.
        final QuestionColumnInfo columnInfo = new QuestionColumnInfo(sharedRealm.i(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // Throws IllegalStateException rather than a migration exception when table.b(idIndex) is
        // true and table.n(idIndex) is not -1, so this case cannot be caught as
        // RealmMigrationNeededException.
        if (table.b(columnInfo.idIndex) && table.n(columnInfo.idIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // 'id' must be the column table.f() reports, the same column createTable passed to
        // table.b; copyOrUpdate and both insert routines use table.f() to find rows by key.
        if (table.f() != table.a("id")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // Requires table.l to accept the 'id' column, matching the table.j call createTable makes
        // for it.
        if (!table.l(table.a("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("text")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'text' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("text") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'text' in existing Realm file.");
        }
        // For the String, Date and Integer columns the exception is thrown when table.b(index)
        // returns false. For the boolean and int columns further down it is thrown when it returns
        // true, matching their "does support null values" messages.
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
        if (!columnTypes.containsKey("link")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'link' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("link") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'link' in existing Realm file.");
        }
        if (!table.b(columnInfo.linkIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'link' is required. Either set @Required to field 'link' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("photo")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'photo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("photo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'photo' in existing Realm file.");
        }
        if (!table.b(columnInfo.photoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'photo' is required. Either set @Required to field 'photo' or migrate using RealmObjectSchema.setNullable().");
        }
        // Link-list columns are checked differently: the type must be LIST, the target table must
        // exist, and table.f(index).a(target) must be true. No nullability check is made for them.
        if (!columnTypes.containsKey("responses")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'responses'");
        }
        if (columnTypes.get("responses") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Response' for field 'responses'");
        }
        if (!sharedRealm.a("class_Response")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_Response' for field 'responses'");
        }
        Table responseTable = sharedRealm.b("class_Response");
        // The message reports the name from table.f(responsesIndex) and the name of class_Response
        // when the two do not match.
        if (!table.f(columnInfo.responsesIndex).a(responseTable)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmList type for field 'responses': '" + table.f(columnInfo.responsesIndex).k() + "' expected - was '" + responseTable.k() + "'");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.b(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
        }
        // 'type' also needs table.l to accept its column, as 'id' did, matching the table.j call
        // in createTable.
        if (!table.l(table.a("type"))) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Index not defined for field 'type' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("myAnswer")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'myAnswer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("myAnswer") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'myAnswer' in existing Realm file.");
        }
        if (!table.b(columnInfo.myAnswerIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'myAnswer' is required. Either set @Required to field 'myAnswer' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("locationId")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'locationId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("locationId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Integer' for field 'locationId' in existing Realm file.");
        }
        // 'locationId' is the one INTEGER column checked like the String columns, since getRank
        // and setRank use Integer and accept null.
        if (!table.b(columnInfo.locationIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'locationId' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'locationId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("author")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'author' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The single link 'author' must be of type OBJECT; like the lists, it has no nullability
        // check, and setUser can clear it.
        if (columnTypes.get("author") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'User' for field 'author'");
        }
        if (!sharedRealm.a("class_User")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_User' for field 'author'");
        }
        Table userTable = sharedRealm.b("class_User");
        // The link must point at class_User, tested the same way as the list targets.
        if (!table.f(columnInfo.authorIndex).a(userTable)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmObject for field 'author': '" + table.f(columnInfo.authorIndex).k() + "' expected - was '" + userTable.k() + "'");
        }
        if (!columnTypes.containsKey("twitterQuestion")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'twitterQuestion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("twitterQuestion") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'boolean' for field 'twitterQuestion' in existing Realm file.");
        }
        // From here on the boolean and int columns fail when table.b(index) is true, the reverse
        // of the String checks.
        if (table.b(columnInfo.twitterQuestionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'twitterQuestion' does support null values in the existing Realm file. Use corresponding boxed type for field 'twitterQuestion' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("facebookQuestion")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'facebookQuestion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("facebookQuestion") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'boolean' for field 'facebookQuestion' in existing Realm file.");
        }
        if (table.b(columnInfo.facebookQuestionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'facebookQuestion' does support null values in the existing Realm file. Use corresponding boxed type for field 'facebookQuestion' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("featured")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'featured' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("featured") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'boolean' for field 'featured' in existing Realm file.");
        }
        if (table.b(columnInfo.featuredIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'featured' does support null values in the existing Realm file. Use corresponding boxed type for field 'featured' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("reported")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'reported' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("reported") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'boolean' for field 'reported' in existing Realm file.");
        }
        if (table.b(columnInfo.reportedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'reported' does support null values in the existing Realm file. Use corresponding boxed type for field 'reported' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("recipientsCount")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'recipientsCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("recipientsCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'int' for field 'recipientsCount' in existing Realm file.");
        }
        if (table.b(columnInfo.recipientsCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'recipientsCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'recipientsCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("commentsCount")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'commentsCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("commentsCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'int' for field 'commentsCount' in existing Realm file.");
        }
        if (table.b(columnInfo.commentsCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'commentsCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'commentsCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("yesCount")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'yesCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("yesCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'int' for field 'yesCount' in existing Realm file.");
        }
        if (table.b(columnInfo.yesCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'yesCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'yesCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("noCount")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'noCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("noCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'int' for field 'noCount' in existing Realm file.");
        }
        if (table.b(columnInfo.noCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'noCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'noCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("unreadAnswers")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'unreadAnswers' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("unreadAnswers") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'int' for field 'unreadAnswers' in existing Realm file.");
        }
        if (table.b(columnInfo.unreadAnswersIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'unreadAnswers' does support null values in the existing Realm file. Use corresponding boxed type for field 'unreadAnswers' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("readOn")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'readOn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("readOn") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'readOn' in existing Realm file.");
        }
        if (!table.b(columnInfo.readOnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'readOn' is required. Either set @Required to field 'readOn' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("categories")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'categories'");
        }
        if (columnTypes.get("categories") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Category' for field 'categories'");
        }
        if (!sharedRealm.a("class_Category")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_Category' for field 'categories'");
        }
        Table categoryTable = sharedRealm.b("class_Category");
        // The categories list must point at class_Category, tested as for 'responses'.
        if (!table.f(columnInfo.categoriesIndex).a(categoryTable)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmList type for field 'categories': '" + table.f(columnInfo.categoriesIndex).k() + "' expected - was '" + categoryTable.k() + "'");
        }
        if (!columnTypes.containsKey("notSynced")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'notSynced' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("notSynced") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'boolean' for field 'notSynced' in existing Realm file.");
        }
        if (table.b(columnInfo.notSyncedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'notSynced' does support null values in the existing Realm file. Use corresponding boxed type for field 'notSynced' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("linkTitle")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'linkTitle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("linkTitle") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'linkTitle' in existing Realm file.");
        }
        if (!table.b(columnInfo.linkTitleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'linkTitle' is required. Either set @Required to field 'linkTitle' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("linkFavIcon")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'linkFavIcon' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("linkFavIcon") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'linkFavIcon' in existing Realm file.");
        }
        if (!table.b(columnInfo.linkFavIconIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'linkFavIcon' is required. Either set @Required to field 'linkFavIcon' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("linkImage")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'linkImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("linkImage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'linkImage' in existing Realm file.");
        }
        if (!table.b(columnInfo.linkImageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'linkImage' is required. Either set @Required to field 'linkImage' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only after all 25 fields passed; the caller receives the same object whose
        // indexes were used in the checks.
        return columnInfo;
    }

    /**
     * The table name that createTable and validateTable use.
     */
    public static String getClassName() {
        return "class_Question";
    }

    /**
     * Returns a managed Question for object. A proxy already belonging to a realm with the same
     * path comes back unchanged. With update true and an existing row for the id, the row is
     * overwritten through update; otherwise copy creates a new one. The cache is shared with the
     * nested copies for Response, User and Category, so each source object is handled once per
     * call tree.
     */
    public static Question copyOrUpdate(Realm realm, Question object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy attached to a realm whose c differs from this realm's c is rejected before
        // anything else.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same realm path h(): the object is already managed here, so it is returned without
        // copying and without touching the cache.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        // Maps source objects to the proxies already made for them in this call tree, so an object
        // reached twice, for example through a Response that leads back here, is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Question) cachedRealmObject;
        }
        Question realmObject = null;
        boolean canUpdate = update;
        // Only when update is requested is the table searched for a row whose primary key equals
        // getTimestamp().
        if (canUpdate) {
            Table table = realm.c(Question.class);
            long pkColumnIndex = table.f();
            long rowIndex = table.b(pkColumnIndex, ((QuestionRealmProxyInterface)object).getTimestamp());
            if (rowIndex != -1L) {
                try {
                    // The context is filled with the found row and Question's column info right
                    // before new QuestionRealmProxy(), whose constructor reads it from
                    // BaseRealm.h. objectContext.f() runs in the finally block, even if
                    // construction throws.
                    objectContext.a(realm, table.g(rowIndex), realm.f.a(Question.class), false, Collections.<String> emptyList());
                    realmObject = new QuestionRealmProxy();
                    // Cached before update runs, so nested copies that lead back to this object
                    // get this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            } else {
                // No row with that key: copy is used instead, still passing update on, so nested
                // objects may be updated. For example, update true with id 42 absent creates a new
                // row keyed 42.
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
     * Creates a managed Question with the source's id through realm.a, then copies every other
     * field through the proxy setters, pairing getter and setter by column. Nested Response, User
     * and Category objects come from the cache when present and otherwise from their proxy's
     * copyOrUpdate with the same update flag.
     */
    public static Question copy(Realm realm, Question newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Question) cachedRealmObject;
        } else {
            Question realmObject = realm.a(Question.class, ((QuestionRealmProxyInterface) newObject).getTimestamp(), false, Collections.<String>emptyList());
            // Registered before any field is copied, so a cycle that leads back to newObject
            // resolves to realmObject and does not recurse forever.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            QuestionRealmProxyInterface realmObjectSource = (QuestionRealmProxyInterface) newObject;
            QuestionRealmProxyInterface realmObjectCopy = (QuestionRealmProxyInterface) realmObject;

            realmObjectCopy.setText(realmObjectSource.getTitle());
            realmObjectCopy.setCreatedAt(realmObjectSource.getCreatedAt());
            realmObjectCopy.setImageUrl(realmObjectSource.getAnswer());
            realmObjectCopy.setSlug(realmObjectSource.getColor());

            // Elements are appended in source order to the managed list returned by getResponses;
            // a source element already in the cache is appended as its cached proxy.
            RealmList<Response> responsesList = realmObjectSource.getResponses();
            if (responsesList != null) {
                RealmList<Response> responsesRealmList = realmObjectCopy.getResponses();
                for (int i = 0; i < responsesList.size(); i++) {
                    Response responsesItem = (Response) cache.get(responsesList.b(i));
                    if (responsesItem != null) {
                        responsesRealmList.a(responsesItem);
                    } else {
                        responsesRealmList.a(ResponseRealmProxy.copyOrUpdate(realm, responsesList.b(i), update, cache));
                    }
                }
            }

            realmObjectCopy.setAuthor(realmObjectSource.getLanguage());
            realmObjectCopy.setLocale(realmObjectSource.getUrl());
            realmObjectCopy.setRank(realmObjectSource.getRank());

            // A null source User is written as null explicitly, taking setUser's null path.
            User usermodel = realmObjectSource.getUser();
            if (usermodel != null) {
                User cacheusermodel = (User) cache.get(usermodel);
                if (cacheusermodel != null) {
                    realmObjectCopy.setUser(cacheusermodel);
                } else {
                    realmObjectCopy.setUser(UserRealmProxy.copyOrUpdate(realm, usermodel, update, cache));
                }
            } else {
                realmObjectCopy.setUser(null);
            }

            // The primitive fields need no null handling; each goes through its column-paired
            // setter.
            realmObjectCopy.setFeatured(realmObjectSource.isPublic());
            realmObjectCopy.setPublic(realmObjectSource.isPinned());
            realmObjectCopy.setPinned(realmObjectSource.isLocked());
            realmObjectCopy.setLocked(realmObjectSource.isDeleted());
            realmObjectCopy.setYesVotes(realmObjectSource.getYesVotes());
            realmObjectCopy.setNoVotes(realmObjectSource.getNoVotes());
            realmObjectCopy.setMaybeVotes(realmObjectSource.getMaybeVotes());
            realmObjectCopy.setSkipCount(realmObjectSource.getSkipCount());
            realmObjectCopy.setPosition(realmObjectSource.getPosition());
            realmObjectCopy.setTitle(realmObjectSource.getAuthor());

            // Categories follow the same cache-then-copyOrUpdate steps as the responses above.
            RealmList<Category> categoriesList = realmObjectSource.getCategories();
            if (categoriesList != null) {
                RealmList<Category> categoriesRealmList = realmObjectCopy.getCategories();
                for (int i = 0; i < categoriesList.size(); i++) {
                    Category categoriesItem = (Category) cache.get(categoriesList.b(i));
                    if (categoriesItem != null) {
                        categoriesRealmList.a(categoriesItem);
                    } else {
                        categoriesRealmList.a(CategoryRealmProxy.copyOrUpdate(realm, categoriesList.b(i), update, cache));
                    }
                }
            }

            realmObjectCopy.setDeleted(realmObjectSource.isFeatured());
            realmObjectCopy.setSubtitle(realmObjectSource.getText());
            realmObjectCopy.setAnswer(realmObjectSource.getImageUrl());
            realmObjectCopy.setColor(realmObjectSource.getSlug());
            return realmObject;
        }
    }

    /**
     * Writes object straight into the table through the native calls and returns its row index,
     * without creating proxies. Null source values are skipped rather than written, link lists are
     * appended to, and nested objects are inserted recursively. The cache maps each source object
     * to its row index, so shared objects are inserted once.
     */
    public static long insert(Realm realm, Question object, Map<RealmModel, Long> cache) {
        // A proxy from a realm with this same path already has a row; its index is returned and
        // nothing is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).j_().b().c();
        }
        Table table = realm.c(Question.class);
        long tableNativePtr = table.a();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.f.a(Question.class);
        long pkColumnIndex = table.f();
        // getTimestamp returns a primitive long, so the boxed key is never null and the lookup
        // below always runs.
        Long primaryKeyValue = ((QuestionRealmProxyInterface) object).getTimestamp();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((QuestionRealmProxyInterface)object).getTimestamp());
        }
        // No row with this key: table.a creates one carrying it. When a row is found, the key is
        // passed to Table.b instead, and the writes below happen only if that call returns
        // normally.
        if (rowIndex == -1L) {
            rowIndex = table.a(((QuestionRealmProxyInterface) object).getTimestamp(), false);
        } else {
            Table.b(primaryKeyValue);
        }
        // Cached before any nested insert, so a Response or User leading back to this Question
        // receives this row index instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$title = ((QuestionRealmProxyInterface)object).getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$title, false);
        }
        Date realmGet$createdAt = ((QuestionRealmProxyInterface)object).getCreatedAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdIndex, rowIndex, realmGet$createdAt.getTime(), false);
        }
        String realmGet$answer = ((QuestionRealmProxyInterface)object).getAnswer();
        if (realmGet$answer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmGet$answer, false);
        }
        String realmGet$color = ((QuestionRealmProxyInterface)object).getColor();
        if (realmGet$color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoIndex, rowIndex, realmGet$color, false);
        }
        RealmList<Response> realmGet$responses = ((QuestionRealmProxyInterface)object).getResponses();
        if (realmGet$responses != null) {
            // The native LinkView handle is opened only for a non-null list and closed by
            // nativeClose after the loop. Items already in the cache reuse their row index; the
            // rest are inserted first through ResponseRealmProxy.insert.
            long LinkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.responsesIndex, rowIndex);
            for (Response collectionItem : realmGet$responses) {
                Long cacheItemIndexResponse = cache.get(collectionItem);
                if (cacheItemIndexResponse == null) {
                    cacheItemIndexResponse = ResponseRealmProxy.insert(realm, collectionItem, cache);
                }
                LinkView.nativeAdd(LinkViewNativePtr, cacheItemIndexResponse);
            }
            LinkView.nativeClose(LinkViewNativePtr);
        }
        String realmGet$language = ((QuestionRealmProxyInterface)object).getLanguage();
        if (realmGet$language != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$language, false);
        }
        String realmGet$url = ((QuestionRealmProxyInterface)object).getUrl();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myAnswerIndex, rowIndex, realmGet$url, false);
        }
        Integer realmGet$rank = ((QuestionRealmProxyInterface)object).getRank();
        if (realmGet$rank != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.locationIdIndex, rowIndex, realmGet$rank.longValue(), false);
        }
        // The 'author' link is set only for a non-null User, reusing a cached row index when there
        // is one.
        User realmGet$user = ((QuestionRealmProxyInterface)object).getUser();
        if (realmGet$user != null) {
            Long cacheUser = cache.get(realmGet$user);
            if (cacheUser == null) {
                cacheUser = UserRealmProxy.insert(realm, realmGet$user, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.authorIndex, rowIndex, cacheUser, false);
        }
        // The boolean and int fields have no null case, so they are written unconditionally, each
        // from its column-paired getter.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.twitterQuestionIndex, rowIndex, ((QuestionRealmProxyInterface)object).isPublic(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.facebookQuestionIndex, rowIndex, ((QuestionRealmProxyInterface)object).isPinned(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.featuredIndex, rowIndex, ((QuestionRealmProxyInterface)object).isLocked(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.reportedIndex, rowIndex, ((QuestionRealmProxyInterface)object).isDeleted(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.recipientsCountIndex, rowIndex, ((QuestionRealmProxyInterface)object).getYesVotes(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.commentsCountIndex, rowIndex, ((QuestionRealmProxyInterface)object).getNoVotes(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.yesCountIndex, rowIndex, ((QuestionRealmProxyInterface)object).getMaybeVotes(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.noCountIndex, rowIndex, ((QuestionRealmProxyInterface)object).getSkipCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadAnswersIndex, rowIndex, ((QuestionRealmProxyInterface)object).getPosition(), false);
        String realmGet$author = ((QuestionRealmProxyInterface)object).getAuthor();
        if (realmGet$author != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.readOnIndex, rowIndex, realmGet$author, false);
        }
        RealmList<Category> realmGet$categories = ((QuestionRealmProxyInterface)object).getCategories();
        if (realmGet$categories != null) {
            // Categories follow the same open, add, close sequence as the responses list.
            long LinkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.categoriesIndex, rowIndex);
            for (Category collectionItem : realmGet$categories) {
                Long cacheItemIndexCategory = cache.get(collectionItem);
                if (cacheItemIndexCategory == null) {
                    cacheItemIndexCategory = CategoryRealmProxy.insert(realm, collectionItem, cache);
                }
                LinkView.nativeAdd(LinkViewNativePtr, cacheItemIndexCategory);
            }
            LinkView.nativeClose(LinkViewNativePtr);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notSyncedIndex, rowIndex, ((QuestionRealmProxyInterface)object).isFeatured(), false);
        String realmGet$subtitle = ((QuestionRealmProxyInterface)object).getText();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkTitleIndex, rowIndex, realmGet$subtitle, false);
        }
        String realmGet$imageUrl = ((QuestionRealmProxyInterface)object).getImageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkFavIconIndex, rowIndex, realmGet$imageUrl, false);
        }
        String realmGet$slug = ((QuestionRealmProxyInterface)object).getSlug();
        if (realmGet$slug != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkImageIndex, rowIndex, realmGet$slug, false);
        }
        // The row index returned is the one cached for object above.
        return rowIndex;
    }

    /**
     * Same walk as insert, but it overwrites every column: null source values are written as null
     * through nativeSetNull, a null User nullifies the link, and both link lists are cleared
     * before refilling. For example, a row holding three responses, given a source whose responses
     * are null, ends with an empty list. Nested objects go through their own insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, Question object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).j_().a() != null && ((RealmObjectProxy)object).j_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).j_().b().c();
        }
        Table table = realm.c(Question.class);
        long tableNativePtr = table.a();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.f.a(Question.class);
        long pkColumnIndex = table.f();
        Long primaryKeyValue = ((QuestionRealmProxyInterface) object).getTimestamp();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((QuestionRealmProxyInterface)object).getTimestamp());
        }
        // An existing row with the key is reused as it is, and every column below is then
        // rewritten.
        if (rowIndex == -1L) {
            rowIndex = table.a(((QuestionRealmProxyInterface) object).getTimestamp(), false);
        }
        cache.put(object, rowIndex);
        String realmGet$title = ((QuestionRealmProxyInterface)object).getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
        }
        Date realmGet$createdAt = ((QuestionRealmProxyInterface)object).getCreatedAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdIndex, rowIndex, realmGet$createdAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdIndex, rowIndex, false);
        }
        String realmGet$answer = ((QuestionRealmProxyInterface)object).getAnswer();
        if (realmGet$answer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmGet$answer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkIndex, rowIndex, false);
        }
        String realmGet$color = ((QuestionRealmProxyInterface)object).getColor();
        if (realmGet$color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoIndex, rowIndex, realmGet$color, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photoIndex, rowIndex, false);
        }
        // Opened and cleared even when the source list is null, so afterwards the stored list
        // holds exactly the source's elements, or none.
        long LinkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.responsesIndex, rowIndex);
        LinkView.nativeClear(LinkViewNativePtr);
        RealmList<Response> realmGet$responses = ((QuestionRealmProxyInterface)object).getResponses();
        if (realmGet$responses != null) {
            for (Response collectionItem : realmGet$responses) {
                Long cacheItemIndexResponse = cache.get(collectionItem);
                if (cacheItemIndexResponse == null) {
                    cacheItemIndexResponse = ResponseRealmProxy.insertOrUpdate(realm, collectionItem, cache);
                }
                LinkView.nativeAdd(LinkViewNativePtr, cacheItemIndexResponse);
            }
        }
        LinkView.nativeClose(LinkViewNativePtr);
        String realmGet$language = ((QuestionRealmProxyInterface)object).getLanguage();
        if (realmGet$language != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$language, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String realmGet$url = ((QuestionRealmProxyInterface)object).getUrl();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myAnswerIndex, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.myAnswerIndex, rowIndex, false);
        }
        Integer realmGet$rank = ((QuestionRealmProxyInterface)object).getRank();
        if (realmGet$rank != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.locationIdIndex, rowIndex, realmGet$rank.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationIdIndex, rowIndex, false);
        }
        User realmGet$user = ((QuestionRealmProxyInterface)object).getUser();
        if (realmGet$user != null) {
            Long cacheUser = cache.get(realmGet$user);
            if (cacheUser == null) {
                cacheUser = UserRealmProxy.insertOrUpdate(realm, realmGet$user, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.authorIndex, rowIndex, cacheUser, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.authorIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.twitterQuestionIndex, rowIndex, ((QuestionRealmProxyInterface)object).isPublic(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.facebookQuestionIndex, rowIndex, ((QuestionRealmProxyInterface)object).isPinned(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.featuredIndex, rowIndex, ((QuestionRealmProxyInterface)object).isLocked(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.reportedIndex, rowIndex, ((QuestionRealmProxyInterface)object).isDeleted(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.recipientsCountIndex, rowIndex, ((QuestionRealmProxyInterface)object).getYesVotes(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.commentsCountIndex, rowIndex, ((QuestionRealmProxyInterface)object).getNoVotes(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.yesCountIndex, rowIndex, ((QuestionRealmProxyInterface)object).getMaybeVotes(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.noCountIndex, rowIndex, ((QuestionRealmProxyInterface)object).getSkipCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadAnswersIndex, rowIndex, ((QuestionRealmProxyInterface)object).getPosition(), false);
        String realmGet$author = ((QuestionRealmProxyInterface)object).getAuthor();
        if (realmGet$author != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.readOnIndex, rowIndex, realmGet$author, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.readOnIndex, rowIndex, false);
        }
        // The same local handle variable is reused for the categories list after the responses
        // handle was closed.
        LinkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.categoriesIndex, rowIndex);
        LinkView.nativeClear(LinkViewNativePtr);
        RealmList<Category> realmGet$categories = ((QuestionRealmProxyInterface)object).getCategories();
        if (realmGet$categories != null) {
            for (Category collectionItem : realmGet$categories) {
                Long cacheItemIndexCategory = cache.get(collectionItem);
                if (cacheItemIndexCategory == null) {
                    cacheItemIndexCategory = CategoryRealmProxy.insertOrUpdate(realm, collectionItem, cache);
                }
                LinkView.nativeAdd(LinkViewNativePtr, cacheItemIndexCategory);
            }
        }
        LinkView.nativeClose(LinkViewNativePtr);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notSyncedIndex, rowIndex, ((QuestionRealmProxyInterface)object).isFeatured(), false);
        String realmGet$subtitle = ((QuestionRealmProxyInterface)object).getText();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkTitleIndex, rowIndex, realmGet$subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkTitleIndex, rowIndex, false);
        }
        String realmGet$imageUrl = ((QuestionRealmProxyInterface)object).getImageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkFavIconIndex, rowIndex, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkFavIconIndex, rowIndex, false);
        }
        String realmGet$slug = ((QuestionRealmProxyInterface)object).getSlug();
        if (realmGet$slug != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkImageIndex, rowIndex, realmGet$slug, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkImageIndex, rowIndex, false);
        }
        // Same return contract as insert: the row index that was cached for object.
        return rowIndex;
    }

    /**
     * Overwrites every field of the managed realmObject except 'id' with newObject's values
     * through the setters; the id stays because the row was found by it. Both link lists are
     * cleared and refilled, and nested objects not in the cache go through copyOrUpdate with
     * update forced to true.
     */
    static Question update(Realm realm, Question realmObject, Question newObject, Map<RealmModel, RealmObjectProxy> cache) {
        QuestionRealmProxyInterface realmObjectTarget = (QuestionRealmProxyInterface) realmObject;
        QuestionRealmProxyInterface realmObjectSource = (QuestionRealmProxyInterface) newObject;

        realmObjectTarget.setText(realmObjectSource.getTitle());
        realmObjectTarget.setCreatedAt(realmObjectSource.getCreatedAt());
        realmObjectTarget.setImageUrl(realmObjectSource.getAnswer());
        realmObjectTarget.setSlug(realmObjectSource.getColor());
        RealmList<Response> responsesList = realmObjectSource.getResponses();
        RealmList<Response> responsesRealmList = realmObjectTarget.getResponses();
        // Cleared before the null check, so a null source list leaves the target list empty.
        responsesRealmList.clear();
        if (responsesList != null) {
            for (int i = 0; i < responsesList.size(); i++) {
                Response responsesItem = (Response) cache.get(responsesList.b(i));
                if (responsesItem != null) {
                    responsesRealmList.a(responsesItem);
                } else {
                    responsesRealmList.a(ResponseRealmProxy.copyOrUpdate(realm, responsesList.b(i), true, cache));
                }
            }
        }
        realmObjectTarget.setAuthor(realmObjectSource.getLanguage());
        realmObjectTarget.setLocale(realmObjectSource.getUrl());
        realmObjectTarget.setRank(realmObjectSource.getRank());
        // A null source User clears the target's link through setUser(null); otherwise the cached
        // or copied User is linked.
        User usermodel = realmObjectSource.getUser();
        if (usermodel != null) {
            User cacheusermodel = (User) cache.get(usermodel);
            if (cacheusermodel != null) {
                realmObjectTarget.setUser(cacheusermodel);
            } else {
                realmObjectTarget.setUser(UserRealmProxy.copyOrUpdate(realm, usermodel, true, cache));
            }
        } else {
            realmObjectTarget.setUser(null);
        }
        realmObjectTarget.setFeatured(realmObjectSource.isPublic());
        realmObjectTarget.setPublic(realmObjectSource.isPinned());
        realmObjectTarget.setPinned(realmObjectSource.isLocked());
        realmObjectTarget.setLocked(realmObjectSource.isDeleted());
        realmObjectTarget.setYesVotes(realmObjectSource.getYesVotes());
        realmObjectTarget.setNoVotes(realmObjectSource.getNoVotes());
        realmObjectTarget.setMaybeVotes(realmObjectSource.getMaybeVotes());
        realmObjectTarget.setSkipCount(realmObjectSource.getSkipCount());
        realmObjectTarget.setPosition(realmObjectSource.getPosition());
        realmObjectTarget.setTitle(realmObjectSource.getAuthor());
        RealmList<Category> categoriesList = realmObjectSource.getCategories();
        RealmList<Category> categoriesRealmList = realmObjectTarget.getCategories();
        // Categories are cleared and refilled like the responses, with nested copies again forced
        // to update.
        categoriesRealmList.clear();
        if (categoriesList != null) {
            for (int i = 0; i < categoriesList.size(); i++) {
                Category categoriesItem = (Category) cache.get(categoriesList.b(i));
                if (categoriesItem != null) {
                    categoriesRealmList.a(categoriesItem);
                } else {
                    categoriesRealmList.a(CategoryRealmProxy.copyOrUpdate(realm, categoriesList.b(i), true, cache));
                }
            }
        }
        realmObjectTarget.setDeleted(realmObjectSource.isFeatured());
        realmObjectTarget.setSubtitle(realmObjectSource.getText());
        realmObjectTarget.setAnswer(realmObjectSource.getImageUrl());
        realmObjectTarget.setColor(realmObjectSource.getSlug());
        return realmObject;
    }

    /**
     * Exposes proxyState; copyOrUpdate, insert and the link setters use it to read another proxy's
     * realm and row.
     */
    @Override
    public ProxyState j_() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and row index with the 17/31 scheme, the same three values
     * equals compares, so equal proxies hash alike. The row index is folded as (int)(rowIndex ^
     * (rowIndex >>> 32)): index 5 gives 5, and 4294967301 (2^32 + 5) gives 5 ^ 1 = 4. proxyState
     * is used without the lazy check, relying on the constructor having set it.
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
     * Equal only to another QuestionRealmProxy of exactly this class that has the same realm path,
     * table name and row index. A null path or table name matches only a null on the other side.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QuestionRealmProxy aQuestion = (QuestionRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aQuestion.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aQuestion.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aQuestion.proxyState.b().c()) return false;

        return true;
    }

}
