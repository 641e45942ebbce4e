/*
 * Dagger members injector for the repository and realm fields of
 * MapMapPharmaciesFragmentPresenter. Both providers are stored when the injector is built.
 * injectMembers then calls get on each, repository first, and assigns the values through the
 * static setters, which a component may also call one at a time.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.rest.RetrofitRepository;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class MapMapPharmaciesFragmentPresenter_MembersInjector implements MembersInjector<MapMapPharmaciesFragmentPresenter> {
  private final Provider<RetrofitRepository> repositoryProvider;

  private final Provider<Realm> realmProvider;

  public MapMapPharmaciesFragmentPresenter_MembersInjector(
      Provider<RetrofitRepository> repositoryProvider, Provider<Realm> realmProvider) {
    this.repositoryProvider = repositoryProvider;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<MapMapPharmaciesFragmentPresenter> create(
      Provider<RetrofitRepository> repositoryProvider, Provider<Realm> realmProvider) {
    return new MapMapPharmaciesFragmentPresenter_MembersInjector(repositoryProvider, realmProvider);
  }

  @Override
  public void injectMembers(MapMapPharmaciesFragmentPresenter instance) {
    injectRepository(instance, repositoryProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  public static void injectRepository(MapMapPharmaciesFragmentPresenter instance,
      RetrofitRepository repository) {
    instance.repository = repository;
  }

  public static void injectRealm(MapMapPharmaciesFragmentPresenter instance,
      Realm realm) {
    instance.realm = realm;
  }
}
