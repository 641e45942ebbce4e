/*
 * Makes TimeTakingDragFragmentPresenter available to Dagger by calling
 * PresenterModule.provideTimeTakingDragFragmentPresenter through a static proxy and refusing a
 * null result.
 */
package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.presenters.main.TimeTakingDragFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideTimeTakingDragFragmentPresenterFactory
    implements Factory<TimeTakingDragFragmentPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideTimeTakingDragFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  /**
   * One module call per invocation; this class stores only the module and no presenter, so
   * repeated calls reflect whatever the module does on each call.
   */
  @Override
  public TimeTakingDragFragmentPresenter get() {
    return proxyProvideTimeTakingDragFragmentPresenter(module);
  }

  public static PresenterModule_ProvideTimeTakingDragFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideTimeTakingDragFragmentPresenterFactory(module);
  }

  public static TimeTakingDragFragmentPresenter proxyProvideTimeTakingDragFragmentPresenter(
      PresenterModule instance) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(
        instance.provideTimeTakingDragFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
