/*
 * Sets a SignUpFragment's presenter from a Provider. injectMembers fetches an instance and writes
 * it straight into the fragment's field, which requires that field to be non-private.
 */
package com.ralrimex.add.views.fragments.landing;

import com.ralrimex.add.presenters.landing.SignUpFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<SignUpFragmentPresenter> presenterProvider;

  public SignUpFragment_MembersInjector(Provider<SignUpFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpFragment> create(
      Provider<SignUpFragmentPresenter> presenterProvider) {
    return new SignUpFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    // Each call asks the provider again, so whether fragments share a presenter depends on how the
    // provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SignUpFragment instance, SignUpFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
