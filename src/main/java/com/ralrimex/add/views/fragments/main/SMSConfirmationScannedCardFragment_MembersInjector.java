/*
 * Supplies the fragment's presenter: injectMembers takes an instance from the provider and hands
 * it to injectPresenter, which writes it straight into the fragment's field.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.SMSConfirmationScannedCardFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SMSConfirmationScannedCardFragment_MembersInjector
    implements MembersInjector<SMSConfirmationScannedCardFragment> {
  private final Provider<SMSConfirmationScannedCardFragmentPresenter> presenterProvider;

  public SMSConfirmationScannedCardFragment_MembersInjector(
      Provider<SMSConfirmationScannedCardFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SMSConfirmationScannedCardFragment> create(
      Provider<SMSConfirmationScannedCardFragmentPresenter> presenterProvider) {
    return new SMSConfirmationScannedCardFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SMSConfirmationScannedCardFragment instance) {
    // get() is called on every injection, so each injection receives whatever the provider hands
    // out at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SMSConfirmationScannedCardFragment instance,
      SMSConfirmationScannedCardFragmentPresenter presenter) {
    // A direct field write works because the fragment's presenter field is not private and both
    // classes share the package.
    instance.presenter = presenter;
  }
}
