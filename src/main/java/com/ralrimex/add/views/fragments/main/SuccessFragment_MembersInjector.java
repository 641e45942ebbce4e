/*
 * Sets the presenter of a SuccessFragment from a provider, so that the component's inject call can
 * fill the field.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.SuccessFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuccessFragment_MembersInjector implements MembersInjector<SuccessFragment> {
  private final Provider<SuccessFragmentPresenter> presenterProvider;

  public SuccessFragment_MembersInjector(Provider<SuccessFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuccessFragment> create(Provider<SuccessFragmentPresenter> presenterProvider) {
    return new SuccessFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SuccessFragment instance) {
    // The provider is asked on each injection, so whether fragments share a presenter depends on
    // the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * It is static and public so the component can set the field directly. This relies on the field
   * being package-private in this package.
   */
  public static void injectPresenter(SuccessFragment instance,
      SuccessFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
