package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.MyShoppingCartFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MyShoppingCartFragmentPresenter through provideMyCardFragmentPresenter. Nothing is
 * cached here, so each get() calls the module method anew.
 */
public final class PresenterModule_ProvideMyCardFragmentPresenterFactory
    implements Factory<MyShoppingCartFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideMyCardFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public MyShoppingCartFragmentPresenter get() {
    return proxyProvideMyCardFragmentPresenter(module);
  }

  public static PresenterModule_ProvideMyCardFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideMyCardFragmentPresenterFactory(module);
  }

  /**
   * A null from provideMyCardFragmentPresenter fails at once with NullPointerException instead of
   * being injected.
   */
  public static MyShoppingCartFragmentPresenter proxyProvideMyCardFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMyCardFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
