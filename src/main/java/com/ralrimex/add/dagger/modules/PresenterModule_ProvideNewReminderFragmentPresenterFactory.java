package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.NewReminderFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies NewReminderFragmentPresenter. Nothing is cached here, so each get() calls the module
 * method anew.
 */
public final class PresenterModule_ProvideNewReminderFragmentPresenterFactory
    implements Factory<NewReminderFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideNewReminderFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public NewReminderFragmentPresenter get() {
    return proxyProvideNewReminderFragmentPresenter(module);
  }

  public static PresenterModule_ProvideNewReminderFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideNewReminderFragmentPresenterFactory(module);
  }

  /**
   * A null from provideNewReminderFragmentPresenter fails at once with NullPointerException instead
   * of being injected.
   */
  public static NewReminderFragmentPresenter proxyProvideNewReminderFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNewReminderFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
