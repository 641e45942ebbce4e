/*
 * Dagger members injector for the repository field of MyShoppingCartFragmentPresenter. The
 * provider is kept from construction. Only injectMembers calls get on it, and the value it returns
 * is written into the package-visible field through injectRepository.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.rest.RetrofitRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyShoppingCartFragmentPresenter_MembersInjector implements MembersInjector<MyShoppingCartFragmentPresenter> {
  private final Provider<RetrofitRepository> repositoryProvider;

  public MyShoppingCartFragmentPresenter_MembersInjector(
      Provider<RetrofitRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MyShoppingCartFragmentPresenter> create(
      Provider<RetrofitRepository> repositoryProvider) {
    return new MyShoppingCartFragmentPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MyShoppingCartFragmentPresenter instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(MyShoppingCartFragmentPresenter instance,
      RetrofitRepository repository) {
    instance.repository = repository;
  }
}
