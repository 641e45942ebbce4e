/*
 * Puts the Application passed in at construction into the Dagger graph as one per-application
 * instance.
 */
package com.ralrimex.add.dagger.modules;

import android.app.Application;

import com.ralrimex.add.dagger.scopes.PerApplication;

import dagger.Provides;

@dagger.Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @PerApplication
    Application provideApplication() {
        return application;
    }
}
