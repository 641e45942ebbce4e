/*
 * Serves SignUpFragmentPresenter objects to Dagger: get() reads the module captured at
 * construction and hands it to the static proxy, which invokes provideSignUpFragmentPresenter.
 */
package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.landing.SignUpFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideSignUpFragmentPresenterFactory
    implements Factory<SignUpFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideSignUpFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public SignUpFragmentPresenter get() {
    return proxyProvideSignUpFragmentPresenter(module);
  }

  public static PresenterModule_ProvideSignUpFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideSignUpFragmentPresenterFactory(module);
  }

  /**
   * Fails fast with NullPointerException if the module yields null, so a missing presenter
   * surfaces here instead of at the point where it is used.
   */
  public static SignUpFragmentPresenter proxyProvideSignUpFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSignUpFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
