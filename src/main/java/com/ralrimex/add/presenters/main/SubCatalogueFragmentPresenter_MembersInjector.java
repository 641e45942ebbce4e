/*
 * Sets the realm field of a SubCatalogueFragmentPresenter from a provider kept since construction.
 * injectMembers asks the provider for a value on each call and assigns it through the static
 * injectRealm, which can also be called directly.
 */
package com.ralrimex.add.presenters.main;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class SubCatalogueFragmentPresenter_MembersInjector implements MembersInjector<SubCatalogueFragmentPresenter> {
  private final Provider<Realm> realmProvider;

  public SubCatalogueFragmentPresenter_MembersInjector(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<SubCatalogueFragmentPresenter> create(
      Provider<Realm> realmProvider) {
    return new SubCatalogueFragmentPresenter_MembersInjector(realmProvider);
  }

  @Override
  public void injectMembers(SubCatalogueFragmentPresenter instance) {
    injectRealm(instance, realmProvider.get());
  }

  public static void injectRealm(SubCatalogueFragmentPresenter instance, Realm realm) {
    instance.realm = realm;
  }
}
