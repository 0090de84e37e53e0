/*
 * Dagger factory that builds MonitorManager from AppModule, taking its Context from a separate
 * provider and rejecting a null result with a NullPointerException.
 */
package com.talnoto.com.inject;

import android.content.Context;

import com.talnoto.com.entity.MonitorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMonitorManagerFactory implements Factory<MonitorManager> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AppModule_ProvideMonitorManagerFactory(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    /**
     * The context is pulled from the provider on every call, so the component's cached context
     * provider supplies the same application context each time.
     */
    public MonitorManager get() {
        return Preconditions.checkNotNull(this.module.provideMonitorManager(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModule_ProvideMonitorManagerFactory create(AppModule appModule, Provider<Context> contextProvider) {
        return new AppModule_ProvideMonitorManagerFactory(appModule, contextProvider);
    }

    /**
     * Same rule as get, but the caller passes the module and context directly.
     */
    public static MonitorManager proxyProvideMonitorManager(AppModule appModule, Context context) {
        return Preconditions.checkNotNull(appModule.provideMonitorManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
