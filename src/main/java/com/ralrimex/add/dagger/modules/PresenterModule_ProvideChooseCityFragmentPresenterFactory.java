package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.ChooseCityFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ChooseCityFragmentPresenter. Nothing is cached here, so each get() calls the module
 * method anew.
 */
public final class PresenterModule_ProvideChooseCityFragmentPresenterFactory
    implements Factory<ChooseCityFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideChooseCityFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public ChooseCityFragmentPresenter get() {
    return proxyProvideChooseCityFragmentPresenter(module);
  }

  public static PresenterModule_ProvideChooseCityFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideChooseCityFragmentPresenterFactory(module);
  }

  /**
   * A null from provideChooseCityFragmentPresenter fails at once with NullPointerException instead
   * of being injected.
   */
  public static ChooseCityFragmentPresenter proxyProvideChooseCityFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideChooseCityFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
