/*
 * Implements AppComponent by wiring the module's factories into a provider graph once, at
 * construction. Every provider is wrapped in DoubleCheck, so the first get() builds the object and
 * later calls return that same instance. A component can be built only through Builder, which
 * insists on an AppModule.
 */
package com.talnoto.com.inject;

import android.content.Context;

import com.google.gson.Gson;
import com.hwangjr.rxbus.Bus;
import com.talnoto.com.entity.MonitorManager;
import com.talnoto.com.retrofit.ZGAlarmService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
    private Provider<Context> provideApplicationContextProvider;
    private Provider<Bus> provideGlobalBusProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<MonitorManager> provideMonitorManagerProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    private Provider<Retrofit> provideRetrofitProvider;
    private Provider<ZGAlarmService> provideZGalarmServiceProvider;

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        /**
         * A missing module fails here with IllegalStateException, not later at the first lookup.
         */
        public AppComponent build() {
            if (this.appModule != null) {
                return new DaggerAppComponent(this);
            }
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }

        public Builder appModule(AppModule appModule) {
            // checkNotNull rejects a null module at once, so build() can only see null when
            // appModule was never called.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    /**
     * The order matters because each factory captures the provider fields as they stand. Context
     * comes before OkHttp and MonitorManager, and OkHttp and Gson come before Retrofit, which
     * comes before the alarm service. Moving a line earlier would hand a dependent factory a null
     * provider.
     */
    private void initialize(Builder builder) {
        this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
        this.provideGlobalBusProvider = DoubleCheck.provider(AppModule_ProvideGlobalBusFactory.create(builder.appModule));
        this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
        // The HTTP client shares the cached context provider, so it gets the same application
        // context as MonitorManager.
        this.provideOkHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(builder.appModule, this.provideApplicationContextProvider));
        this.provideRetrofitProvider = DoubleCheck.provider(AppModule_ProvideRetrofitFactory.create(builder.appModule, this.provideOkHttpClientProvider, this.provideGsonProvider));
        this.provideZGalarmServiceProvider = DoubleCheck.provider(AppModule_ProvideZGalarmServiceFactory.create(builder.appModule, this.provideRetrofitProvider));
        this.provideMonitorManagerProvider = DoubleCheck.provider(AppModule_ProvideMonitorManagerFactory.create(builder.appModule, this.provideApplicationContextProvider));
    }

    /**
     * Every accessor delegates to its DoubleCheck provider, so the first call creates the object,
     * along with any dependencies not yet built.
     */
    public Context context() {
        return this.provideApplicationContextProvider.get();
    }

    public Bus globalBus() {
        return this.provideGlobalBusProvider.get();
    }

    public Gson gson() {
        return this.provideGsonProvider.get();
    }

    public ZGAlarmService zgAlarmService() {
        return this.provideZGalarmServiceProvider.get();
    }

    public OkHttpClient provideOkHttpClient() {
        return this.provideOkHttpClientProvider.get();
    }

    public MonitorManager monitorManager() {
        return this.provideMonitorManagerProvider.get();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Private, so instances only come from Builder.build() after the module check.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }
}
