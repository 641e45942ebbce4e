/*
 * Sets the presenter field of a ChooseCityFragment from a Dagger Provider: create and the
 * constructor only store the provider, and injectMembers takes one presenter from it and hands it
 * to the static injectPresenter, which writes the field directly.
 */
package com.ralrimex.add.views.fragments.main.pharmacies;

import com.ralrimex.add.presenters.main.ChooseCityFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseCityFragment_MembersInjector implements MembersInjector<ChooseCityFragment> {
  private final Provider<ChooseCityFragmentPresenter> presenterProvider;

  public ChooseCityFragment_MembersInjector(Provider<ChooseCityFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseCityFragment> create(
      Provider<ChooseCityFragmentPresenter> presenterProvider) {
    return new ChooseCityFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseCityFragment instance) {
    // Each call asks the provider again, so whether fragments share a presenter depends on that
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChooseCityFragment instance,
      ChooseCityFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
