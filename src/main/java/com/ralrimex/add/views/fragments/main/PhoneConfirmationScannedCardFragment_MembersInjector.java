/*
 * Fills the fragment's injected fields from two providers, the presenter first and then
 * sharedPrefs. injectMembers draws one value from each provider per call; the static inject
 * methods assign a given value directly. They write the fields directly, so those fields cannot be
 * private.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.PhoneConfirmationScannedCardFragmentPresenter;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneConfirmationScannedCardFragment_MembersInjector implements MembersInjector<PhoneConfirmationScannedCardFragment> {
  private final Provider<PhoneConfirmationScannedCardFragmentPresenter> presenterProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public PhoneConfirmationScannedCardFragment_MembersInjector(
      Provider<PhoneConfirmationScannedCardFragmentPresenter> presenterProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<PhoneConfirmationScannedCardFragment> create(
      Provider<PhoneConfirmationScannedCardFragmentPresenter> presenterProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new PhoneConfirmationScannedCardFragment_MembersInjector(presenterProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(PhoneConfirmationScannedCardFragment instance) {
    // Whether get() returns a new object or a shared one depends on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectPresenter(PhoneConfirmationScannedCardFragment instance,
      PhoneConfirmationScannedCardFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPrefs(PhoneConfirmationScannedCardFragment instance,
      SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
