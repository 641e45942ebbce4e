package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.EditProfileFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies EditProfileFragmentPresenter. Nothing is cached here, so each get() calls the module
 * method anew.
 */
public final class PresenterModule_ProvideEditProfileFragmentPresenterFactory
    implements Factory<EditProfileFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideEditProfileFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public EditProfileFragmentPresenter get() {
    return proxyProvideEditProfileFragmentPresenter(module);
  }

  public static PresenterModule_ProvideEditProfileFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideEditProfileFragmentPresenterFactory(module);
  }

  /**
   * A null from provideEditProfileFragmentPresenter fails at once with NullPointerException instead
   * of being injected.
   */
  public static EditProfileFragmentPresenter proxyProvideEditProfileFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEditProfileFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
