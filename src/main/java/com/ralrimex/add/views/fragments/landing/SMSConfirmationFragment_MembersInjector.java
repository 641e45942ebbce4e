/*
 * Gives SMSConfirmationFragment its presenter. injectMembers takes one instance from the provider
 * per call and writes it straight into the package-visible field through injectPresenter, which
 * callers can also use with a presenter they already hold.
 */
package com.ralrimex.add.views.fragments.landing;

import com.ralrimex.add.presenters.landing.SMSConfirmationFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SMSConfirmationFragment_MembersInjector implements MembersInjector<SMSConfirmationFragment> {
  private final Provider<SMSConfirmationFragmentPresenter> presenterProvider;

  public SMSConfirmationFragment_MembersInjector(
      Provider<SMSConfirmationFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Only wraps the provider; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<SMSConfirmationFragment> create(
      Provider<SMSConfirmationFragmentPresenter> presenterProvider) {
    return new SMSConfirmationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SMSConfirmationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      SMSConfirmationFragment instance, SMSConfirmationFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
