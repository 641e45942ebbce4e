package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.MyRemindersFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MyRemindersFragmentPresenter. Nothing is cached here, so each get() calls the module
 * method anew.
 */
public final class PresenterModule_ProvideMyRemindersFragmentPresenterFactory
    implements Factory<MyRemindersFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideMyRemindersFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public MyRemindersFragmentPresenter get() {
    return proxyProvideMyRemindersFragmentPresenter(module);
  }

  public static PresenterModule_ProvideMyRemindersFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideMyRemindersFragmentPresenterFactory(module);
  }

  /**
   * A null from provideMyRemindersFragmentPresenter fails at once with NullPointerException instead
   * of being injected.
   */
  public static MyRemindersFragmentPresenter proxyProvideMyRemindersFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMyRemindersFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
