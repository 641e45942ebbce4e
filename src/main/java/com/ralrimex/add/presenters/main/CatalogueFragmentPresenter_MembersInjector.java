/*
 * Sets the package-private realm field of CatalogueFragmentPresenter, taking one value from its
 * provider on each injectMembers call.
 */
package com.ralrimex.add.presenters.main;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class CatalogueFragmentPresenter_MembersInjector implements MembersInjector<CatalogueFragmentPresenter> {
  private final Provider<Realm> realmProvider;

  public CatalogueFragmentPresenter_MembersInjector(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<CatalogueFragmentPresenter> create(Provider<Realm> realmProvider) {
    return new CatalogueFragmentPresenter_MembersInjector(realmProvider);
  }

  @Override
  public void injectMembers(CatalogueFragmentPresenter instance) {
    injectRealm(instance, realmProvider.get());
  }

  /**
   * This static setter writes the field directly and needs no injector instance.
   */
  public static void injectRealm(CatalogueFragmentPresenter instance, Realm realm) {
    instance.realm = realm;
  }
}
