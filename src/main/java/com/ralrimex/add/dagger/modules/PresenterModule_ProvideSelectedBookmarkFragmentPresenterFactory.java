/*
 * Turns PresenterModule.provideSelectedBookmarkFragmentPresenter into a Factory of
 * SelectedBookmarkFragmentPresenter. Construction or create() captures the module, and get()
 * delegates to a static proxy that calls it and enforces a non-null result.
 */
package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.SelectedBookmarkFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideSelectedBookmarkFragmentPresenterFactory
    implements Factory<SelectedBookmarkFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideSelectedBookmarkFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  /**
   * Returns whatever the module returns for this call, so a module that builds a new presenter
   * each time yields a new one per get().
   */
  @Override
  public SelectedBookmarkFragmentPresenter get() {
    return proxyProvideSelectedBookmarkFragmentPresenter(module);
  }

  public static PresenterModule_ProvideSelectedBookmarkFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideSelectedBookmarkFragmentPresenterFactory(module);
  }

  public static SelectedBookmarkFragmentPresenter proxyProvideSelectedBookmarkFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSelectedBookmarkFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
