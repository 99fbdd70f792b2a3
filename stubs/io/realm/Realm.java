// Stand-in for Realm Java (io.realm) — an in-process object store kept as JSON in the app's files.
// Every Realm of one configuration shares one store (RealmStore); writes need a transaction, and
// commitTransaction saves the store to filesDir/<configuration name>.json.
package io.realm;

import android.content.Context;
import android.os.Looper;
import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Unlike Realm, an instance here has no close and can be used from any thread, while Realm throws
 * when an instance is used off the thread that opened it.
 */
public class Realm {
    private static volatile Context applicationContext;

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private Map<Class<?>, List<RealmObject>> transactionSnapshot;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    /** The context given to init, or null before init. */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Context context = applicationContext;
        if (context == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        File file = new File(context.getFilesDir(), configuration.getRealmFileName() + ".json");
        return new Realm(configuration, RealmStore.open(file, configuration));
    }

    public static Realm getDefaultInstance() {
        // This stub always opens a configuration built with the builder's defaults, while Realm
        // uses the one given to setDefaultConfiguration when there is one.
        return getInstance(new RealmConfiguration.Builder().build());
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public void beginTransaction() {
        if (transactionSnapshot != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        if (!configuration.isAllowWritesOnUiThread() && onUiThread()) {
            throw new IllegalStateException("Running transactions on the UI thread has been disabled.");
        }
        transactionSnapshot = store.snapshot();
    }

    public void commitTransaction() {
        checkInTransaction();
        transactionSnapshot = null;
        store.save();
    }

    public boolean isInTransaction() {
        return transactionSnapshot != null;
    }

    public void cancelTransaction() {
        checkInTransaction();
        store.restore(transactionSnapshot);
        transactionSnapshot = null;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of the object, replacing the one with the same primary key; returns the copy. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkInTransaction();
        return store.upsert(object);
    }

    <E extends RealmObject> List<E> all(Class<E> clazz) {
        if (!configuration.isAllowQueriesOnUiThread() && onUiThread()) {
            throw new IllegalStateException("Queries on the UI thread have been disabled.");
        }
        return store.all(clazz);
    }

    void remove(RealmObject object) {
        checkInTransaction();
        store.remove(object);
    }

    private void checkInTransaction() {
        if (transactionSnapshot == null) {
            throw new IllegalStateException(
                    "Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static boolean onUiThread() {
        return Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();
    }
}
