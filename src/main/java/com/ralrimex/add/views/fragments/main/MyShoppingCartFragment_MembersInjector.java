/*
 * Fills the fragment's presenter field: create wraps a provider, injectMembers asks it for a value
 * on each call, and injectPresenter writes that value directly into the field, which has to be
 * package-visible for that reason.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.MyShoppingCartFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyShoppingCartFragment_MembersInjector implements MembersInjector<MyShoppingCartFragment> {
    private final Provider<MyShoppingCartFragmentPresenter> presenterProvider;

    public MyShoppingCartFragment_MembersInjector(Provider<MyShoppingCartFragmentPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyShoppingCartFragment> create(Provider<MyShoppingCartFragmentPresenter> presenterProvider) {
        return new MyShoppingCartFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MyShoppingCartFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(MyShoppingCartFragment instance, MyShoppingCartFragmentPresenter presenter) {
        instance.presenter = presenter;
    }
}
