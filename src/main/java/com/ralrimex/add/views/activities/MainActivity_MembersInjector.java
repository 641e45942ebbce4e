/*
 * Fills MainActivity's presenter and sharedPrefs fields for Dagger. create wraps the two providers
 * in a new injector; injectMembers takes one value from each provider and assigns it through the
 * static helpers, presenter first and sharedPrefs second.
 */
package com.ralrimex.add.views.activities;

import com.ralrimex.add.presenters.main.MainActivityPresenter;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainActivityPresenter> presenterProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public MainActivity_MembersInjector(Provider<MainActivityPresenter> presenterProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainActivityPresenter> presenterProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new MainActivity_MembersInjector(presenterProvider, sharedPrefsProvider);
  }

  /**
   * Every call asks the providers again; whether that yields a new object or a shared one depends
   * on each provider's scope.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * Writes the field directly, so MainActivity's presenter and sharedPrefs must be non-private
   * fields in this package.
   */
  public static void injectPresenter(MainActivity instance, MainActivityPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPrefs(MainActivity instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
