/*
 * Sets the presenter of a SubCatalogueFragment from a provider, so that the component's inject
 * call can fill the field.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.SubCatalogueFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubCatalogueFragment_MembersInjector implements MembersInjector<SubCatalogueFragment> {
  private final Provider<SubCatalogueFragmentPresenter> presenterProvider;

  public SubCatalogueFragment_MembersInjector(Provider<SubCatalogueFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubCatalogueFragment> create(Provider<SubCatalogueFragmentPresenter> presenterProvider) {
    return new SubCatalogueFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubCatalogueFragment instance) {
    // The provider is asked on each injection, so whether fragments share a presenter depends on
    // the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * It is public and static so the component can set the field directly. This works because the
   * field is package-private and this class sits in the same package.
   */
  public static void injectPresenter(SubCatalogueFragment instance,
      SubCatalogueFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
