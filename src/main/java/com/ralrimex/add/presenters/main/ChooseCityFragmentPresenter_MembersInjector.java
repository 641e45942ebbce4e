package com.ralrimex.add.presenters.main;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Sets the package-private realm field of ChooseCityFragmentPresenter, taking one value from its
 * provider on each injectMembers call.
 */
public final class ChooseCityFragmentPresenter_MembersInjector implements MembersInjector<ChooseCityFragmentPresenter> {
  private final Provider<Realm> realmProvider;

  public ChooseCityFragmentPresenter_MembersInjector(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<ChooseCityFragmentPresenter> create(Provider<Realm> realmProvider) {
    return new ChooseCityFragmentPresenter_MembersInjector(realmProvider);
  }

  @Override
  public void injectMembers(ChooseCityFragmentPresenter instance) {
    injectRealm(instance, realmProvider.get());
  }

  /**
   * This static setter writes the field directly and needs no injector instance.
   */
  public static void injectRealm(ChooseCityFragmentPresenter instance, Realm realm) {
    instance.realm = realm;
  }
}
