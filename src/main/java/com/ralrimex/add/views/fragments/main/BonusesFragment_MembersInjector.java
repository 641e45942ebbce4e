/*
 * Assigns BonusesFragment's presenter and sharedPrefs fields from two providers, presenter first
 * and then sharedPrefs. injectMembers asks each provider for a value on every call and passes it
 * to a static setter. The static setters write the fields directly, which is why those fields in
 * BonusesFragment are package-private rather than private.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.BonusesFragmentPresenter;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BonusesFragment_MembersInjector implements MembersInjector<BonusesFragment> {
  private final Provider<BonusesFragmentPresenter> presenterProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public BonusesFragment_MembersInjector(
      Provider<BonusesFragmentPresenter> presenterProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<BonusesFragment> create(
      Provider<BonusesFragmentPresenter> presenterProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new BonusesFragment_MembersInjector(presenterProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(BonusesFragment instance) {
    // The provider is asked again on each call, so whether the same presenter is reused depends on
    // that provider.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectPresenter(
      BonusesFragment instance, BonusesFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPrefs(BonusesFragment instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
