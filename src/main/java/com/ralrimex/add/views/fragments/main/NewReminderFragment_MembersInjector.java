/*
 * Puts a presenter from a Dagger Provider into NewReminderFragment's package-private presenter
 * field. injectMembers calls get() again on every call, while the static injectPresenter assigns
 * an instance it is given, so a component can bypass the Provider.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.NewReminderFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewReminderFragment_MembersInjector
    implements MembersInjector<NewReminderFragment> {
  private final Provider<NewReminderFragmentPresenter> presenterProvider;

  public NewReminderFragment_MembersInjector(
      Provider<NewReminderFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewReminderFragment> create(
      Provider<NewReminderFragmentPresenter> presenterProvider) {
    return new NewReminderFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewReminderFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      NewReminderFragment instance, NewReminderFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
