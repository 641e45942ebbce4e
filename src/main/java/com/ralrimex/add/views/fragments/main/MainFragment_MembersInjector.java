/*
 * Sets MainFragment's presenter and sharedPrefs fields from two Dagger providers. injectMembers
 * takes a value from each provider and assigns it through the static helpers, presenter before
 * sharedPrefs.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.MainFragmentPresenter;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<MainFragmentPresenter> presenterProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public MainFragment_MembersInjector(
      Provider<MainFragmentPresenter> presenterProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<MainFragmentPresenter> presenterProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new MainFragment_MembersInjector(presenterProvider, sharedPrefsProvider);
  }

  /**
   * Each call asks the providers again; whether it gets new instances depends on how the providers
   * are scoped.
   */
  @Override
  public void injectMembers(MainFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * Writes the package-private field directly, so the helper works only because it is in the same
   * package as MainFragment.
   */
  public static void injectPresenter(MainFragment instance, MainFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPrefs(MainFragment instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
