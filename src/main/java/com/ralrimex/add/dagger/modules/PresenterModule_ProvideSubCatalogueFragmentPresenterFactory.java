/*
 * Adapts PresenterModule to a Factory of SubCatalogueFragmentPresenter: create() or the
 * constructor stores the module, and each get() forwards it to the static proxy that calls
 * provideSubCatalogueFragmentPresenter.
 */
package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.SubCatalogueFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideSubCatalogueFragmentPresenterFactory
    implements Factory<SubCatalogueFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideSubCatalogueFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public SubCatalogueFragmentPresenter get() {
    return proxyProvideSubCatalogueFragmentPresenter(module);
  }

  public static PresenterModule_ProvideSubCatalogueFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideSubCatalogueFragmentPresenterFactory(module);
  }

  /**
   * Public and static, so the same provide-and-check step runs whether a caller goes through a
   * factory instance or holds only the module.
   */
  public static SubCatalogueFragmentPresenter proxyProvideSubCatalogueFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSubCatalogueFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
