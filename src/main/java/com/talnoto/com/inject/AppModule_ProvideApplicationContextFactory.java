/*
 * Supplies AppModule's application Context as a Dagger Factory. Both get and the static proxy call
 * provideApplicationContext on every use and keep no value. Preconditions.checkNotNull turns a
 * null result into a NullPointerException carrying the given message.
 */
package com.talnoto.com.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<Context> {
    private final AppModule module;

    public AppModule_ProvideApplicationContextFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static AppModule_ProvideApplicationContextFactory create(AppModule appModule) {
        return new AppModule_ProvideApplicationContextFactory(appModule);
    }

    public static Context proxyProvideApplicationContext(AppModule appModule) {
        return Preconditions.checkNotNull(appModule.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public Context get() {
        return Preconditions.checkNotNull(this.module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
