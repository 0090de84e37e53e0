/*
 * Supplies an OkHttpClient built by AppModule from a Context. The Context comes from another
 * provider on each get, so building the client depends on that provider working. Both get and the
 * static proxy call provideOkHttpClient anew each time and reject a null result with a
 * NullPointerException.
 */
package com.talnoto.com.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AppModule_ProvideOkHttpClientFactory(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    public OkHttpClient get() {
        // The context provider is asked first, then the module builds the client from its result.
        return Preconditions.checkNotNull(this.module.provideOkHttpClient(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModule_ProvideOkHttpClientFactory create(AppModule appModule, Provider<Context> contextProvider) {
        return new AppModule_ProvideOkHttpClientFactory(appModule, contextProvider);
    }

    public static OkHttpClient proxyProvideOkHttpClient(AppModule appModule, Context context) {
        return Preconditions.checkNotNull(appModule.provideOkHttpClient(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
