package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.CatalogueFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies CatalogueFragmentPresenter. Nothing is cached here, so each get() calls the module
 * method anew.
 */
public final class PresenterModule_ProvideCatalogueFragmentPresenterFactory
    implements Factory<CatalogueFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideCatalogueFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public CatalogueFragmentPresenter get() {
    return proxyProvideCatalogueFragmentPresenter(module);
  }

  public static PresenterModule_ProvideCatalogueFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideCatalogueFragmentPresenterFactory(module);
  }

  /**
   * A null from provideCatalogueFragmentPresenter fails at once with NullPointerException instead
   * of being injected.
   */
  public static CatalogueFragmentPresenter proxyProvideCatalogueFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCatalogueFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
