package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.MainFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MainFragmentPresenter. Nothing is cached here, so each get() calls the module method
 * anew.
 */
public final class PresenterModule_ProvideMainFragmentPresenterFactory
    implements Factory<MainFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideMainFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public MainFragmentPresenter get() {
    return proxyProvideMainFragmentPresenter(module);
  }

  public static PresenterModule_ProvideMainFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideMainFragmentPresenterFactory(module);
  }

  /**
   * A null from provideMainFragmentPresenter fails at once with NullPointerException instead of
   * being injected.
   */
  public static MainFragmentPresenter proxyProvideMainFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMainFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
