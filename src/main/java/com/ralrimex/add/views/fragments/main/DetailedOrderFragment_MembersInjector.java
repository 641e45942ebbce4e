/*
 * Fills the fragment's presenter field from a Provider: create wraps the provider, and
 * injectMembers takes one presenter from it on each call and passes it to injectPresenter. That
 * method writes the field directly, so the field must not be private.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.DetailedOrderFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedOrderFragment_MembersInjector implements MembersInjector<DetailedOrderFragment> {
  private final Provider<DetailedOrderFragmentPresenter> presenterProvider;

  public DetailedOrderFragment_MembersInjector(Provider<DetailedOrderFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailedOrderFragment> create(Provider<DetailedOrderFragmentPresenter> presenterProvider) {
    return new DetailedOrderFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DetailedOrderFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DetailedOrderFragment instance,
      DetailedOrderFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
