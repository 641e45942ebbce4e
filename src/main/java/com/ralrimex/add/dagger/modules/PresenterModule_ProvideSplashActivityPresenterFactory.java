/*
 * Supplies SplashActivityPresenter instances by delegating to
 * PresenterModule.provideSplashActivityPresenter. The static proxy holds the actual call and the
 * non-null check, so get() stays a single forward.
 */
package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.landing.SplashActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideSplashActivityPresenterFactory
    implements Factory<SplashActivityPresenter> {
  /**
   * Kept from construction onward and never replaced by get(), so every presenter traces back to
   * this module object.
   */
  private final PresenterModule module;

  public PresenterModule_ProvideSplashActivityPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public SplashActivityPresenter get() {
    return proxyProvideSplashActivityPresenter(module);
  }

  public static PresenterModule_ProvideSplashActivityPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideSplashActivityPresenterFactory(module);
  }

  public static SplashActivityPresenter proxyProvideSplashActivityPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSplashActivityPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
