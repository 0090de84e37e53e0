/*
 * Supplies AppModule's Gson as a Dagger Factory. get and the static proxy call provideGson afresh
 * on every use and cache nothing. A null result fails at once with a NullPointerException.
 */
package com.talnoto.com.inject;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
    private final AppModule module;

    public AppModule_ProvideGsonFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static AppModule_ProvideGsonFactory create(AppModule appModule) {
        return new AppModule_ProvideGsonFactory(appModule);
    }

    public static Gson proxyProvideGson(AppModule appModule) {
        return Preconditions.checkNotNull(appModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public Gson get() {
        return Preconditions.checkNotNull(this.module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
