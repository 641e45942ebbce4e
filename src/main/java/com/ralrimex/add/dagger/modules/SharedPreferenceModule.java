/*
 * Provides the app's SharedPrefs under the PerApplication scope, obtained from the Application
 * through SharedPrefs.getSharedPrefs.
 */
package com.ralrimex.add.dagger.modules;

import android.app.Application;

import com.ralrimex.add.dagger.scopes.PerApplication;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.Provides;

@dagger.Module
public class SharedPreferenceModule {

    @Provides
    @PerApplication
    SharedPrefs provideSharedPreference(Application application){
        return SharedPrefs.getSharedPrefs(application);
    }
}
