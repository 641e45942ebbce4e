/*
 * Dagger members injector for the single realm field of ListPharmaciesFragmentPresenter.
 * injectMembers takes one Realm from the provider each time it runs and stores it through
 * injectRealm, which a component can also call directly.
 */
package com.ralrimex.add.presenters.main;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class ListPharmaciesFragmentPresenter_MembersInjector implements MembersInjector<ListPharmaciesFragmentPresenter> {
  private final Provider<Realm> realmProvider;

  public ListPharmaciesFragmentPresenter_MembersInjector(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<ListPharmaciesFragmentPresenter> create(
      Provider<Realm> realmProvider) {
    return new ListPharmaciesFragmentPresenter_MembersInjector(realmProvider);
  }

  @Override
  public void injectMembers(ListPharmaciesFragmentPresenter instance) {
    injectRealm(instance, realmProvider.get());
  }

  public static void injectRealm(ListPharmaciesFragmentPresenter instance,
      Realm realm) {
    instance.realm = realm;
  }
}
