package com.talnoto.com.inject;

import com.talnoto.com.retrofit.ZGAlarmService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideZGalarmServiceFactory implements Factory<ZGAlarmService> {
    private final AppModule module;
    private final Provider<Retrofit> retrofitProvider;

    public AppModule_ProvideZGalarmServiceFactory(AppModule appModule, Provider<Retrofit> provider) {
        this.module = appModule;
        this.retrofitProvider = provider;
    }

    public ZGAlarmService get() {
        return (ZGAlarmService) Preconditions.checkNotNull(this.module.provideZGalarmService(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModule_ProvideZGalarmServiceFactory create(AppModule appModule, Provider<Retrofit> provider) {
        return new AppModule_ProvideZGalarmServiceFactory(appModule, provider);
    }

    public static ZGAlarmService proxyProvideZGalarmService(AppModule appModule, Retrofit retrofit) {
        return (ZGAlarmService) Preconditions.checkNotNull(appModule.provideZGalarmService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
