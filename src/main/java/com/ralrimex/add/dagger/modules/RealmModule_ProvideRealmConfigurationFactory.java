/*
 * Produces RealmConfiguration for injection. get() fetches SharedPrefs from its provider and
 * passes it with the module to the static proxy, which calls RealmModule.provideRealmConfiguration
 * and rejects null.
 */
package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.utils.SharedPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealmModule_ProvideRealmConfigurationFactory
    implements Factory<RealmConfiguration> {
  private final RealmModule module;

  /**
   * Resolved on every get() rather than at construction, so a SharedPrefs is obtained each time a
   * configuration is built.
   */
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public RealmModule_ProvideRealmConfigurationFactory(
      RealmModule module, Provider<SharedPrefs> sharedPrefsProvider) {
    this.module = module;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public RealmConfiguration get() {
    return proxyProvideRealmConfiguration(module, sharedPrefsProvider.get());
  }

  public static RealmModule_ProvideRealmConfigurationFactory create(
      RealmModule module, Provider<SharedPrefs> sharedPrefsProvider) {
    return new RealmModule_ProvideRealmConfigurationFactory(module, sharedPrefsProvider);
  }

  /**
   * Runs the user-id lookup in RealmModule, so the resulting file name depends on the SharedPrefs
   * passed in.
   */
  public static RealmConfiguration proxyProvideRealmConfiguration(
      RealmModule instance, SharedPrefs sharedPrefs) {
    return Preconditions.checkNotNull(
        instance.provideRealmConfiguration(sharedPrefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
