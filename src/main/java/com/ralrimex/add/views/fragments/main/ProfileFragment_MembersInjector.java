/*
 * Sets a ProfileFragment's presenter and sharedPrefs fields from the two providers passed in at
 * construction. injectMembers asks each provider once per call, presenter first. The static inject
 * methods each assign one field directly, without needing an instance of this class.
 */
package com.ralrimex.add.views.fragments.main;

import com.ralrimex.add.presenters.main.ProfileFragmentPresenter;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
   private final Provider<ProfileFragmentPresenter> presenterProvider;
   private final Provider<SharedPrefs> sharedPrefsProvider;

   public ProfileFragment_MembersInjector(Provider<ProfileFragmentPresenter> presenterProvider, Provider<SharedPrefs> sharedPrefsProvider) {
      this.presenterProvider = presenterProvider;
      this.sharedPrefsProvider = sharedPrefsProvider;
   }

   public static MembersInjector<ProfileFragment> create(Provider<ProfileFragmentPresenter> presenterProvider, Provider<SharedPrefs> sharedPrefsProvider) {
      return new ProfileFragment_MembersInjector(presenterProvider, sharedPrefsProvider);
   }

   @Override
   public void injectMembers(ProfileFragment instance) {
      // Each call asks the providers again, so whether the fragment gets a new or a shared
      // instance depends on how the providers are scoped.
      injectPresenter(instance, this.presenterProvider.get());
      injectSharedPrefs(instance, this.sharedPrefsProvider.get());
   }

   public static void injectPresenter(ProfileFragment instance, ProfileFragmentPresenter presenter) {
      instance.presenter = presenter;
   }

   public static void injectSharedPrefs(ProfileFragment instance, SharedPrefs sharedPrefs) {
      instance.sharedPrefs = sharedPrefs;
   }
}
