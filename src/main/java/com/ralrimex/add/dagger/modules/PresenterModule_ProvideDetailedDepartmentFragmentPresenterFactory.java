package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.DetailedDepartmentFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DetailedDepartmentFragmentPresenter. Nothing is cached here, so each get() calls the
 * module method anew.
 */
public final class PresenterModule_ProvideDetailedDepartmentFragmentPresenterFactory
    implements Factory<DetailedDepartmentFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideDetailedDepartmentFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public DetailedDepartmentFragmentPresenter get() {
    return proxyProvideDetailedDepartmentFragmentPresenter(module);
  }

  public static PresenterModule_ProvideDetailedDepartmentFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideDetailedDepartmentFragmentPresenterFactory(module);
  }

  /**
   * A null from provideDetailedDepartmentFragmentPresenter fails at once with NullPointerException
   * instead of being injected.
   */
  public static DetailedDepartmentFragmentPresenter proxyProvideDetailedDepartmentFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDetailedDepartmentFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
