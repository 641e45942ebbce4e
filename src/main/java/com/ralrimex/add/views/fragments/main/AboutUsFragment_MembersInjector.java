/*
 * Dagger members injector for AboutUsFragment: injectMembers gets a presenter from the provider
 * and assigns it directly to the fragment's package-visible field, so that field must stay
 * non-private in this package.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.AboutUsFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsFragment_MembersInjector implements MembersInjector<AboutUsFragment> {
  private final Provider<AboutUsFragmentPresenter> presenterProvider;

  public AboutUsFragment_MembersInjector(Provider<AboutUsFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutUsFragment> create(
      Provider<AboutUsFragmentPresenter> presenterProvider) {
    return new AboutUsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AboutUsFragment instance) {
    // A new get() happens on each injection, so whether presenters are shared depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      AboutUsFragment instance, AboutUsFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
