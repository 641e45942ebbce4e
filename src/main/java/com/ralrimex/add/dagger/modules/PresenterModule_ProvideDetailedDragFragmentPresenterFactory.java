package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.DetailedDragFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DetailedDragFragmentPresenter. Nothing is cached here, so each get() calls the module
 * method anew.
 */
public final class PresenterModule_ProvideDetailedDragFragmentPresenterFactory
    implements Factory<DetailedDragFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideDetailedDragFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public DetailedDragFragmentPresenter get() {
    return proxyProvideDetailedDragFragmentPresenter(module);
  }

  public static PresenterModule_ProvideDetailedDragFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideDetailedDragFragmentPresenterFactory(module);
  }

  /**
   * A null from provideDetailedDragFragmentPresenter fails at once with NullPointerException
   * instead of being injected.
   */
  public static DetailedDragFragmentPresenter proxyProvideDetailedDragFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDetailedDragFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
