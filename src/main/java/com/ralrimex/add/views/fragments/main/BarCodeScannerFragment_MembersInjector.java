/*
 * Dagger members injector for BarCodeScannerFragment, holding one provider for SharedPrefs and one
 * for the presenter. injectMembers takes an instance from each provider and assigns them directly,
 * prefs first and then the presenter. The static inject methods let a caller set either field
 * alone. Both fields must stay non-private in this package, because they are assigned directly.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.BarCodeScannerFragmentPresenter;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarCodeScannerFragment_MembersInjector
    implements MembersInjector<BarCodeScannerFragment> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<BarCodeScannerFragmentPresenter> presenterProvider;

  public BarCodeScannerFragment_MembersInjector(
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<BarCodeScannerFragmentPresenter> presenterProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BarCodeScannerFragment> create(
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<BarCodeScannerFragmentPresenter> presenterProvider) {
    return new BarCodeScannerFragment_MembersInjector(sharedPrefsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BarCodeScannerFragment instance) {
    // Each provider is asked once per injection, so scoping decides whether the instances are
    // shared with other screens.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectSharedPrefs(BarCodeScannerFragment instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectPresenter(
      BarCodeScannerFragment instance, BarCodeScannerFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
