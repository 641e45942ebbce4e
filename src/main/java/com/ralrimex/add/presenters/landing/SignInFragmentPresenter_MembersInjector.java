/*
 * Fills the two @Inject fields of SignInFragmentPresenter, repository and sharedPrefs:
 * injectMembers takes a value from each provider and assigns it through a static setter that
 * writes the package-visible field, which works because this class shares the presenter's package.
 */
package com.ralrimex.add.presenters.landing;

import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInFragmentPresenter_MembersInjector
    implements MembersInjector<SignInFragmentPresenter> {
  /**
   * Providers are kept rather than values, so every injectMembers call asks them anew.
   */
  private final Provider<RetrofitRepository> repositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public SignInFragmentPresenter_MembersInjector(
      Provider<RetrofitRepository> repositoryProvider, Provider<SharedPrefs> sharedPrefsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  /**
   * Static factory that only calls the constructor.
   */
  public static MembersInjector<SignInFragmentPresenter> create(
      Provider<RetrofitRepository> repositoryProvider, Provider<SharedPrefs> sharedPrefsProvider) {
    return new SignInFragmentPresenter_MembersInjector(repositoryProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(SignInFragmentPresenter instance) {
    // The repository is set before sharedPrefs; each field is written directly, with no null
    // check.
    injectRepository(instance, repositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectRepository(
      SignInFragmentPresenter instance, RetrofitRepository repository) {
    instance.repository = repository;
  }

  public static void injectSharedPrefs(SignInFragmentPresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
