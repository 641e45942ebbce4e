/*
 * Fills a SalesAndPromotionsFragmentPresenter's realm and repository fields from two providers
 * stored at construction. injectMembers pulls a fresh value from each provider on every call and
 * passes it to a static setter that assigns the package-visible field directly. The setters can
 * also be used on their own to replace one field.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.rest.RetrofitRepository;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class SalesAndPromotionsFragmentPresenter_MembersInjector implements MembersInjector<SalesAndPromotionsFragmentPresenter> {
  private final Provider<Realm> realmProvider;

  private final Provider<RetrofitRepository> repositoryProvider;

  public SalesAndPromotionsFragmentPresenter_MembersInjector(
      Provider<Realm> realmProvider, Provider<RetrofitRepository> repositoryProvider) {
    this.realmProvider = realmProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SalesAndPromotionsFragmentPresenter> create(
      Provider<Realm> realmProvider, Provider<RetrofitRepository> repositoryProvider) {
    return new SalesAndPromotionsFragmentPresenter_MembersInjector(realmProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(SalesAndPromotionsFragmentPresenter instance) {
    // The Realm is fetched and set before the repository, so if realmProvider.get() throws, the
    // repository field stays untouched.
    injectRealm(instance, realmProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRealm(SalesAndPromotionsFragmentPresenter instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectRepository(SalesAndPromotionsFragmentPresenter instance,
      RetrofitRepository repository) {
    instance.repository = repository;
  }
}
