/*
 * Supplies Realm instances for injection. get() pulls a RealmConfiguration from its provider and
 * passes it to the static proxy, which calls RealmModule.provideRealmInstance to open the database
 * and checks that the result is non-null.
 */
package com.ralrimex.add.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealmModule_ProvideRealmInstanceFactory implements Factory<Realm> {
  private final RealmModule module;

  private final Provider<RealmConfiguration> configurationProvider;

  public RealmModule_ProvideRealmInstanceFactory(
      RealmModule module, Provider<RealmConfiguration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public Realm get() {
    // The configuration is resolved before the open, so any failure there stops get() before
    // Realm.getInstance runs.
    return proxyProvideRealmInstance(module, configurationProvider.get());
  }

  public static RealmModule_ProvideRealmInstanceFactory create(
      RealmModule module, Provider<RealmConfiguration> configurationProvider) {
    return new RealmModule_ProvideRealmInstanceFactory(module, configurationProvider);
  }

  public static Realm proxyProvideRealmInstance(
      RealmModule instance, RealmConfiguration config) {
    return Preconditions.checkNotNull(
        instance.provideRealmInstance(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
