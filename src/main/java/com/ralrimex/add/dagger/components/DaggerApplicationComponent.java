/*
 * Implements ApplicationComponent by chaining two caching providers: one yields the Application
 * from AppModule, and the other builds SharedPrefs from SharedPreferenceModule using that
 * Application. Callers go through builder(), set an AppModule and call build(). The private
 * constructor then runs initialize once, so every later sharedPreferences() call on that object
 * reads the same cached instance.
 */
package com.ralrimex.add.dagger.components;

import android.app.Application;

import com.ralrimex.add.dagger.modules.AppModule;
import com.ralrimex.add.dagger.modules.AppModule_ProvideApplicationFactory;
import com.ralrimex.add.dagger.modules.SharedPreferenceModule;
import com.ralrimex.add.dagger.modules.SharedPreferenceModule_ProvideSharedPreferenceFactory;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<SharedPrefs> provideSharedPreferenceProvider;

  private DaggerApplicationComponent(SharedPreferenceModule sharedPreferenceModuleParam, AppModule appModuleParam) {
    initialize(sharedPreferenceModuleParam, appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SharedPreferenceModule sharedPreferenceModuleParam, final AppModule appModuleParam) {
    // DoubleCheck makes each module method run at most once per component object. This line must
    // come first because the next factory captures provideApplicationProvider, which would still
    // be null if the two lines were swapped.
    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));
    this.provideSharedPreferenceProvider = DoubleCheck.provider(SharedPreferenceModule_ProvideSharedPreferenceFactory.create(sharedPreferenceModuleParam, provideApplicationProvider));
  }

  @Override
  public SharedPrefs sharedPreferences() {
    // The first call creates SharedPrefs and the Application it needs; later calls return that
    // same object.
    return provideSharedPreferenceProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private SharedPreferenceModule sharedPreferenceModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null argument fails here with NullPointerException instead of surfacing later in
      // build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder sharedPreferenceModule(SharedPreferenceModule sharedPreferenceModule) {
      this.sharedPreferenceModule = Preconditions.checkNotNull(sharedPreferenceModule);
      return this;
    }

    public ApplicationComponent build() {
      // An unset SharedPreferenceModule gets a default instance. AppModule has no default, so
      // skipping appModule(...) makes build() throw IllegalStateException naming AppModule.
      if (sharedPreferenceModule == null) {
        this.sharedPreferenceModule = new SharedPreferenceModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(sharedPreferenceModule, appModule);
    }
  }
}
