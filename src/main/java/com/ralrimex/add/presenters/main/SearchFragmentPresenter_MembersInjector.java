/*
 * Sets a SearchFragmentPresenter's repository and realm fields from providers stored at
 * construction. Each injectMembers call asks both providers for values in that order and assigns
 * them through static setters that write the package-visible fields.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.rest.RetrofitRepository;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class SearchFragmentPresenter_MembersInjector implements MembersInjector<SearchFragmentPresenter> {
  private final Provider<RetrofitRepository> repositoryProvider;

  private final Provider<Realm> realmProvider;

  public SearchFragmentPresenter_MembersInjector(Provider<RetrofitRepository> repositoryProvider,
      Provider<Realm> realmProvider) {
    this.repositoryProvider = repositoryProvider;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<SearchFragmentPresenter> create(
      Provider<RetrofitRepository> repositoryProvider, Provider<Realm> realmProvider) {
    return new SearchFragmentPresenter_MembersInjector(repositoryProvider, realmProvider);
  }

  @Override
  public void injectMembers(SearchFragmentPresenter instance) {
    // Provider.get() is called on every injection, so whether two presenters share one Realm
    // depends on the provider, not on this class.
    injectRepository(instance, repositoryProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  public static void injectRepository(SearchFragmentPresenter instance,
      RetrofitRepository repository) {
    instance.repository = repository;
  }

  public static void injectRealm(SearchFragmentPresenter instance, Realm realm) {
    instance.realm = realm;
  }
}
