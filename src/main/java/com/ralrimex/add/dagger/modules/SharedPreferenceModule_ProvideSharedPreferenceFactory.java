/*
 * Makes SharedPrefs available for injection. get() takes the Application from its provider and
 * hands it, with the module, to the static proxy, which calls provideSharedPreference and rejects
 * a null result.
 */
package com.ralrimex.add.dagger.modules;

import android.app.Application;

import com.ralrimex.add.utils.SharedPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferenceModule_ProvideSharedPreferenceFactory
    implements Factory<SharedPrefs> {
  private final SharedPreferenceModule module;

  /**
   * Queried on each get(), so the Application is obtained when a SharedPrefs is requested, not
   * when this factory is built.
   */
  private final Provider<Application> applicationProvider;

  public SharedPreferenceModule_ProvideSharedPreferenceFactory(
      SharedPreferenceModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPrefs get() {
    return proxyProvideSharedPreference(module, applicationProvider.get());
  }

  public static SharedPreferenceModule_ProvideSharedPreferenceFactory create(
      SharedPreferenceModule module, Provider<Application> applicationProvider) {
    return new SharedPreferenceModule_ProvideSharedPreferenceFactory(module, applicationProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with this message.
   */
  public static SharedPrefs proxyProvideSharedPreference(
      SharedPreferenceModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideSharedPreference(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
