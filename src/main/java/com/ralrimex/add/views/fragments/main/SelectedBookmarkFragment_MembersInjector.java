/*
 * Fills a SelectedBookmarkFragment's presenter and sharedPrefs fields from two providers. The
 * static inject methods write the package-private fields directly, so each can also be called on
 * its own.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.SelectedBookmarkFragmentPresenter;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectedBookmarkFragment_MembersInjector implements MembersInjector<SelectedBookmarkFragment> {
  private final Provider<SelectedBookmarkFragmentPresenter> presenterProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public SelectedBookmarkFragment_MembersInjector(
      Provider<SelectedBookmarkFragmentPresenter> presenterProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<SelectedBookmarkFragment> create(
      Provider<SelectedBookmarkFragmentPresenter> presenterProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new SelectedBookmarkFragment_MembersInjector(presenterProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(SelectedBookmarkFragment instance) {
    // Each injection calls get() once on each provider, presenter first and then preferences;
    // whether the same objects come back depends on the providers' scoping.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectPresenter(SelectedBookmarkFragment instance,
      SelectedBookmarkFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPrefs(SelectedBookmarkFragment instance,
      SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
