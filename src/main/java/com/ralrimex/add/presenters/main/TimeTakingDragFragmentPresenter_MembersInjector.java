/*
 * Sets the realm field of a TimeTakingDragFragmentPresenter from a provider stored at
 * construction. Every injectMembers call asks the provider for a value and assigns it through the
 * static injectRealm, which can also be used alone.
 */
package com.ralrimex.add.presenters.main;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class TimeTakingDragFragmentPresenter_MembersInjector implements MembersInjector<TimeTakingDragFragmentPresenter> {
  private final Provider<Realm> realmProvider;

  public TimeTakingDragFragmentPresenter_MembersInjector(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<TimeTakingDragFragmentPresenter> create(
      Provider<Realm> realmProvider) {
    return new TimeTakingDragFragmentPresenter_MembersInjector(realmProvider);
  }

  @Override
  public void injectMembers(TimeTakingDragFragmentPresenter instance) {
    injectRealm(instance, realmProvider.get());
  }

  public static void injectRealm(TimeTakingDragFragmentPresenter instance, Realm realm) {
    instance.realm = realm;
  }
}
