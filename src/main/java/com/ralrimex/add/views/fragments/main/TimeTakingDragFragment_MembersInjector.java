/*
 * Sets the presenter of a TimeTakingDragFragment from a provider, so that the component's inject
 * call can fill the field.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.TimeTakingDragFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeTakingDragFragment_MembersInjector implements MembersInjector<TimeTakingDragFragment> {
  private final Provider<TimeTakingDragFragmentPresenter> presenterProvider;

  public TimeTakingDragFragment_MembersInjector(Provider<TimeTakingDragFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TimeTakingDragFragment> create(Provider<TimeTakingDragFragmentPresenter> presenterProvider) {
    return new TimeTakingDragFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TimeTakingDragFragment instance) {
    // The provider is asked on each injection, so whether fragments share a presenter depends on
    // the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * It is static and public so the component can set the field directly. This works because the
   * field is package-private in this same package.
   */
  public static void injectPresenter(TimeTakingDragFragment instance,
      TimeTakingDragFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
