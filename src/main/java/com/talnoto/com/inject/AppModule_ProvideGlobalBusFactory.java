/*
 * Dagger factory that gets the Bus from AppModule.provideGlobalBus and rejects a null result with
 * a NullPointerException.
 */
package com.talnoto.com.inject;

import com.hwangjr.rxbus.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGlobalBusFactory implements Factory<Bus> {
    private final AppModule module;

    public AppModule_ProvideGlobalBusFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static AppModule_ProvideGlobalBusFactory create(AppModule appModule) {
        return new AppModule_ProvideGlobalBusFactory(appModule);
    }

    /**
     * Static path that calls the module directly, without building a factory instance.
     */
    public static Bus proxyProvideGlobalBus(AppModule appModule) {
        return Preconditions.checkNotNull(appModule.provideGlobalBus(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call asks the module again, which builds a new Bus; the component wraps this factory in
     * DoubleCheck to keep one.
     */
    public Bus get() {
        return Preconditions.checkNotNull(this.module.provideGlobalBus(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
