/*
 * Supplies DetailedDragFragment's presenter: injectMembers asks presenterProvider for a presenter
 * and writes it into the package-private presenter field.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.DetailedDragFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedDragFragment_MembersInjector implements MembersInjector<DetailedDragFragment> {
  private final Provider<DetailedDragFragmentPresenter> presenterProvider;

  public DetailedDragFragment_MembersInjector(
      Provider<DetailedDragFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailedDragFragment> create(
      Provider<DetailedDragFragmentPresenter> presenterProvider) {
    return new DetailedDragFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DetailedDragFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter already in hand can be set without building an injector.
   */
  public static void injectPresenter(DetailedDragFragment instance,
      DetailedDragFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
