/*
 * Builds Retrofit through AppModule from an OkHttpClient and a Gson obtained from two providers.
 * The factory keeps no instance, so each get asks both providers again and calls provideRetrofit
 * again. A null from the module fails at once with a NullPointerException.
 */
package com.talnoto.com.inject;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final AppModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Gson> gsonProvider;

    public AppModule_ProvideRetrofitFactory(AppModule appModule, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        this.module = appModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    public Retrofit get() {
        // Java evaluates the arguments left to right, so the client provider runs before the Gson
        // provider on every call. If either one throws, provideRetrofit is never reached.
        return Preconditions.checkNotNull(this.module.provideRetrofit(this.okHttpClientProvider.get(), this.gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModule_ProvideRetrofitFactory create(AppModule appModule, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        return new AppModule_ProvideRetrofitFactory(appModule, okHttpClientProvider, gsonProvider);
    }

    public static Retrofit proxyProvideRetrofit(AppModule appModule, OkHttpClient okHttpClient, Gson gson) {
        return Preconditions.checkNotNull(appModule.provideRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
