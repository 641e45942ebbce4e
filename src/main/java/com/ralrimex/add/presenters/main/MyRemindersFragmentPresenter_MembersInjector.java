/*
 * Dagger members injector for the realm field of MyRemindersFragmentPresenter. It holds one
 * provider. Each injectMembers call fetches a Realm from it and stores that Realm through
 * injectRealm, which writes the field directly.
 */
package com.ralrimex.add.presenters.main;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class MyRemindersFragmentPresenter_MembersInjector implements MembersInjector<MyRemindersFragmentPresenter> {
  private final Provider<Realm> realmProvider;

  public MyRemindersFragmentPresenter_MembersInjector(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<MyRemindersFragmentPresenter> create(
      Provider<Realm> realmProvider) {
    return new MyRemindersFragmentPresenter_MembersInjector(realmProvider);
  }

  @Override
  public void injectMembers(MyRemindersFragmentPresenter instance) {
    injectRealm(instance, realmProvider.get());
  }

  public static void injectRealm(MyRemindersFragmentPresenter instance,
      Realm realm) {
    instance.realm = realm;
  }
}
