package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.DetailedOrderFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DetailedOrderFragmentPresenter. Nothing is cached here, so each get() calls the module
 * method anew.
 */
public final class PresenterModule_ProvideDetailedOrderFragmentPresenterFactory
    implements Factory<DetailedOrderFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideDetailedOrderFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public DetailedOrderFragmentPresenter get() {
    return proxyProvideDetailedOrderFragmentPresenter(module);
  }

  public static PresenterModule_ProvideDetailedOrderFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideDetailedOrderFragmentPresenterFactory(module);
  }

  /**
   * A null from provideDetailedOrderFragmentPresenter fails at once with NullPointerException
   * instead of being injected.
   */
  public static DetailedOrderFragmentPresenter proxyProvideDetailedOrderFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDetailedOrderFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
