/*
 * Fills a DetailedDepartmentFragment's presenter field from a Provider. injectMembers fetches a
 * value on each call and assigns it through the static injectPresenter, which can also take a
 * presenter directly.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.DetailedDepartmentFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedDepartmentFragment_MembersInjector implements MembersInjector<DetailedDepartmentFragment> {
    private final Provider<DetailedDepartmentFragmentPresenter> presenterProvider;

    public DetailedDepartmentFragment_MembersInjector(Provider<DetailedDepartmentFragmentPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DetailedDepartmentFragment> create(
            Provider<DetailedDepartmentFragmentPresenter> presenterProvider) {
        return new DetailedDepartmentFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DetailedDepartmentFragment instance) {
        // The provider's value is assigned as returned, with no check here.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(DetailedDepartmentFragment instance, DetailedDepartmentFragmentPresenter presenter) {
        instance.presenter = presenter;
    }
}
