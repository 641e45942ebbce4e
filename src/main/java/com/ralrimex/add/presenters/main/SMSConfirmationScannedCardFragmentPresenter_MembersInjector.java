/*
 * Fills the three injectable fields of an SMSConfirmationScannedCardFragmentPresenter from
 * providers kept since construction. create and the constructor only store the providers.
 * injectMembers asks each provider for a value and hands it to the matching static setter. The
 * setters write straight to the presenter's package-visible fields, which is why this class sits
 * in the same package, and each can be called alone to set one field.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class SMSConfirmationScannedCardFragmentPresenter_MembersInjector implements MembersInjector<SMSConfirmationScannedCardFragmentPresenter> {
  /**
   * Supplies the value written to the presenter's sharedPrefs field; get() is called again on
   * every injectMembers call.
   */
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<RetrofitRepository> repositoryProvider;

  private final Provider<Realm> realmProvider;

  public SMSConfirmationScannedCardFragmentPresenter_MembersInjector(
      Provider<SharedPrefs> sharedPrefsProvider, Provider<RetrofitRepository> repositoryProvider,
      Provider<Realm> realmProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.repositoryProvider = repositoryProvider;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<SMSConfirmationScannedCardFragmentPresenter> create(
      Provider<SharedPrefs> sharedPrefsProvider, Provider<RetrofitRepository> repositoryProvider,
      Provider<Realm> realmProvider) {
    return new SMSConfirmationScannedCardFragmentPresenter_MembersInjector(sharedPrefsProvider, repositoryProvider, realmProvider);
  }

  @Override
  public void injectMembers(SMSConfirmationScannedCardFragmentPresenter instance) {
    // The order is sharedPrefs, then repository, then realm; each get() runs before its
    // assignment, so a throwing provider leaves the later fields as they were.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  public static void injectSharedPrefs(SMSConfirmationScannedCardFragmentPresenter instance,
      SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectRepository(SMSConfirmationScannedCardFragmentPresenter instance,
      RetrofitRepository repository) {
    instance.repository = repository;
  }

  public static void injectRealm(SMSConfirmationScannedCardFragmentPresenter instance,
      Realm realm) {
    instance.realm = realm;
  }
}
