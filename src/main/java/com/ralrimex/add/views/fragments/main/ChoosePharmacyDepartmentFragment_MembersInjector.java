/*
 * Fills the presenter field of a ChoosePharmacyDepartmentFragment from a Provider. injectMembers
 * asks the provider for a presenter on each call and assigns it through the static
 * injectPresenter. injectPresenter can also be called directly with an existing presenter.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.ChoosePharmacyDepartmentFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePharmacyDepartmentFragment_MembersInjector implements MembersInjector<ChoosePharmacyDepartmentFragment> {
    private final Provider<ChoosePharmacyDepartmentFragmentPresenter> presenterProvider;

    public ChoosePharmacyDepartmentFragment_MembersInjector(Provider<ChoosePharmacyDepartmentFragmentPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChoosePharmacyDepartmentFragment> create(
            Provider<ChoosePharmacyDepartmentFragmentPresenter> presenterProvider) {
        return new ChoosePharmacyDepartmentFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChoosePharmacyDepartmentFragment instance) {
        // Each call takes a value from the provider; whether it is a new instance depends on the
        // provider.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ChoosePharmacyDepartmentFragment instance, ChoosePharmacyDepartmentFragmentPresenter presenter) {
        instance.presenter = presenter;
    }
}
