package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.MapMapPharmaciesFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MapMapPharmaciesFragmentPresenter through providePharmaciesFragmentPresenter. Nothing is
 * cached here, so each get() calls the module method anew.
 */
public final class PresenterModule_ProvidePharmaciesFragmentPresenterFactory
    implements Factory<MapMapPharmaciesFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvidePharmaciesFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public MapMapPharmaciesFragmentPresenter get() {
    return proxyProvidePharmaciesFragmentPresenter(module);
  }

  public static PresenterModule_ProvidePharmaciesFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvidePharmaciesFragmentPresenterFactory(module);
  }

  /**
   * A null from providePharmaciesFragmentPresenter fails at once with NullPointerException instead
   * of being injected.
   */
  public static MapMapPharmaciesFragmentPresenter proxyProvidePharmaciesFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.providePharmaciesFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
