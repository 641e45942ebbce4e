package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.BuyHistoryFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies BuyHistoryFragmentPresenter. Nothing is cached here, so each get() calls the module
 * method anew.
 */
public final class PresenterModule_ProvideBuyHistoryFragmentPresenterFactory
    implements Factory<BuyHistoryFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideBuyHistoryFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public BuyHistoryFragmentPresenter get() {
    return proxyProvideBuyHistoryFragmentPresenter(module);
  }

  public static PresenterModule_ProvideBuyHistoryFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideBuyHistoryFragmentPresenterFactory(module);
  }

  /**
   * A null from provideBuyHistoryFragmentPresenter fails at once with NullPointerException instead
   * of being injected.
   */
  public static BuyHistoryFragmentPresenter proxyProvideBuyHistoryFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBuyHistoryFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
