/*
 * Fills the three injected fields of SplashActivityPresenter: SharedPrefs, the Retrofit repository
 * and Realm. Each field gets one instance taken from its Provider. The static inject methods
 * assign package-private fields directly, which is why this class sits in the presenter's package.
 */
package com.ralrimex.add.presenters.landing;

import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class SplashActivityPresenter_MembersInjector implements MembersInjector<SplashActivityPresenter> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<RetrofitRepository> repositoryProvider;

  private final Provider<Realm> realmProvider;

  /**
   * Keeps the providers, not instances, so that each injectMembers call asks them again.
   */
  public SplashActivityPresenter_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider,
      Provider<RetrofitRepository> repositoryProvider, Provider<Realm> realmProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.repositoryProvider = repositoryProvider;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<SplashActivityPresenter> create(
      Provider<SharedPrefs> sharedPrefsProvider, Provider<RetrofitRepository> repositoryProvider,
      Provider<Realm> realmProvider) {
    return new SplashActivityPresenter_MembersInjector(
        sharedPrefsProvider, repositoryProvider, realmProvider);
  }

  @Override
  public void injectMembers(SplashActivityPresenter instance) {
    // Assigns sharedPrefs, then repository, then realm. The presenter reads sharedPrefs right
    // after injection returns.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  /**
   * Writes the field directly with no null check; a null from the provider is stored as is.
   */
  public static void injectSharedPrefs(SplashActivityPresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectRepository(
      SplashActivityPresenter instance, RetrofitRepository repository) {
    instance.repository = repository;
  }

  public static void injectRealm(SplashActivityPresenter instance, Realm realm) {
    instance.realm = realm;
  }
}
