/*
 * Fills the three @Inject fields of SMSConfirmationFragmentPresenter from providers. injectMembers
 * asks each provider for a value in turn and hands it to a static setter that writes the field
 * directly, which works because the fields are package-visible and this class shares their
 * package. The static setters can also be called on their own to set a single field.
 */
package com.ralrimex.add.presenters.landing;

import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class SMSConfirmationFragmentPresenter_MembersInjector
    implements MembersInjector<SMSConfirmationFragmentPresenter> {
  /**
   * Providers are stored rather than values, so each injectMembers call gets whatever the provider
   * returns at that time.
   */
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<RetrofitRepository> repositoryProvider;

  private final Provider<Realm> realmProvider;

  public SMSConfirmationFragmentPresenter_MembersInjector(
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<RetrofitRepository> repositoryProvider,
      Provider<Realm> realmProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.repositoryProvider = repositoryProvider;
    this.realmProvider = realmProvider;
  }

  /**
   * Static factory that only calls the constructor.
   */
  public static MembersInjector<SMSConfirmationFragmentPresenter> create(
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<RetrofitRepository> repositoryProvider,
      Provider<Realm> realmProvider) {
    return new SMSConfirmationFragmentPresenter_MembersInjector(
        sharedPrefsProvider, repositoryProvider, realmProvider);
  }

  @Override
  public void injectMembers(SMSConfirmationFragmentPresenter instance) {
    // Sets sharedPrefs, repository and realm in that order; nothing here checks the values for
    // null.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  public static void injectSharedPrefs(
      SMSConfirmationFragmentPresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectRepository(
      SMSConfirmationFragmentPresenter instance, RetrofitRepository repository) {
    instance.repository = repository;
  }

  public static void injectRealm(SMSConfirmationFragmentPresenter instance, Realm realm) {
    instance.realm = realm;
  }
}
