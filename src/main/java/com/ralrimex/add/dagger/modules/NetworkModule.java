/*
 * Builds the HTTP stack for NetworkComponent: an OkHttpClient and a Gson feed one Retrofit
 * instance, which is wrapped in a RetrofitRepository. Each is PerActivity, so it is created once
 * per component object.
 */
package com.ralrimex.add.dagger.modules;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrimex.add.dagger.scopes.PerActivity;
import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.AppConfig;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetworkModule {
    @PerActivity
    @Provides
    OkHttpClient provideOkHttpClient() {
        // A call fails with a timeout after waiting 45 seconds to connect, or 45 seconds between
        // reads.
        return new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(45, TimeUnit.SECONDS)
                .build();

    }

    @PerActivity
    @Provides
    Gson provideGson() {
        // Maps camelCase Java fields to snake_case JSON, so a field named userName is read and
        // written as user_name.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }

    @PerActivity
    @Provides
    Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
        // Retrofit throws IllegalArgumentException if the endpoint URL's path does not end in a
        // slash. The RxJava2 adapter lets service methods return RxJava 2 types, and the converter
        // uses the Gson above.
        return new Retrofit.Builder()
                .baseUrl(AppConfig.getAPIEndpoint().getUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @PerActivity
    RetrofitRepository provideRepository(Retrofit retrofit) {
        return new RetrofitRepository(retrofit);
    }
}
