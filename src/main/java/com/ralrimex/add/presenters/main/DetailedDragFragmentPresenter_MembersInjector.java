/*
 * Fills the three injected fields of DetailedDragFragmentPresenter from providers. injectMembers
 * asks each provider for a value once per call and assigns realm, repository and sharedPrefs, in
 * that order. Each static inject method writes one field directly, which compiles because those
 * fields are package-private and this class is in the same package.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class DetailedDragFragmentPresenter_MembersInjector implements MembersInjector<DetailedDragFragmentPresenter> {
  private final Provider<Realm> realmProvider;

  private final Provider<RetrofitRepository> repositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public DetailedDragFragmentPresenter_MembersInjector(Provider<Realm> realmProvider,
      Provider<RetrofitRepository> repositoryProvider, Provider<SharedPrefs> sharedPrefsProvider) {
    this.realmProvider = realmProvider;
    this.repositoryProvider = repositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<DetailedDragFragmentPresenter> create(Provider<Realm> realmProvider,
      Provider<RetrofitRepository> repositoryProvider, Provider<SharedPrefs> sharedPrefsProvider) {
    return new DetailedDragFragmentPresenter_MembersInjector(realmProvider, repositoryProvider, sharedPrefsProvider);
  }

  /**
   * Runs when the presenter calls inject on its network component; afterwards none of the three
   * fields is left unset by this method.
   */
  @Override
  public void injectMembers(DetailedDragFragmentPresenter instance) {
    injectRealm(instance, realmProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * Plain field writes with no checks, so a null value from a provider is stored as null.
   */
  public static void injectRealm(DetailedDragFragmentPresenter instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectRepository(DetailedDragFragmentPresenter instance,
      RetrofitRepository repository) {
    instance.repository = repository;
  }

  public static void injectSharedPrefs(DetailedDragFragmentPresenter instance,
      SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
