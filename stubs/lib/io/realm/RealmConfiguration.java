// Stand-in for Realm's RealmConfiguration, part of the in-memory Realm replacement (see Realm for
// why): names the store that a Realm opens.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    public static class Builder {

        private final File directory = Realm.directory();
        private String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** Writes here only touch memory and are quick, so the UI thread may always write. */
        public Builder allowWritesOnUiThread(boolean allow) {
            return this;
        }

        /** A store in memory has no older schema on disk, so no migration is ever needed. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, name).getAbsolutePath());
        }
    }
}
