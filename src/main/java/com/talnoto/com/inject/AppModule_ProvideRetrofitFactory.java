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

    public AppModule_ProvideRetrofitFactory(AppModule appModule, Provider<OkHttpClient> provider, Provider<Gson> provider2) {
        this.module = appModule;
        this.okHttpClientProvider = provider;
        this.gsonProvider = provider2;
    }

    public Retrofit get() {
        return (Retrofit) Preconditions.checkNotNull(this.module.provideRetrofit(this.okHttpClientProvider.get(), this.gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModule_ProvideRetrofitFactory create(AppModule appModule, Provider<OkHttpClient> provider, Provider<Gson> provider2) {
        return new AppModule_ProvideRetrofitFactory(appModule, provider, provider2);
    }

    public static Retrofit proxyProvideRetrofit(AppModule appModule, OkHttpClient okHttpClient, Gson gson) {
        return (Retrofit) Preconditions.checkNotNull(appModule.provideRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
