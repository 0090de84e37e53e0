/*
 * Dagger factory that asks AppModule to turn a Retrofit instance into the ZGAlarmService proxy and
 * rejects a null result with a NullPointerException.
 */
package com.talnoto.com.inject;

import com.talnoto.com.retrofit.ZGAlarmService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideZGalarmServiceFactory implements Factory<ZGAlarmService> {
    private final AppModule module;
    private final Provider<Retrofit> retrofitProvider;

    public AppModule_ProvideZGalarmServiceFactory(AppModule appModule, Provider<Retrofit> retrofitProvider) {
        this.module = appModule;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Retrofit comes from the injected provider, so the component's cached Retrofit, with its
     * client, converters and base URL, is the one used.
     */
    public ZGAlarmService get() {
        return Preconditions.checkNotNull(this.module.provideZGalarmService(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModule_ProvideZGalarmServiceFactory create(AppModule appModule, Provider<Retrofit> retrofitProvider) {
        return new AppModule_ProvideZGalarmServiceFactory(appModule, retrofitProvider);
    }

    /**
     * Static form for callers that already hold a module and a Retrofit instance.
     */
    public static ZGAlarmService proxyProvideZGalarmService(AppModule appModule, Retrofit retrofit) {
        return Preconditions.checkNotNull(appModule.provideZGalarmService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
