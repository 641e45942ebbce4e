/*
 * Wraps PresenterModule so Dagger can request SalesAndPromotionsFragmentPresenter through the
 * Factory interface. get() forwards the stored module to a static method that performs the provide
 * call and the null check.
 */
package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.SalesAndPromotionsFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideSalesAndPromotionsFragmentPresenterFactory
    implements Factory<SalesAndPromotionsFragmentPresenter> {
  /**
   * Held reference to the module; a null module passed in would only fail later, when get() calls
   * through it.
   */
  private final PresenterModule module;

  public PresenterModule_ProvideSalesAndPromotionsFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public SalesAndPromotionsFragmentPresenter get() {
    return proxyProvideSalesAndPromotionsFragmentPresenter(module);
  }

  public static PresenterModule_ProvideSalesAndPromotionsFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideSalesAndPromotionsFragmentPresenterFactory(module);
  }

  public static SalesAndPromotionsFragmentPresenter proxyProvideSalesAndPromotionsFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSalesAndPromotionsFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
