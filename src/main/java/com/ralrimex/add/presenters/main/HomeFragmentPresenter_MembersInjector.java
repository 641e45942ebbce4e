/*
 * Dagger members injector for HomeFragmentPresenter that sets its realm, sharedPrefs and
 * repository fields. create and the constructor only keep the three providers, so nothing is
 * fetched until injectMembers runs. injectMembers then calls get on each provider in turn and
 * assigns the result through the matching static method. Those static setters write the fields
 * directly, so the fields must stay visible within the package.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class HomeFragmentPresenter_MembersInjector implements MembersInjector<HomeFragmentPresenter> {
  private final Provider<Realm> realmProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<RetrofitRepository> repositoryProvider;

  public HomeFragmentPresenter_MembersInjector(Provider<Realm> realmProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<RetrofitRepository> repositoryProvider) {
    this.realmProvider = realmProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<HomeFragmentPresenter> create(Provider<Realm> realmProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<RetrofitRepository> repositoryProvider) {
    return new HomeFragmentPresenter_MembersInjector(realmProvider, sharedPrefsProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(HomeFragmentPresenter instance) {
    // Each field receives whatever its provider returns, with no null check, in the order realm,
    // sharedPrefs, repository.
    injectRealm(instance, realmProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRealm(HomeFragmentPresenter instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectSharedPrefs(HomeFragmentPresenter instance,
      SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectRepository(HomeFragmentPresenter instance,
      RetrofitRepository repository) {
    instance.repository = repository;
  }
}
