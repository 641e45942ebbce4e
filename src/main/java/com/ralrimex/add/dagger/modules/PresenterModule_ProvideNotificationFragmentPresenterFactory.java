package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.NotificationFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies NotificationFragmentPresenter. Nothing is cached here, so each get() calls the module
 * method anew.
 */
public final class PresenterModule_ProvideNotificationFragmentPresenterFactory
    implements Factory<NotificationFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideNotificationFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public NotificationFragmentPresenter get() {
    return proxyProvideNotificationFragmentPresenter(module);
  }

  public static PresenterModule_ProvideNotificationFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideNotificationFragmentPresenterFactory(module);
  }

  /**
   * A null from provideNotificationFragmentPresenter fails at once with NullPointerException
   * instead of being injected.
   */
  public static NotificationFragmentPresenter proxyProvideNotificationFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNotificationFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
