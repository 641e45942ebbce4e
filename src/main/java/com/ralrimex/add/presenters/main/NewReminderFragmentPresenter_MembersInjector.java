/*
 * Dagger members injector that assigns NewReminderFragmentPresenter's realm and repository from
 * their providers. create wraps the two providers in a new injector. injectMembers fetches one
 * value from each provider and hands it to the static inject methods. Those methods write the
 * package-private fields directly, which works only because they share the presenter's package.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.rest.RetrofitRepository;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class NewReminderFragmentPresenter_MembersInjector implements MembersInjector<NewReminderFragmentPresenter> {
  private final Provider<Realm> realmProvider;

  private final Provider<RetrofitRepository> repositoryProvider;

  public NewReminderFragmentPresenter_MembersInjector(Provider<Realm> realmProvider, Provider<RetrofitRepository> repositoryProvider) {
    this.realmProvider = realmProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<NewReminderFragmentPresenter> create(Provider<Realm> realmProvider, Provider<RetrofitRepository> repositoryProvider) {
    return new NewReminderFragmentPresenter_MembersInjector(realmProvider, repositoryProvider);
  }

  /**
   * Each call asks each provider again; whether that yields a new instance depends on the
   * provider's scope.
   */
  @Override
  public void injectMembers(NewReminderFragmentPresenter instance) {
    injectRealm(instance, realmProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRealm(NewReminderFragmentPresenter instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectRepository(NewReminderFragmentPresenter instance, RetrofitRepository repository) {
    instance.repository = repository;
  }
}
