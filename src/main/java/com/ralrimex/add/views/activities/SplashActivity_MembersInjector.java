/*
 * Assigns SplashActivity's presenter and sharedPrefs fields from Dagger providers. The
 * constructor, also reached through create, stores the two providers; injectMembers pulls one
 * value from each and writes it through the static helpers, which can also be called on their own
 * for a single field.
 */
package com.ralrimex.add.views.activities;

import com.ralrimex.add.presenters.landing.SplashActivityPresenter;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashActivityPresenter> presenterProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public SplashActivity_MembersInjector(Provider<SplashActivityPresenter> presenterProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashActivityPresenter> presenterProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new SplashActivity_MembersInjector(presenterProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Presenter is set before sharedPrefs; both must be in place before SplashActivity.onCreate
    // calls onViewReady and setAppLanguage.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * A plain field write, so SplashActivity's injected fields must stay non-private and in this
   * package.
   */
  public static void injectPresenter(SplashActivity instance, SplashActivityPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPrefs(SplashActivity instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
