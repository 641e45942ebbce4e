/*
 * Hands out ProfileFragmentPresenter instances for injection by delegating to
 * PresenterModule.provideProfileFragmentPresenter through a static proxy that checks for null.
 */
package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.ProfileFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideProfileFragmentPresenterFactory
    implements Factory<ProfileFragmentPresenter> {
  /**
   * The module the presenter comes from; it is set once in the constructor and reused by every
   * get() call.
   */
  private final PresenterModule module;

  public PresenterModule_ProvideProfileFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public ProfileFragmentPresenter get() {
    return proxyProvideProfileFragmentPresenter(module);
  }

  public static PresenterModule_ProvideProfileFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideProfileFragmentPresenterFactory(module);
  }

  /**
   * Static, so code that holds a module but no factory gets the same checked result; a null from
   * the module throws NullPointerException with the message below.
   */
  public static ProfileFragmentPresenter proxyProvideProfileFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideProfileFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
