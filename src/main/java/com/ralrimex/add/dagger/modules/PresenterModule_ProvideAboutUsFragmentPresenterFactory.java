/*
 * Supplies AboutUsFragmentPresenter by delegating to
 * PresenterModule.provideAboutUsFragmentPresenter and adding a null check.
 */
package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.AboutUsFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideAboutUsFragmentPresenterFactory implements Factory<AboutUsFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideAboutUsFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public AboutUsFragmentPresenter get() {
    // Each call builds a new presenter. Reusing one per component requires the caller to wrap this
    // factory in a caching provider such as DoubleCheck.
    return proxyProvideAboutUsFragmentPresenter(module);
  }

  public static PresenterModule_ProvideAboutUsFragmentPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideAboutUsFragmentPresenterFactory(module);
  }

  public static AboutUsFragmentPresenter proxyProvideAboutUsFragmentPresenter(PresenterModule instance) {
    // If the module returns null, this fails with NullPointerException.
    return Preconditions.checkNotNull(instance.provideAboutUsFragmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
