/*
 * Dagger members injector for the sharedPrefs field of MainActivityPresenter. The provider is
 * stored at construction, and get is called only when injectMembers runs. The result is written to
 * the field through injectSharedPrefs.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityPresenter_MembersInjector implements MembersInjector<MainActivityPresenter> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public MainActivityPresenter_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<MainActivityPresenter> create(
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new MainActivityPresenter_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(MainActivityPresenter instance) {
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectSharedPrefs(MainActivityPresenter instance,
      SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
