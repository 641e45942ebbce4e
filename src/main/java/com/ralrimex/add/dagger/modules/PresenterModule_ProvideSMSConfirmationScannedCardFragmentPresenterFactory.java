/*
 * Produces SMSConfirmationScannedCardFragmentPresenter values on demand from a held
 * PresenterModule. The call path is get(), then the static proxy, then the module's provide
 * method, with a null check on the way out.
 */
package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.SMSConfirmationScannedCardFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideSMSConfirmationScannedCardFragmentPresenterFactory
    implements Factory<SMSConfirmationScannedCardFragmentPresenter> {
  /**
   * Final and never reassigned, so every presenter this factory yields comes from the same module
   * object.
   */
  private final PresenterModule module;

  public PresenterModule_ProvideSMSConfirmationScannedCardFragmentPresenterFactory(
      PresenterModule module) {
    this.module = module;
  }

  @Override
  public SMSConfirmationScannedCardFragmentPresenter get() {
    return proxyProvideSMSConfirmationScannedCardFragmentPresenter(module);
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static PresenterModule_ProvideSMSConfirmationScannedCardFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideSMSConfirmationScannedCardFragmentPresenterFactory(module);
  }

  public static SMSConfirmationScannedCardFragmentPresenter
      proxyProvideSMSConfirmationScannedCardFragmentPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSMSConfirmationScannedCardFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
