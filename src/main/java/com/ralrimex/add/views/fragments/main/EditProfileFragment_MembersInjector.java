/*
 * Fills the fragment's two @Inject fields. injectMembers takes one instance from each stored
 * provider per call and assigns it straight to the package-visible presenter and sharedPrefs
 * fields.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.EditProfileFragmentPresenter;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileFragment_MembersInjector
    implements MembersInjector<EditProfileFragment> {
  private final Provider<EditProfileFragmentPresenter> presenterProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public EditProfileFragment_MembersInjector(
      Provider<EditProfileFragmentPresenter> presenterProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<EditProfileFragment> create(
      Provider<EditProfileFragmentPresenter> presenterProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new EditProfileFragment_MembersInjector(presenterProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    // The presenter is assigned first, then SharedPrefs. Each call asks the providers again, so
    // repeated injection may replace both fields.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectPresenter(
      EditProfileFragment instance, EditProfileFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPrefs(
      EditProfileFragment instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
