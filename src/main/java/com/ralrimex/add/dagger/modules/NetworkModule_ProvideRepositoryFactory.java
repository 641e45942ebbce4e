/*
 * Supplies RetrofitRepository by calling NetworkModule.provideRepository with a Retrofit taken
 * from another provider.
 */
package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.rest.RetrofitRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRepositoryFactory implements Factory<RetrofitRepository> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRepositoryFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitRepository get() {
    // Nothing is cached here: each get() fetches Retrofit and calls the module anew, so a single
    // instance per component only comes from the caller wrapping this factory.
    return proxyProvideRepository(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideRepositoryFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRepositoryFactory(module, retrofitProvider);
  }

  public static RetrofitRepository proxyProvideRepository(NetworkModule instance, Retrofit retrofit) {
    // If the module returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
