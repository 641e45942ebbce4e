/*
 * Dagger members injector that assigns a RetrofitRepository from its provider to the presenter's
 * repository field. create wraps the provider in a new injector. injectMembers fetches one value
 * per call and passes it to the static injectRepository, which a component can also call directly.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.rest.RetrofitRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PhoneConfirmationScannedCardFragmentPresenter_MembersInjector implements MembersInjector<PhoneConfirmationScannedCardFragmentPresenter> {
  /**
   * Held until injectMembers, which calls get once for each instance injected.
   */
  private final Provider<RetrofitRepository> repositoryProvider;

  public PhoneConfirmationScannedCardFragmentPresenter_MembersInjector(Provider<RetrofitRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<PhoneConfirmationScannedCardFragmentPresenter> create(Provider<RetrofitRepository> repositoryProvider) {
    return new PhoneConfirmationScannedCardFragmentPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(PhoneConfirmationScannedCardFragmentPresenter instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(PhoneConfirmationScannedCardFragmentPresenter instance, RetrofitRepository repository) {
    instance.repository = repository;
  }
}
