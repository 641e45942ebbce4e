// Stand-in for Realm Java (io.realm:realm-android-library). Realm is served, but its native
// library is built for Android's C library and cannot load on x86 or Arm JVMs, Robolectric
// included, and it needs Realm's Gradle bytecode transformer. This replaces it with an in-memory
// object store holding only what the app calls. Data lives for the process, one store per
// configuration (its file path), shared by every Realm opened with that configuration.
// copyToRealm stores a copy and returns the stored row; queries hand out the stored rows, so a row
// changed inside a transaction stays changed.
package io.realm;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static File directory;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /** Realm files go to the app's files directory; here that directory and the name key the stores. */
    public static synchronized void init(Context context) {
        directory = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized File directory() {
        if (directory == null) throw new IllegalStateException("Call Realm.init(Context) first.");
        return directory;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call Realm.init(Context) first.");
        return getInstance(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(RealmStore.at(configuration.path));
    }

    /**
     * Runs transaction as one write; other threads wait until it ends. Nothing is rolled back
     * here: what it changed before throwing stays.
     */
    public void executeTransaction(Transaction transaction) {
        store.beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            store.commitTransaction();
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(store, type);
    }

    /** Throws if a row with object's primary key is stored already. */
    public <E extends RealmObject> E copyToRealm(E object) {
        return store.store(object, false);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no @PrimaryKey field.");
        }
        return store.store(object, true);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> rows = new ArrayList<>();
        for (E object : objects) rows.add(copyToRealmOrUpdate(object));
        return rows;
    }
}
