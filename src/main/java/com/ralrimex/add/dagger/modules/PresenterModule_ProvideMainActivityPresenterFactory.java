package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.MainActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MainActivityPresenter. Nothing is cached here, so each get() calls the module method
 * anew.
 */
public final class PresenterModule_ProvideMainActivityPresenterFactory
    implements Factory<MainActivityPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideMainActivityPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public MainActivityPresenter get() {
    return proxyProvideMainActivityPresenter(module);
  }

  public static PresenterModule_ProvideMainActivityPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideMainActivityPresenterFactory(module);
  }

  /**
   * A null from provideMainActivityPresenter fails at once with NullPointerException instead of
   * being injected.
   */
  public static MainActivityPresenter proxyProvideMainActivityPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMainActivityPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
