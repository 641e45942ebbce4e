/*
 * Dagger members injector for NotificationFragmentPresenter: injectMembers takes one Realm from
 * the provider and assigns it to the presenter's package-private realm field through the static
 * injectRealm.
 */
package com.ralrimex.add.presenters.main;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class NotificationFragmentPresenter_MembersInjector implements MembersInjector<NotificationFragmentPresenter> {
  private final Provider<Realm> realmProvider;

  public NotificationFragmentPresenter_MembersInjector(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<NotificationFragmentPresenter> create(Provider<Realm> realmProvider) {
    return new NotificationFragmentPresenter_MembersInjector(realmProvider);
  }

  @Override
  public void injectMembers(NotificationFragmentPresenter instance) {
    injectRealm(instance, realmProvider.get());
  }

  /**
   * Static, so a component can assign the field without building an injector.
   */
  public static void injectRealm(NotificationFragmentPresenter instance, Realm realm) {
    instance.realm = realm;
  }
}
