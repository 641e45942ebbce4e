package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.ListPharmaciesFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ListPharmaciesFragmentPresenter. Nothing is cached here, so each get() calls the module
 * method anew.
 */
public final class PresenterModule_ProvideListPharmaciesFragmentPresenterFactory
    implements Factory<ListPharmaciesFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideListPharmaciesFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public ListPharmaciesFragmentPresenter get() {
    return proxyProvideListPharmaciesFragmentPresenter(module);
  }

  public static PresenterModule_ProvideListPharmaciesFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideListPharmaciesFragmentPresenterFactory(module);
  }

  /**
   * A null from provideListPharmaciesFragmentPresenter fails at once with NullPointerException
   * instead of being injected.
   */
  public static ListPharmaciesFragmentPresenter proxyProvideListPharmaciesFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideListPharmaciesFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
