/*
 * Puts a presenter from a Dagger Provider into NotificationFragment's package-private presenter
 * field. injectMembers calls get() again on every call, while the static injectPresenter assigns
 * an instance it is given, so a component can bypass the Provider.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.NotificationFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationFragment_MembersInjector
    implements MembersInjector<NotificationFragment> {
  private final Provider<NotificationFragmentPresenter> presenterProvider;

  public NotificationFragment_MembersInjector(
      Provider<NotificationFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationFragment> create(
      Provider<NotificationFragmentPresenter> presenterProvider) {
    return new NotificationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      NotificationFragment instance, NotificationFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
