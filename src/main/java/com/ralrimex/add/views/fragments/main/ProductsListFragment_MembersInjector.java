/*
 * Injects the fragment's presenter field from a provider. injectMembers draws one value per call,
 * and the static injectPresenter assigns a given value directly, so the field must stay visible in
 * this package.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.DragsFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsListFragment_MembersInjector implements MembersInjector<ProductsListFragment> {
  private final Provider<DragsFragmentPresenter> presenterProvider;

  public ProductsListFragment_MembersInjector(
      Provider<DragsFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductsListFragment> create(
      Provider<DragsFragmentPresenter> presenterProvider) {
    return new ProductsListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductsListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProductsListFragment instance,
      DragsFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
