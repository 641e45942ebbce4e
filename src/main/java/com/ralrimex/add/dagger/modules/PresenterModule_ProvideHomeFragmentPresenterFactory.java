package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.HomeFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies HomeFragmentPresenter. Nothing is cached here, so each get() calls the module method
 * anew.
 */
public final class PresenterModule_ProvideHomeFragmentPresenterFactory
    implements Factory<HomeFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideHomeFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public HomeFragmentPresenter get() {
    return proxyProvideHomeFragmentPresenter(module);
  }

  public static PresenterModule_ProvideHomeFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideHomeFragmentPresenterFactory(module);
  }

  /**
   * A null from provideHomeFragmentPresenter fails at once with NullPointerException instead of
   * being injected.
   */
  public static HomeFragmentPresenter proxyProvideHomeFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHomeFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
