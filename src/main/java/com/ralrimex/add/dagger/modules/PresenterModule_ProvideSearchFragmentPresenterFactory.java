/*
 * Lets Dagger obtain SearchFragmentPresenter objects: each get() call runs
 * PresenterModule.provideSearchFragmentPresenter through a static proxy and returns its result
 * after a non-null check.
 */
package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.SearchFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideSearchFragmentPresenterFactory
    implements Factory<SearchFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideSearchFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public SearchFragmentPresenter get() {
    return proxyProvideSearchFragmentPresenter(module);
  }

  public static PresenterModule_ProvideSearchFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideSearchFragmentPresenterFactory(module);
  }

  /**
   * The check is the only logic added on top of the module; a null result becomes a
   * NullPointerException with the fixed message.
   */
  public static SearchFragmentPresenter proxyProvideSearchFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSearchFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
