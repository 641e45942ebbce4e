/*
 * Injects the single Realm field of AboutUsFragmentPresenter. It writes the package-private field
 * directly, with one instance taken from the provider on each injectMembers call.
 */
package com.ralrimex.add.presenters.main;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class AboutUsFragmentPresenter_MembersInjector implements MembersInjector<AboutUsFragmentPresenter> {
  private final Provider<Realm> realmProvider;

  public AboutUsFragmentPresenter_MembersInjector(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<AboutUsFragmentPresenter> create(Provider<Realm> realmProvider) {
    return new AboutUsFragmentPresenter_MembersInjector(realmProvider);
  }

  @Override
  public void injectMembers(AboutUsFragmentPresenter instance) {
    injectRealm(instance, realmProvider.get());
  }

  public static void injectRealm(AboutUsFragmentPresenter instance, Realm realm) {
    instance.realm = realm;
  }
}
