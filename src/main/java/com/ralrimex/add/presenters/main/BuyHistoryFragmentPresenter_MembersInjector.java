/*
 * Fills the three @Inject fields of BuyHistoryFragmentPresenter from Dagger providers.
 * injectMembers takes one value from each provider, in the order realm, sharedPrefs, repository,
 * and hands it to a static setter. The setters write the package-private fields directly, so this
 * class must stay in the presenter's package.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class BuyHistoryFragmentPresenter_MembersInjector implements MembersInjector<BuyHistoryFragmentPresenter> {
  private final Provider<Realm> realmProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<RetrofitRepository> repositoryProvider;

  /**
   * Providers are only stored here; get() is called when injectMembers runs, once per provider per
   * injection.
   */
  public BuyHistoryFragmentPresenter_MembersInjector(Provider<Realm> realmProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<RetrofitRepository> repositoryProvider) {
    this.realmProvider = realmProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BuyHistoryFragmentPresenter> create(
      Provider<Realm> realmProvider, Provider<SharedPrefs> sharedPrefsProvider, Provider<RetrofitRepository> repositoryProvider) {
    return new BuyHistoryFragmentPresenter_MembersInjector(realmProvider, sharedPrefsProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(BuyHistoryFragmentPresenter instance) {
    injectRealm(instance, realmProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRealm(BuyHistoryFragmentPresenter instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectSharedPrefs(BuyHistoryFragmentPresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectRepository(BuyHistoryFragmentPresenter instance, RetrofitRepository repository) {
    instance.repository = repository;
  }
}
