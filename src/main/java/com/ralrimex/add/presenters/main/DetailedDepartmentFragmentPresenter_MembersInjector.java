/*
 * Fills the repository and realm @Inject fields of DetailedDepartmentFragmentPresenter from Dagger
 * providers. injectMembers takes one value from each provider, repository first, and passes it to
 * a static setter. The setters write the package-private fields directly, so this class must stay
 * in the presenter's package.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.rest.RetrofitRepository;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class DetailedDepartmentFragmentPresenter_MembersInjector implements MembersInjector<DetailedDepartmentFragmentPresenter> {
  private final Provider<RetrofitRepository> repositoryProvider;

  private final Provider<Realm> realmProvider;

  /**
   * Providers are only stored here; get() is called when injectMembers runs, once per provider per
   * injection.
   */
  public DetailedDepartmentFragmentPresenter_MembersInjector(Provider<RetrofitRepository> repositoryProvider,
      Provider<Realm> realmProvider) {
    this.repositoryProvider = repositoryProvider;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<DetailedDepartmentFragmentPresenter> create(
      Provider<RetrofitRepository> repositoryProvider, Provider<Realm> realmProvider) {
    return new DetailedDepartmentFragmentPresenter_MembersInjector(repositoryProvider, realmProvider);
  }

  @Override
  public void injectMembers(DetailedDepartmentFragmentPresenter instance) {
    injectRepository(instance, repositoryProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  public static void injectRepository(DetailedDepartmentFragmentPresenter instance, RetrofitRepository repository) {
    instance.repository = repository;
  }

  public static void injectRealm(DetailedDepartmentFragmentPresenter instance, Realm realm) {
    instance.realm = realm;
  }
}
