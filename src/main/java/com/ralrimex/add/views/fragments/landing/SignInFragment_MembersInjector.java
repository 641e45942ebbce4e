/*
 * Dagger member injector that sets the fragment's presenter and sharedPrefs fields from two
 * providers. Its static setters write the package-private fields directly, which needs this class
 * in the same package.
 */
package com.ralrimex.add.views.fragments.landing;

import com.ralrimex.add.presenters.landing.SignInFragmentPresenter;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
    private final Provider<SignInFragmentPresenter> presenterProvider;
    private final Provider<SharedPrefs> sharedPrefsProvider;

    public SignInFragment_MembersInjector(Provider<SignInFragmentPresenter> presenterProvider, Provider<SharedPrefs>
            sharedPrefsProvider) {
        this.presenterProvider = presenterProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    public static MembersInjector<SignInFragment> create(Provider<SignInFragmentPresenter> presenterProvider,
                                                         Provider<SharedPrefs> sharedPrefsProvider) {
        return new SignInFragment_MembersInjector(presenterProvider, sharedPrefsProvider);
    }

    @Override
    public void injectMembers(SignInFragment instance) {
        // Each injection asks both providers for a value, presenter first; whether that is a new
        // object depends on each provider.
        injectPresenter(instance, presenterProvider.get());
        injectSharedPrefs(instance, sharedPrefsProvider.get());
    }

    public static void injectPresenter(SignInFragment instance, SignInFragmentPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSharedPrefs(SignInFragment instance, SharedPrefs sharedPrefs) {
        instance.sharedPrefs = sharedPrefs;
    }
}
