/*
 * Sets BuyHistoryFragment's single presenter field from a provider. injectMembers asks the
 * provider for a value on every call and passes it to the static injectPresenter, which writes the
 * package-private field directly.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.BuyHistoryFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyHistoryFragment_MembersInjector implements MembersInjector<BuyHistoryFragment> {
  private final Provider<BuyHistoryFragmentPresenter> presenterProvider;

  public BuyHistoryFragment_MembersInjector(
      Provider<BuyHistoryFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BuyHistoryFragment> create(
      Provider<BuyHistoryFragmentPresenter> presenterProvider) {
    return new BuyHistoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BuyHistoryFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      BuyHistoryFragment instance, BuyHistoryFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
