package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.BarCodeScannerFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies BarCodeScannerFragmentPresenter. Nothing is cached here, so each get() calls the module
 * method anew.
 */
public final class PresenterModule_ProvideBarCodeScannerFragmentPresenterFactory
    implements Factory<BarCodeScannerFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideBarCodeScannerFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public BarCodeScannerFragmentPresenter get() {
    return proxyProvideBarCodeScannerFragmentPresenter(module);
  }

  public static PresenterModule_ProvideBarCodeScannerFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideBarCodeScannerFragmentPresenterFactory(module);
  }

  /**
   * A null from provideBarCodeScannerFragmentPresenter fails at once with NullPointerException
   * instead of being injected.
   */
  public static BarCodeScannerFragmentPresenter proxyProvideBarCodeScannerFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBarCodeScannerFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
