/*
 * Declares the PerApplication Dagger graph built from AppModule and SharedPreferenceModule,
 * exposing SharedPrefs so components that depend on it can inject it.
 */
package com.ralrimex.add.dagger.components;

import com.ralrimex.add.dagger.modules.AppModule;
import com.ralrimex.add.dagger.modules.SharedPreferenceModule;
import com.ralrimex.add.dagger.scopes.PerApplication;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.Component;

@PerApplication
@Component(modules = {AppModule.class, SharedPreferenceModule.class})
public interface ApplicationComponent {
    SharedPrefs sharedPreferences();
}
