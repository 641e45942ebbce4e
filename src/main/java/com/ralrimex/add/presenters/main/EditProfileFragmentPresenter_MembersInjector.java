/*
 * Dagger members injector that fills the repository and sharedPrefs fields of
 * EditProfileFragmentPresenter from two providers. The constructor and create only store the
 * providers. injectMembers calls get on each provider, repository first, and writes the results
 * straight into the package-visible fields. Components can also call the static inject methods to
 * set a single field.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileFragmentPresenter_MembersInjector implements MembersInjector<EditProfileFragmentPresenter> {
  private final Provider<RetrofitRepository> repositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public EditProfileFragmentPresenter_MembersInjector(Provider<RetrofitRepository> repositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<EditProfileFragmentPresenter> create(
      Provider<RetrofitRepository> repositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new EditProfileFragmentPresenter_MembersInjector(repositoryProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(EditProfileFragmentPresenter instance) {
    // Whether get returns a new or a shared instance depends on how the binding is scoped in the
    // component.
    injectRepository(instance, repositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectRepository(EditProfileFragmentPresenter instance,
      RetrofitRepository repository) {
    instance.repository = repository;
  }

  public static void injectSharedPrefs(EditProfileFragmentPresenter instance,
      SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
