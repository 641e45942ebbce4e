/*
 * Fills the realm, sharedPrefs and repository fields of DetailedOrderFragmentPresenter from
 * providers. injectMembers asks each provider once per call and assigns the three fields in that
 * order through the static helpers. Those helpers assign the fields directly, so the fields must
 * be reachable from this package.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class DetailedOrderFragmentPresenter_MembersInjector implements MembersInjector<DetailedOrderFragmentPresenter> {
  private final Provider<Realm> realmProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<RetrofitRepository> repositoryProvider;

  public DetailedOrderFragmentPresenter_MembersInjector(Provider<Realm> realmProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<RetrofitRepository> repositoryProvider) {
    this.realmProvider = realmProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<DetailedOrderFragmentPresenter> create(
      Provider<Realm> realmProvider, Provider<SharedPrefs> sharedPrefsProvider,
      Provider<RetrofitRepository> repositoryProvider) {
    return new DetailedOrderFragmentPresenter_MembersInjector(realmProvider, sharedPrefsProvider, repositoryProvider);
  }

  /**
   * Each call reads every provider again rather than reusing values from an earlier call.
   */
  @Override
  public void injectMembers(DetailedOrderFragmentPresenter instance) {
    injectRealm(instance, realmProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Plain assignment with no null check; whatever the provider returned is stored.
   */
  public static void injectRealm(DetailedOrderFragmentPresenter instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectSharedPrefs(DetailedOrderFragmentPresenter instance,
      SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectRepository(DetailedOrderFragmentPresenter instance,
      RetrofitRepository repository) {
    instance.repository = repository;
  }
}
