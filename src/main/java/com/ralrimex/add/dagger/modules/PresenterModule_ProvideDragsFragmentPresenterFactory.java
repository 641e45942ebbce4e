package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.DragsFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DragsFragmentPresenter. Nothing is cached here, so each get() calls the module method
 * anew.
 */
public final class PresenterModule_ProvideDragsFragmentPresenterFactory
    implements Factory<DragsFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideDragsFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public DragsFragmentPresenter get() {
    return proxyProvideDragsFragmentPresenter(module);
  }

  public static PresenterModule_ProvideDragsFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideDragsFragmentPresenterFactory(module);
  }

  /**
   * A null from provideDragsFragmentPresenter fails at once with NullPointerException instead of
   * being injected.
   */
  public static DragsFragmentPresenter proxyProvideDragsFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDragsFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
