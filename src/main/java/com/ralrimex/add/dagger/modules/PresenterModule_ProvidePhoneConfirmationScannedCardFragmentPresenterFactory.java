/*
 * Supplies PhoneConfirmationScannedCardFragmentPresenter objects to a Dagger graph by forwarding
 * to PresenterModule. get() passes the stored module to the static proxy, which calls the module's
 * provide method and rejects a null result, so callers never receive null.
 */
package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.PhoneConfirmationScannedCardFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvidePhoneConfirmationScannedCardFragmentPresenterFactory
    implements Factory<PhoneConfirmationScannedCardFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvidePhoneConfirmationScannedCardFragmentPresenterFactory(
      PresenterModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again and nothing is cached here, so any reuse of one presenter
   * depends on the module or on whatever wraps this factory.
   */
  @Override
  public PhoneConfirmationScannedCardFragmentPresenter get() {
    return proxyProvidePhoneConfirmationScannedCardFragmentPresenter(module);
  }

  public static PresenterModule_ProvidePhoneConfirmationScannedCardFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvidePhoneConfirmationScannedCardFragmentPresenterFactory(module);
  }

  public static PhoneConfirmationScannedCardFragmentPresenter
      proxyProvidePhoneConfirmationScannedCardFragmentPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.providePhoneConfirmationScannedCardFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
