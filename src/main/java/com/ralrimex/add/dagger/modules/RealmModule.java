/*
 * Opens a Realm database whose file name comes from the stored user id. provideRealmConfiguration
 * builds the configuration from SharedPrefs, and provideRealmInstance opens a Realm with it.
 */
package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.dagger.scopes.PerActivity;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.utils.Utils;

import dagger.Provides;

import io.realm.Realm;
import io.realm.RealmConfiguration;

@dagger.Module
public class RealmModule {
    @PerActivity
    @Provides
    Realm provideRealmInstance(RealmConfiguration config){
        return Realm.getInstance(config);
    }

    @PerActivity
    @Provides
    RealmConfiguration provideRealmConfiguration(SharedPrefs sharedPrefs){
        long id = sharedPrefs.getUser().getId();
        String userId = sharedPrefs.getTempIdentifier();

        // Fall back to the temporary identifier when no user id is set
        long temp = userId.length() > 0 ? Utils.getLongUserId(userId) : -1;
        // A user id of 42 gives 42.realm, while an id of -1 with an empty temporary identifier
        // gives -1.realm. On a schema mismatch the file is deleted rather than migrated.
        return new RealmConfiguration.Builder().name(String.format("%s.realm", id == -1L ? temp : id)).allowWritesOnUiThread(true).deleteRealmIfMigrationNeeded().build();
    }
}
