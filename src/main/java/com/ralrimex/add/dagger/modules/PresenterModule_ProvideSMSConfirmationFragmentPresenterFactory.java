/*
 * Bridges PresenterModule to Dagger's Factory contract for SMSConfirmationFragmentPresenter. The
 * constructor or create() stores the module, and get() routes through the static proxy that
 * invokes the provide method.
 */
package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.landing.SMSConfirmationFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideSMSConfirmationFragmentPresenterFactory
    implements Factory<SMSConfirmationFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideSMSConfirmationFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public SMSConfirmationFragmentPresenter get() {
    return proxyProvideSMSConfirmationFragmentPresenter(module);
  }

  public static PresenterModule_ProvideSMSConfirmationFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideSMSConfirmationFragmentPresenterFactory(module);
  }

  public static SMSConfirmationFragmentPresenter proxyProvideSMSConfirmationFragmentPresenter(
      PresenterModule instance) {
    // Null is not a legal result here: checkNotNull turns it into a NullPointerException carrying
    // this message rather than letting it reach an injection site.
    return Preconditions.checkNotNull(
        instance.provideSMSConfirmationFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
