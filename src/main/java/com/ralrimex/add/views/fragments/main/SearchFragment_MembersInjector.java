/*
 * Assigns a SearchFragmentPresenter into a SearchFragment. injectMembers takes one instance from
 * the provider per call and hands it to injectPresenter, which writes the package-private field
 * directly, so this class has to stay in the fragment's package.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.SearchFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SearchFragmentPresenter> presenterProvider;

  public SearchFragment_MembersInjector(Provider<SearchFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<SearchFragmentPresenter> presenterProvider) {
    return new SearchFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // get() runs on every injection, so whether fragments share a presenter depends on how the
    // provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SearchFragment instance,
      SearchFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
