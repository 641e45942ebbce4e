/*
 * Sets the package-private realm field of ChoosePharmacyDepartmentFragmentPresenter, taking one
 * value from its provider on each injectMembers call, so it must share that class's package.
 */
package com.ralrimex.add.presenters.main;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class ChoosePharmacyDepartmentFragmentPresenter_MembersInjector implements MembersInjector<ChoosePharmacyDepartmentFragmentPresenter> {
  private final Provider<Realm> realmProvider;

  public ChoosePharmacyDepartmentFragmentPresenter_MembersInjector(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<ChoosePharmacyDepartmentFragmentPresenter> create(Provider<Realm> realmProvider) {
    return new ChoosePharmacyDepartmentFragmentPresenter_MembersInjector(realmProvider);
  }

  @Override
  public void injectMembers(ChoosePharmacyDepartmentFragmentPresenter instance) {
    injectRealm(instance, realmProvider.get());
  }

  /**
   * This static setter writes the field directly and needs no injector instance.
   */
  public static void injectRealm(ChoosePharmacyDepartmentFragmentPresenter instance, Realm realm) {
    instance.realm = realm;
  }
}
