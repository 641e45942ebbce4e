package com.ralrimex.add.presenters.main;

import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Sets realm, repository and sharedPrefs on the presenter. Its fields must stay visible to this
 * package.
 */
public final class SelectedBookmarkFragmentPresenter_MembersInjector implements MembersInjector<SelectedBookmarkFragmentPresenter> {
  private final Provider<Realm> realmProvider;

  private final Provider<RetrofitRepository> repositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public SelectedBookmarkFragmentPresenter_MembersInjector(Provider<Realm> realmProvider,
      Provider<RetrofitRepository> repositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.realmProvider = realmProvider;
    this.repositoryProvider = repositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<SelectedBookmarkFragmentPresenter> create(
      Provider<Realm> realmProvider, Provider<RetrofitRepository> repositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new SelectedBookmarkFragmentPresenter_MembersInjector(realmProvider, repositoryProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(SelectedBookmarkFragmentPresenter instance) {
    injectRealm(instance, realmProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * Static setters let a component assign one field without building this injector.
   */
  public static void injectRealm(SelectedBookmarkFragmentPresenter instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectRepository(SelectedBookmarkFragmentPresenter instance,
      RetrofitRepository repository) {
    instance.repository = repository;
  }

  public static void injectSharedPrefs(SelectedBookmarkFragmentPresenter instance,
      SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
