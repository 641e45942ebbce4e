/*
 * Injects SharedPrefs and the Retrofit repository into BarCodeScannerFragmentPresenter. Each
 * injectMembers call takes one instance from each provider and writes the package-private fields
 * directly through the static methods. That is why this class shares the presenter's package.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarCodeScannerFragmentPresenter_MembersInjector implements MembersInjector<BarCodeScannerFragmentPresenter> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<RetrofitRepository> repositoryProvider;

  /**
   * Stores providers rather than instances, so the values are fetched only when injectMembers
   * runs.
   */
  public BarCodeScannerFragmentPresenter_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider,
      Provider<RetrofitRepository> repositoryProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BarCodeScannerFragmentPresenter> create(
      Provider<SharedPrefs> sharedPrefsProvider, Provider<RetrofitRepository> repositoryProvider) {
    return new BarCodeScannerFragmentPresenter_MembersInjector(
        sharedPrefsProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(BarCodeScannerFragmentPresenter instance) {
    // Assigns sharedPrefs before repository. Neither method checks for null, so a null from a
    // provider is stored unchanged.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectSharedPrefs(
      BarCodeScannerFragmentPresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectRepository(
      BarCodeScannerFragmentPresenter instance, RetrofitRepository repository) {
    instance.repository = repository;
  }
}
