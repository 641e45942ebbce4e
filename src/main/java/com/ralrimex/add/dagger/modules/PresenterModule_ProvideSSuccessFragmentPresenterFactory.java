/*
 * Feeds SuccessFragmentPresenter into Dagger injection by calling
 * PresenterModule.provideSSuccessFragmentPresenter through a static proxy that refuses null.
 */
package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.SuccessFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideSSuccessFragmentPresenterFactory
    implements Factory<SuccessFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideSSuccessFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached at this level: two get() calls make two module calls, and whether they
   * return the same presenter is up to the module.
   */
  @Override
  public SuccessFragmentPresenter get() {
    return proxyProvideSSuccessFragmentPresenter(module);
  }

  public static PresenterModule_ProvideSSuccessFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideSSuccessFragmentPresenterFactory(module);
  }

  /**
   * Usable without any instance of this factory.
   */
  public static SuccessFragmentPresenter proxyProvideSSuccessFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSSuccessFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
