/*
 * Stands in for Realm Java 2.x (its core is native): io.realm.Realm over the in-memory store of
 * RealmStore, under the names the app calls (p() = getDefaultInstance(), b(Class) = where(Class),
 * b(Transaction) = executeTransactionAsync(Transaction) ...). One instance per thread and
 * configuration, counted by getDefaultInstance() and close(). Writes run in a transaction with one
 * writer at a time; async transactions run at once on the calling thread, since jobs call them on
 * threads without a Looper, and their success callback follows on the caller's Looper when it has one.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> INSTANCES = ThreadLocal.withInitial(HashMap::new);

    /**
     * Extends RealmModel only so that a lambda handed to a(...) or b(...), which also name
     * copyToRealm and copyToRealmOrUpdate here, selects the transaction overload.
     */
    public interface Transaction extends RealmModel {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /** getDefaultInstance() */
    public static Realm p() {
        return getDefaultInstance();
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Map<String, Realm> instances = INSTANCES.get();
        Realm realm = instances.get(configuration.getRealmFileName());
        if (realm == null || realm.configuration != configuration) {
            realm = new Realm(configuration);
            instances.put(configuration.getRealmFileName(), realm);
        }
        realm.openCount++;
        return realm;
    }

    @Override
    void closed() {
        Map<String, Realm> instances = INSTANCES.get();
        if (instances.get(configuration.getRealmFileName()) == this) {
            instances.remove(configuration.getRealmFileName());
        }
    }

    /** isClosed() */
    public boolean l() {
        return isClosed();
    }

    // ---- queries ----

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** where(Class) */
    public <E extends RealmModel> RealmQuery<E> b(Class<E> clazz) {
        return where(clazz);
    }

    // ---- transactions ----

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkIfValid();
        store.begin();
        try {
            transaction.execute(this);
            store.commit();
        } catch (RuntimeException | Error e) {
            if (store.inTransaction()) {
                store.cancel();
            }
            throw e;
        }
    }

    /** executeTransaction(Transaction) */
    public void a(Transaction transaction) {
        executeTransaction(transaction);
    }

    /** executeTransactionAsync(Transaction), run at once on this thread */
    public void b(Transaction transaction) {
        executeTransaction(transaction);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        if (onSuccess == null) {
            throw new IllegalArgumentException("onSuccess callback can't be null");
        }
        executeTransaction(transaction);
        if (Looper.myLooper() != null) {
            new Handler(Looper.myLooper()).post(onSuccess::onSuccess);
        } else {
            onSuccess.onSuccess();
        }
    }

    // ---- writes ----

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        return store.create(clazz, null, false);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        return store.create(clazz, primaryKeyValue, true);
    }

    /** createObject(Class, Object) */
    public <E extends RealmModel> E a(Class<E> clazz, Object primaryKeyValue) {
        return createObject(clazz, primaryKeyValue);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        checkNotNull(object);
        return store.copyOrUpdate(object, false);
    }

    /** copyToRealm(E) */
    public <E extends RealmModel> E a(E object) {
        return copyToRealm(object);
    }

    /** copyToRealm(Iterable) */
    public <E extends RealmModel> List<E> a(Iterable<E> objects) {
        checkIfValid();
        List<E> copies = new ArrayList<>();
        if (objects != null) {
            for (E object : objects) {
                copies.add(copyToRealm(object));
            }
        }
        return copies;
    }

    /** copyToRealmOrUpdate(E) */
    public <E extends RealmModel> E b(E object) {
        checkIfValid();
        checkNotNull(object);
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store.copyOrUpdate(object, true);
    }

    /** insert(RealmModel) */
    public void c(RealmModel object) {
        copyToRealm(object);
    }

    /** insertOrUpdate(RealmModel) */
    public void d(RealmModel object) {
        checkIfValid();
        checkNotNull(object);
        store.copyOrUpdate(object, true);
    }

    private static void checkNotNull(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }
}
