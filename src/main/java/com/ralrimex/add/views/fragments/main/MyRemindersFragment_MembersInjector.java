/*
 * Fills MyRemindersFragment's presenter field. injectMembers takes a value from the provider on
 * each call and passes it to the static injectPresenter, which assigns the field directly. Because
 * of that direct write, the field must stay non-private and the fragment must stay in this
 * package.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.MyRemindersFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRemindersFragment_MembersInjector implements MembersInjector<MyRemindersFragment> {
  private final Provider<MyRemindersFragmentPresenter> presenterProvider;

  public MyRemindersFragment_MembersInjector(Provider<MyRemindersFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyRemindersFragment> create(Provider<MyRemindersFragmentPresenter> presenterProvider) {
    return new MyRemindersFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyRemindersFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MyRemindersFragment instance,
      MyRemindersFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
