/*
 * Supplies the fragment's presenter: injectMembers takes an instance from the provider and passes
 * it to injectPresenter, which assigns it directly to the fragment's field.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.SalesAndPromotionsFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SalesAndPromotionsFragment_MembersInjector
    implements MembersInjector<SalesAndPromotionsFragment> {
  private final Provider<SalesAndPromotionsFragmentPresenter> presenterProvider;

  public SalesAndPromotionsFragment_MembersInjector(
      Provider<SalesAndPromotionsFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SalesAndPromotionsFragment> create(
      Provider<SalesAndPromotionsFragmentPresenter> presenterProvider) {
    return new SalesAndPromotionsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SalesAndPromotionsFragment instance) {
    // The provider is asked again on each call, so every injection gets whatever instance it
    // returns at that time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SalesAndPromotionsFragment instance,
      SalesAndPromotionsFragmentPresenter presenter) {
    // Works because the fragment's presenter field has no private modifier and both classes are in
    // one package.
    instance.presenter = presenter;
  }
}
