/*
 * Maps the MessageAttachment model onto a Realm table named class_MessageAttachment with eight
 * columns. The static methods build the schema and the table, check an existing table against the
 * expected layout, and copy or insert plain objects, while each proxy instance reads and writes
 * one row. Column indices are looked up by name once into MessageAttachmentColumnInfo and held in
 * field i, and every accessor goes through the ProxyState in field j, which l() fills from the
 * context in BaseRealm.h. Callers that construct a proxy must fill that context first and clear it
 * afterwards, as the update path of a(Realm, MessageAttachment, boolean, Map) does. The id column
 * is the primary key and is supplied only when a row is created, since its setter never writes.
 */
package io.realm;

import com.peltavio.android.app.yesno.model.MessageAttachment;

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

/**
 * This class is an extension of MessageAttachment,
 * which uses Realm as the underlying Database.
 */
public class MessageAttachmentRealmProxy extends MessageAttachment
    implements RealmObjectProxy, MessageAttachmentRealmProxyInterface {

  /**
   * Holds the column index of each of the eight fields, looked up by name so the proxy never
   * depends on physical column order: a is id, b messageId, c isResolved, d url, e title, f
   * description, g imageUrl and h localImagePath.
   */
  static final class MessageAttachmentColumnInfo extends ColumnInfo
      implements Cloneable {

    public long b;
    public long a;
    public long c;
    public long d;
    public long e;
    public long f;
    public long g;
    public long h;

    /**
     * Resolves each field's column by name through the inherited a(path, table, class, field),
     * storing it both in the matching field and in a map keyed by field name, sized for the eight
     * entries; the map goes to the inherited a(Map) only after all eight are found.
     */
    MessageAttachmentColumnInfo(String path, Table table) {
      final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
      a = a(path, table, "MessageAttachment", "id");
      indicesMap.put("id", a);
      b = a(path, table, "MessageAttachment", "messageId");
      indicesMap.put("messageId", b);
      c = a(path, table, "MessageAttachment", "isResolved");
      indicesMap.put("isResolved", c);
      d = a(path, table, "MessageAttachment", "url");
      indicesMap.put("url", d);
      e = a(path, table, "MessageAttachment", "title");
      indicesMap.put("title", e);
      f = a(path, table, "MessageAttachment", "description");
      indicesMap.put("description", f);
      g = a(path, table, "MessageAttachment", "imageUrl");
      indicesMap.put("imageUrl", g);
      h = a(path, table, "MessageAttachment", "localImagePath");
      indicesMap.put("localImagePath", h);

      a(indicesMap);
    }

    /**
     * Copies all eight indices from another instance, then passes src1.c() to a(...); src must be
     * a MessageAttachmentColumnInfo or the cast throws ClassCastException.
     */
    @Override
    public final void a(ColumnInfo src) {
      final MessageAttachmentColumnInfo src1 = (MessageAttachmentColumnInfo) src;
      a = src1.a;
      b = src1.b;
      c = src1.c;
      d = src1.d;
      e = src1.e;
      f = src1.f;
      g = src1.g;
      h = src1.h;

      a(src1.c());
    }

    /**
     * Typed copy helper that casts the result of super.b(), so it relies on that call returning an
     * instance of this class.
     */
    public final MessageAttachmentColumnInfo a() {
      return (MessageAttachmentColumnInfo) super.b();
    }
    @Override
    public ColumnInfo b() {
      return a();
    }

    /**
     * Delegates to a() just as b() does, so this body adds no CloneNotSupportedException of its
     * own.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
      return a();
    }
  }

  /**
   * Column indices for this proxy's table, taken from the context in l(); each getter and setter
   * reads exactly one index from it.
   */
  private MessageAttachmentColumnInfo i;
  /**
   * Per-proxy state created in l(); every accessor, equals and hashCode go through it, so it must
   * exist before any of them run.
   */
  private ProxyState j;

  /**
   * The eight field names in the same order as the schema properties and table columns defined
   * below, wrapped unmodifiable so the shared static list cannot be altered through it.
   */
  private static final List<String> k;

  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("id");
    fieldNames.add("messageId");
    fieldNames.add("isResolved");
    fieldNames.add("url");
    fieldNames.add("title");
    fieldNames.add("description");
    fieldNames.add("imageUrl");
    fieldNames.add("localImagePath");
    k = Collections.unmodifiableList(fieldNames);
  }

  /**
   * A field without an initializer is still null here, so l() normally runs now; the check matters
   * only if an overridden accessor already ran l() during the superclass constructor, in which
   * case the state built then is kept.
   */
  MessageAttachmentRealmProxy() {
    if (j == null) {
      l();
    }
    j.k();
  }

  /**
   * Reads the context from BaseRealm.h, so a proxy must be constructed while the caller has filled
   * that context, as a(Realm, MessageAttachment, boolean, Map) does right before new
   * MessageAttachmentRealmProxy(). The column info is cast from context.c(), so the context must
   * carry a MessageAttachmentColumnInfo; four more values from the context are handed to j in
   * order.
   */
  private void l() {
    final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
    i = (MessageAttachmentColumnInfo) context.c();
    j = new ProxyState(MessageAttachment.class, this);
    j.a(context.a());
    j.a(context.b());
    j.a(context.d());
    j.a(context.e());
  }

  /**
   * Returns id from column i.a of the row given by j.b(); j.a().f() is called first, the same step
   * every getter here takes before reading.
   */
  @Override
  public long c() {
    if (j == null) {
      l();
    }
    j.a().f();
    return j.b().f(i.a);
  }

  /**
   * Never stores value: when j.j() is false it throws RealmException, and when j.j() is true it
   * returns with no effect. A new row therefore gets its key at creation, which is why b(Realm,
   * MessageAttachment, boolean, Map) passes the id to realm.a.
   */
  @Override
  public void a(long value) {
    if (j == null) {
      l();
    }
    if (!j.j()) {
      j.a().f();
      throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  /**
   * Returns messageId from column i.b, following the same pattern as c().
   */
  @Override
  public long d() {
    if (j == null) {
      l();
    }
    j.a().f();
    return j.b().f(i.b);
  }

  /**
   * Setters for non-key fields share two paths. When j.j() holds, the write happens only if j.c()
   * also holds and goes through the row's table with the row index and a final true, otherwise
   * nothing is written; when j.j() is false, j.a().f() runs first and the value is set on the row
   * directly.
   */
  @Override
  public void b(long value) {
    if (j == null) {
      l();
    }
    if (j.j()) {
      if (j.c()) {
        final Row row = j.b();
        row.b().a(i.b, row.c(), value, true);
      }
    } else {
      j.a().f();
      j.b().a(i.b, value);
    }
  }

  /**
   * Returns isResolved from column i.c.
   */
  @Override
  public boolean e() {
    if (j == null) {
      l();
    }
    j.a().f();
    return j.b().g(i.c);
  }

  /**
   * Writes isResolved to column i.c through the same two paths as b(long).
   */
  @Override
  public void a(boolean value) {
    if (j == null) {
      l();
    }
    if (j.j()) {
      if (j.c()) {
        final Row row = j.b();
        row.b().a(i.c, row.c(), value, true);
      }
    } else {
      j.a().f();
      j.b().a(i.c, value);
    }
  }

  /**
   * Returns url from column i.d; the setter below can store null there, so callers must expect
   * null.
   */
  @Override
  public String f() {
    if (j == null) {
      l();
    }
    j.a().f();
    return j.b().k(i.d);
  }

  /**
   * String setters split on null: a null value goes to the null-writing call of each path, the
   * table's a(column, row, true) or the row's c(column), so null never reaches the string write.
   * The same shape repeats for title, description, imageUrl and localImagePath.
   */
  @Override
  public void a(String value) {
    if (j == null) {
      l();
    }
    if (j.j()) {
      if (j.c()) {
        final Row row = j.b();
        if (value == null) {
          row.b().a(i.d, row.c(), true);
        } else {
          row.b().a(i.d, row.c(), value, true);
        }
      }
    } else {
      j.a().f();
      if (value == null) {
        j.b().c(i.d);
      } else {
        j.b().a(i.d, value);
      }
    }
  }

  /**
   * Returns title from column i.e.
   */
  @Override
  public String g() {
    if (j == null) {
      l();
    }
    j.a().f();
    return j.b().k(i.e);
  }

  /**
   * Writes title to column i.e with the same null split as a(String).
   */
  @Override
  public void b(String value) {
    if (j == null) {
      l();
    }
    if (j.j()) {
      if (j.c()) {
        final Row row = j.b();
        if (value == null) {
          row.b().a(i.e, row.c(), true);
        } else {
          row.b().a(i.e, row.c(), value, true);
        }
      }
    } else {
      j.a().f();
      if (value == null) {
        j.b().c(i.e);
      } else {
        j.b().a(i.e, value);
      }
    }
  }

  /**
   * Returns description from column i.f.
   */
  @Override
  public String h() {
    if (j == null) {
      l();
    }
    j.a().f();
    return j.b().k(i.f);
  }

  /**
   * Writes description to column i.f with the same null split as a(String).
   */
  @Override
  public void c(String value) {
    if (j == null) {
      l();
    }
    if (j.j()) {
      if (j.c()) {
        final Row row = j.b();
        if (value == null) {
          row.b().a(i.f, row.c(), true);
        } else {
          row.b().a(i.f, row.c(), value, true);
        }
      }
    } else {
      j.a().f();
      if (value == null) {
        j.b().c(i.f);
      } else {
        j.b().a(i.f, value);
      }
    }
  }

  /**
   * Returns imageUrl from column i.g.
   */
  @Override
  public String i() {
    if (j == null) {
      l();
    }
    j.a().f();
    return j.b().k(i.g);
  }

  /**
   * Writes imageUrl to column i.g with the same null split as a(String).
   */
  @Override
  public void d(String value) {
    if (j == null) {
      l();
    }
    if (j.j()) {
      if (j.c()) {
        final Row row = j.b();
        if (value == null) {
          row.b().a(i.g, row.c(), true);
        } else {
          row.b().a(i.g, row.c(), value, true);
        }
      }
    } else {
      j.a().f();
      if (value == null) {
        j.b().c(i.g);
      } else {
        j.b().a(i.g, value);
      }
    }
  }

  /**
   * Returns localImagePath from column i.h; Java keeps method j() apart from field j, so j.a()
   * here still uses the field.
   */
  @Override
  public String j() {
    if (j == null) {
      l();
    }
    j.a().f();
    return j.b().k(i.h);
  }

  /**
   * Writes localImagePath to column i.h with the same null split as a(String).
   */
  @Override
  public void e(String value) {
    if (j == null) {
      l();
    }
    if (j.j()) {
      if (j.c()) {
        final Row row = j.b();
        if (value == null) {
          row.b().a(i.h, row.c(), true);
        } else {
          row.b().a(i.h, row.c(), value, true);
        }
      }
    } else {
      j.a().f();
      if (value == null) {
        j.b().c(i.h);
      } else {
        j.b().a(i.h, value);
      }
    }
  }

  /**
   * Returns the object schema for MessageAttachment, creating it with eight properties only when
   * realmSchema.c reports it absent; an existing schema is returned without comparing its
   * properties. The first boolean of Property is true only for id, the second for id and
   * messageId, the two columns a(SharedRealm) passes to table.j, and the third for the three
   * non-string fields.
   */
  public static RealmObjectSchema a(RealmSchema realmSchema) {
    final RealmObjectSchema realmObjectSchema;
    if (!realmSchema.c("MessageAttachment")) {
      realmObjectSchema = realmSchema.b("MessageAttachment");
      realmObjectSchema.a(new Property("id", RealmFieldType.INTEGER, true, true, true));
      realmObjectSchema.a(new Property("messageId", RealmFieldType.INTEGER, false, true, true));
      realmObjectSchema.a(new Property("isResolved", RealmFieldType.BOOLEAN, false, false, true));
      realmObjectSchema.a(new Property("url", RealmFieldType.STRING, false, false, false));
      realmObjectSchema.a(new Property("title", RealmFieldType.STRING, false, false, false));
      realmObjectSchema.a(new Property("description", RealmFieldType.STRING, false, false, false));
      realmObjectSchema.a(new Property("imageUrl", RealmFieldType.STRING, false, false, false));
      realmObjectSchema.a(new Property("localImagePath", RealmFieldType.STRING, false, false, false));
    } else {
      realmObjectSchema = realmSchema.a("MessageAttachment");
    }
    return realmObjectSchema;
  }

  /**
   * Creates the table with the eight columns in the order of k when sharedRealm.a reports it
   * missing, passing false as the last argument for the three non-string columns and true for the
   * five strings, then calls table.j on id and messageId and table.b with "id". An existing table
   * is fetched through the same sharedRealm.b call and returned unchanged; checking its layout is
   * done by a(SharedRealm, boolean).
   */
  public static Table a(SharedRealm sharedRealm) {
    final Table table;
    if (!sharedRealm.a("class_MessageAttachment")) {
      table = sharedRealm.b("class_MessageAttachment");
      table.a(RealmFieldType.INTEGER, "id", false);
      table.a(RealmFieldType.INTEGER, "messageId", false);
      table.a(RealmFieldType.BOOLEAN, "isResolved", false);
      table.a(RealmFieldType.STRING, "url", true);
      table.a(RealmFieldType.STRING, "title", true);
      table.a(RealmFieldType.STRING, "description", true);
      table.a(RealmFieldType.STRING, "imageUrl", true);
      table.a(RealmFieldType.STRING, "localImagePath", true);
      table.j(table.a("id"));
      table.j(table.a("messageId"));
      table.b("id");
    } else {
      table = sharedRealm.b("class_MessageAttachment");
    }
    return table;
  }

  /**
   * Checks an existing table against the layout a(SharedRealm) builds and returns its column info;
   * a failed check throws, mostly RealmMigrationNeededException carrying sharedRealm.i(). Checks
   * run in field order and stop at the first failure, so a table with several problems reports
   * only the first one.
   */
  public static MessageAttachmentColumnInfo a(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (sharedRealm.a("class_MessageAttachment")) {
      Table table = sharedRealm.b("class_MessageAttachment");
      final long columnCount = table.d();
      // Fewer than 8 columns always fails, more than 8 only logs when allowExtraColumns is true.
      // For example, 9 columns with allowExtraColumns true logs "expected 8 but was 9" and the
      // checks go on for the eight known names, ignoring the extra column; with false the same
      // table throws.
      if (columnCount != 8) {
        if (columnCount < 8) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(),
              "Field count is less than expected - expected 8 but was " + columnCount);
        }
        if (allowExtraColumns) {
          RealmLog.b("Field count is more than expected - expected 8 but was %1$d", columnCount);
        } else {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(),
              "Field count is more than expected - expected 8 but was " + columnCount);
        }
      }
      // Maps every column name to its type, extra columns included, so each field below is found
      // by name regardless of its position.
      final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
      for (long index = 0; index < columnCount; index++) {
        columnTypes.put(table.c(index), table.d(index));
      }

      // Built before the field checks, so its name lookups run even for a table that later fails;
      // the checks below use its indices.
      final MessageAttachmentColumnInfo columnInfo =
          new MessageAttachmentColumnInfo(sharedRealm.i(), table);

      if (columnTypes.containsKey("id")) {
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // When table.b is true for the id column and table.n returns a row rather than -1, this
        // raises IllegalStateException instead of a migration exception, since its message asks
        // for the object with a null id to be removed first.
        if (table.b(columnInfo.a) && table.n(columnInfo.a) != -1L) {
          throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // table.f() must equal the index of the id column; the copy and insert methods use
        // table.f() as pkColumnIndex to find rows by key.
        if (table.f() != table.a("id")) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.l(table.a("id"))) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
      } else {
        throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
      }
      if (columnTypes.containsKey("messageId")) {
        if (columnTypes.get("messageId") != RealmFieldType.INTEGER) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'long' for field 'messageId' in existing Realm file.");
        }
        // Integer and boolean fields must make table.b return false, while the five string fields
        // below must make it return true; the exception texts tie this to null support.
        if (table.b(columnInfo.b)) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Field 'messageId' does support null values in the existing Realm file. Use corresponding boxed type for field 'messageId' or migrate using RealmObjectSchema.setNullable().");
        }
        // id and messageId are the only columns that must pass table.l, matching the two table.j
        // calls in a(SharedRealm).
        if (!table.l(table.a("messageId"))) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Index not defined for field 'messageId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
      } else {
        throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Missing field 'messageId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
      }
      if (columnTypes.containsKey("isResolved")) {
        if (columnTypes.get("isResolved") != RealmFieldType.BOOLEAN) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'boolean' for field 'isResolved' in existing Realm file.");
        }
        if (table.b(columnInfo.c)) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Field 'isResolved' does support null values in the existing Realm file. Use corresponding boxed type for field 'isResolved' or migrate using RealmObjectSchema.setNullable().");
        }
      } else {
        throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Missing field 'isResolved' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
      }
      if (columnTypes.containsKey("url")) {
        if (columnTypes.get("url") != RealmFieldType.STRING) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'url' in existing Realm file.");
        }
        if (!table.b(columnInfo.d)) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Field 'url' is required. Either set @Required to field 'url' or migrate using RealmObjectSchema.setNullable().");
        }
      } else {
        throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Missing field 'url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
      }
      if (columnTypes.containsKey("title")) {
        if (columnTypes.get("title") != RealmFieldType.STRING) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (!table.b(columnInfo.e)) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
        }
      } else {
        throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
      }
      if (columnTypes.containsKey("description")) {
        if (columnTypes.get("description") != RealmFieldType.STRING) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'description' in existing Realm file.");
        }
        if (!table.b(columnInfo.f)) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Field 'description' is required. Either set @Required to field 'description' or migrate using RealmObjectSchema.setNullable().");
        }
      } else {
        throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
      }
      if (columnTypes.containsKey("imageUrl")) {
        if (columnTypes.get("imageUrl") != RealmFieldType.STRING) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'imageUrl' in existing Realm file.");
        }
        if (!table.b(columnInfo.g)) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Field 'imageUrl' is required. Either set @Required to field 'imageUrl' or migrate using RealmObjectSchema.setNullable().");
        }
      } else {
        throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Missing field 'imageUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
      }
      if (columnTypes.containsKey("localImagePath")) {
        if (columnTypes.get("localImagePath") != RealmFieldType.STRING) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'localImagePath' in existing Realm file.");
        }
        if (!table.b(columnInfo.h)) {
          throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Field 'localImagePath' is required. Either set @Required to field 'localImagePath' or migrate using RealmObjectSchema.setNullable().");
        }
      } else {
        throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "Missing field 'localImagePath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
      }
      return columnInfo;
    } else {
      // Reached when sharedRealm.a reports no class_MessageAttachment table at all.
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.i(), "The 'MessageAttachment' class is missing from the schema for this Realm.");
    }
  }

  /**
   * Returns the same table name literal used by a(SharedRealm) and by the validation method.
   */
  public static String k() {
    return "class_MessageAttachment";
  }

  /**
   * Copies a plain object into realm, or reuses an existing row when update is true, and returns a
   * proxy. An object held by a realm whose c differs from realm.c is rejected; one whose realm has
   * the same h() as realm is returned unchanged; one already in cache returns its earlier proxy,
   * so the same instance is never copied twice.
   */
  public static MessageAttachment a(Realm realm, MessageAttachment object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).j_().a() != null && ((RealmObjectProxy) object).j_().a().c != realm.c) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).j_().a() != null && ((RealmObjectProxy) object).j_().a().h().equals(realm.h())) {
      return object;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (MessageAttachment) cachedRealmObject;
    }

    MessageAttachment realmObject = null;
    boolean canUpdate = update;

    // The row is found by the object's id in the primary key column. Example: id 42 stored at row
    // 3 gives a proxy for row 3 whose seven other fields are then overwritten from object, while
    // an absent id 42 sets canUpdate false and b(...) creates a new row as if update were false.
    if (canUpdate) {
      Table table = realm.c(MessageAttachment.class);
      long pkColumnIndex = table.f();
      long rowIndex = table.b(pkColumnIndex, ((MessageAttachmentRealmProxyInterface) object).c());
      if (rowIndex != -1L) {
        try {
          // The context must be filled before the constructor because l() reads it; f() in the
          // finally runs even if construction throws.
          objectContext.a(realm, table.g(rowIndex), realm.f.a(MessageAttachment.class), false, Collections.<String> emptyList());
          realmObject = new MessageAttachmentRealmProxy();
          // Cached before any field is copied, the same order b(...) uses.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.f();
        }
      } else {
        canUpdate = false;
      }
    }

    if (canUpdate) {
      return a(realm, realmObject, object, cache);
    } else {
      return b(realm, object, update, cache);
    }
  }

  /**
   * Creates a new row for newObject, passing its id to realm.a because the id setter never writes,
   * and caches the proxy before setting values so a repeated lookup of the same instance returns
   * it. The seven other fields are then copied through the proxy setters, nulls included.
   */
  public static MessageAttachment b(Realm realm, MessageAttachment newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (MessageAttachment) cachedRealmObject;
    }

    // Create the underlying object and cache it before setting any values.
    MessageAttachment realmObject = realm.a(MessageAttachment.class, Long.valueOf(((MessageAttachmentRealmProxyInterface)newObject).c()), false, Collections.<String>emptyList());
    cache.put(newObject, (RealmObjectProxy) realmObject);

    // Finally add all fields that are not Objects themselves
    ((MessageAttachmentRealmProxyInterface) realmObject).b(((MessageAttachmentRealmProxyInterface) newObject).d());
    ((MessageAttachmentRealmProxyInterface) realmObject).a(((MessageAttachmentRealmProxyInterface) newObject).e());
    ((MessageAttachmentRealmProxyInterface) realmObject).a(((MessageAttachmentRealmProxyInterface) newObject).f());
    ((MessageAttachmentRealmProxyInterface) realmObject).b(((MessageAttachmentRealmProxyInterface) newObject).g());
    ((MessageAttachmentRealmProxyInterface) realmObject).c(((MessageAttachmentRealmProxyInterface) newObject).h());
    ((MessageAttachmentRealmProxyInterface) realmObject).d(((MessageAttachmentRealmProxyInterface) newObject).i());
    ((MessageAttachmentRealmProxyInterface) realmObject).e(((MessageAttachmentRealmProxyInterface) newObject).j());
    return realmObject;
  }

  /**
   * Writes object's values into the table through native calls, records the row index in cache and
   * returns it; a proxy already in the same realm just returns its current row index.
   * primaryKeyValue boxes a primitive long, so it is never null and the key search always runs.
   * With no row holding the key a new row is created with it; otherwise the key is first passed to
   * Table.b.
   */
  public static long a(Realm realm, MessageAttachment object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).j_().a() != null && ((RealmObjectProxy) object).j_().a().h().equals(realm.h())) {
      return ((RealmObjectProxy) object).j_().b().c();
    }
    Table table = realm.c(MessageAttachment.class);
    long tableNativePtr = table.a();
    MessageAttachmentColumnInfo columnInfo = (MessageAttachmentColumnInfo) realm.f.a(MessageAttachment.class);
    long pkColumnIndex = table.f();
    long rowIndex = -1L;
    Long primaryKeyValue = ((MessageAttachmentRealmProxyInterface) object).c();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((MessageAttachmentRealmProxyInterface) object).c());
    }
    if (rowIndex == -1L) {
      rowIndex = table.a(Long.valueOf(((MessageAttachmentRealmProxyInterface) object).c()), false);
    } else {
      Table.b(primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.b, rowIndex, ((MessageAttachmentRealmProxyInterface)object).d(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.c, rowIndex, ((MessageAttachmentRealmProxyInterface)object).e(), false);
    // Null strings are skipped rather than written, so a row that already held a value keeps it;
    // b(Realm, MessageAttachment, Map) writes null instead.
    String url = ((MessageAttachmentRealmProxyInterface)object).f();
    if (url != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, url, false);
    }
    String title = ((MessageAttachmentRealmProxyInterface)object).g();
    if (title != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, title, false);
    }
    String description = ((MessageAttachmentRealmProxyInterface)object).h();
    if (description != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, description, false);
    }
    String imageUrl = ((MessageAttachmentRealmProxyInterface)object).i();
    if (imageUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, imageUrl, false);
    }
    String localImagePath = ((MessageAttachmentRealmProxyInterface)object).j();
    if (localImagePath != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, localImagePath, false);
    }
    return rowIndex;
  }

  /**
   * Insert-or-update variant of the method above: a row found by the key is reused without the
   * Table.b call, and every field is written, so a null string on object sets that column to null.
   */
  public static long b(Realm realm, MessageAttachment object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).j_().a() != null && ((RealmObjectProxy) object).j_().a().h().equals(realm.h())) {
      return ((RealmObjectProxy) object).j_().b().c();
    }
    Table table = realm.c(MessageAttachment.class);
    long tableNativePtr = table.a();
    MessageAttachmentColumnInfo columnInfo = (MessageAttachmentColumnInfo) realm.f.a(MessageAttachment.class);
    long pkColumnIndex = table.f();
    long rowIndex = -1L;
    Object primaryKeyValue = ((MessageAttachmentRealmProxyInterface) object).c();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((MessageAttachmentRealmProxyInterface) object).c());
    }
    if (rowIndex == -1L) {
      rowIndex = table.a(Long.valueOf(((MessageAttachmentRealmProxyInterface) object).c()), false);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.b, rowIndex, ((MessageAttachmentRealmProxyInterface)object).d(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.c, rowIndex, ((MessageAttachmentRealmProxyInterface)object).e(), false);
    String url = ((MessageAttachmentRealmProxyInterface)object).f();
    if (url != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, url, false);
    } else {
      // Example: an existing row titled "A" and an object whose title is null end with a null
      // title.
      Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
    }
    String title = ((MessageAttachmentRealmProxyInterface)object).g();
    if (title != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, title, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
    }
    String description = ((MessageAttachmentRealmProxyInterface)object).h();
    if (description != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, description, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
    }
    String imageUrl = ((MessageAttachmentRealmProxyInterface)object).i();
    if (imageUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, imageUrl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
    }
    String localImagePath = ((MessageAttachmentRealmProxyInterface)object).j();
    if (localImagePath != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, localImagePath, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Overwrites the seven non-key fields of the managed realmObject from newObject through the
   * proxy setters and returns realmObject; id stays as found, since the row was located by that
   * key.
   */
  static MessageAttachment a(Realm realm, MessageAttachment realmObject, MessageAttachment newObject, Map<RealmModel, RealmObjectProxy> cache) {
    MessageAttachmentRealmProxyInterface realmObjectProxy = (MessageAttachmentRealmProxyInterface) realmObject;
    MessageAttachmentRealmProxyInterface newObjectProxy = (MessageAttachmentRealmProxyInterface) newObject;
    realmObjectProxy.b(newObjectProxy.d());
    realmObjectProxy.a(newObjectProxy.e());
    realmObjectProxy.a(newObjectProxy.f());
    realmObjectProxy.b(newObjectProxy.g());
    realmObjectProxy.c(newObjectProxy.h());
    realmObjectProxy.d(newObjectProxy.i());
    realmObjectProxy.e(newObjectProxy.j());
    return realmObject;
  }

  /**
   * Returns the ProxyState built in l(); it is non-null once the constructor has run.
   */
  @Override
  public ProxyState j_() {
    return j;
  }

  /**
   * Combines the realm's h() value, the table name and the row index with the 17/31 scheme,
   * folding the row index to int by XORing its high and low halves. Example: row index 5
   * contributes 5, and row index 2^32 contributes 1. Two proxies on the same row of the same realm
   * hash alike, as equals requires.
   */
  @Override
  public int hashCode() {
    String realmName = j.a().h();
    String tableName = j.b().b().k();
    long rowIndex = j.b().c();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Equal only for the same proxy class with equal h() values, equal table names (or null on both
   * sides) and the same row index; field values are never compared, so two separately created
   * proxies on one row are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    MessageAttachmentRealmProxy aMessageAttachment = (MessageAttachmentRealmProxy)o;

    String realmName = j.a().h();
    String otherRealmName = aMessageAttachment.j.a().h();
    if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

    String tableName = j.b().b().k();
    String otherTableName = aMessageAttachment.j.b().b().k();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (j.b().c() != aMessageAttachment.j.b().c()) return false;

    return true;
  }

}
