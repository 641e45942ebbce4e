/*
 * Fills DragsFragmentPresenter's repository and realm fields from providers. injectMembers asks
 * each provider once per call and assigns repository and then realm. The static helpers write the
 * fields directly, which requires the fields to be reachable from this package.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.rest.RetrofitRepository;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class DragsFragmentPresenter_MembersInjector implements MembersInjector<DragsFragmentPresenter> {
  private final Provider<RetrofitRepository> repositoryProvider;

  private final Provider<Realm> realmProvider;

  public DragsFragmentPresenter_MembersInjector(Provider<RetrofitRepository> repositoryProvider,
      Provider<Realm> realmProvider) {
    this.repositoryProvider = repositoryProvider;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<DragsFragmentPresenter> create(
      Provider<RetrofitRepository> repositoryProvider, Provider<Realm> realmProvider) {
    return new DragsFragmentPresenter_MembersInjector(repositoryProvider, realmProvider);
  }

  /**
   * Called through the network component's inject from onFragmentReady; both fields are set on
   * every call.
   */
  @Override
  public void injectMembers(DragsFragmentPresenter instance) {
    injectRepository(instance, repositoryProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  public static void injectRepository(DragsFragmentPresenter instance,
      RetrofitRepository repository) {
    instance.repository = repository;
  }

  public static void injectRealm(DragsFragmentPresenter instance, Realm realm) {
    instance.realm = realm;
  }
}
