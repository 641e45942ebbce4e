/*
 * Dagger factory for ChoosePharmacyDepartmentFragmentPresenter: get() delegates to the static
 * proxy, which calls the module given at construction and turns a null result into
 * NullPointerException. The proxy can also be called with just a module, without a factory
 * instance.
 */
package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.ChoosePharmacyDepartmentFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ChoosePharmacyDepartmentFragmentPresenter. Nothing is cached here, so each get() calls
 * the module method anew.
 */
public final class PresenterModule_ProvideChoosePharmacyDepartmentFragmentPresenterFactory
    implements Factory<ChoosePharmacyDepartmentFragmentPresenter> {
  /**
   * The same module object is used on every get(), so any state it holds is shared by all calls.
   */
  private final PresenterModule module;

  public PresenterModule_ProvideChoosePharmacyDepartmentFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public ChoosePharmacyDepartmentFragmentPresenter get() {
    return proxyProvideChoosePharmacyDepartmentFragmentPresenter(module);
  }

  /**
   * Equivalent to the constructor; it only adds a static entry point.
   */
  public static PresenterModule_ProvideChoosePharmacyDepartmentFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideChoosePharmacyDepartmentFragmentPresenterFactory(module);
  }

  /**
   * A null from provideChoosePharmacyDepartmentFragmentPresenter fails at once with
   * NullPointerException instead of being injected.
   */
  public static ChoosePharmacyDepartmentFragmentPresenter proxyProvideChoosePharmacyDepartmentFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideChoosePharmacyDepartmentFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
