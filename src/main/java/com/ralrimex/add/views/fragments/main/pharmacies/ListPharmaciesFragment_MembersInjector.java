/*
 * Supplies a ListPharmaciesFragment with its presenter. injectMembers takes one
 * ListPharmaciesFragmentPresenter from the held Provider and passes it to injectPresenter, which
 * assigns the fragment's presenter field; create and the constructor only store the provider.
 */
package com.ralrimex.add.views.fragments.main.pharmacies;

import com.ralrimex.add.presenters.main.ListPharmaciesFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListPharmaciesFragment_MembersInjector implements MembersInjector<ListPharmaciesFragment> {
  private final Provider<ListPharmaciesFragmentPresenter> presenterProvider;

  public ListPharmaciesFragment_MembersInjector(Provider<ListPharmaciesFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ListPharmaciesFragment> create(
      Provider<ListPharmaciesFragmentPresenter> presenterProvider) {
    return new ListPharmaciesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ListPharmaciesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ListPharmaciesFragment instance,
      ListPharmaciesFragmentPresenter presenter) {
    // Plain field write, so the field must be visible from this package, and nothing here checks
    // the presenter for null.
    instance.presenter = presenter;
  }
}
