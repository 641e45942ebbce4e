/*
 * Sets CatalogueFragment's presenter field from a provider. injectMembers asks the provider for a
 * value on every call and passes it to the static injectPresenter, which assigns the
 * package-private field directly, so that field has to stay reachable from this package.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.CatalogueFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatalogueFragment_MembersInjector implements MembersInjector<CatalogueFragment> {
  private final Provider<CatalogueFragmentPresenter> presenterProvider;

  public CatalogueFragment_MembersInjector(
      Provider<CatalogueFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CatalogueFragment> create(
      Provider<CatalogueFragmentPresenter> presenterProvider) {
    return new CatalogueFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CatalogueFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      CatalogueFragment instance, CatalogueFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
