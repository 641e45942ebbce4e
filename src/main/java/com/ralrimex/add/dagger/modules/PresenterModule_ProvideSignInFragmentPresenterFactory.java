/*
 * Provides SignInFragmentPresenter from the landing package to the injection graph by forwarding
 * to PresenterModule, with a null guard on the returned value; get() and the static proxy share
 * that single path.
 */
package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.landing.SignInFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideSignInFragmentPresenterFactory
    implements Factory<SignInFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideSignInFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public SignInFragmentPresenter get() {
    return proxyProvideSignInFragmentPresenter(module);
  }

  /**
   * Has the same effect as the public constructor; both leave the module stored for later get()
   * calls.
   */
  public static PresenterModule_ProvideSignInFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideSignInFragmentPresenterFactory(module);
  }

  public static SignInFragmentPresenter proxyProvideSignInFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSignInFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
