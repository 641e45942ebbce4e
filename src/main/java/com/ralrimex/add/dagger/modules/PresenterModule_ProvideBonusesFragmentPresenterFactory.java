package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.BonusesFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies BonusesFragmentPresenter. Nothing is cached here, so each get() calls the module method
 * anew.
 */
public final class PresenterModule_ProvideBonusesFragmentPresenterFactory
    implements Factory<BonusesFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideBonusesFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public BonusesFragmentPresenter get() {
    return proxyProvideBonusesFragmentPresenter(module);
  }

  public static PresenterModule_ProvideBonusesFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideBonusesFragmentPresenterFactory(module);
  }

  /**
   * A null from provideBonusesFragmentPresenter fails at once with NullPointerException instead of
   * being injected.
   */
  public static BonusesFragmentPresenter proxyProvideBonusesFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBonusesFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
