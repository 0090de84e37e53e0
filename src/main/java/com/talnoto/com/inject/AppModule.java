/*
 * Supplies the app-wide objects that the Dagger component hands out. It wraps the application, and
 * every other provider grows from it. The Context feeds both the OkHttp client and MonitorManager.
 * The OkHttp client and Gson together feed Retrofit, and Retrofit creates the ZGAlarmService
 * proxy.
 */
package com.talnoto.com.inject;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.thread.ThreadEnforcer;
import com.talnoto.com.entity.MonitorManager;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.ZGAlarmService;
import com.talnoto.com.retrofit.converer.APIGsonConverterFactory;

import dagger.Provides;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
class AppModule {
    private final MyApplication mApplication;

    AppModule(MyApplication application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        // Hands out the application context rather than any activity, so singletons that keep it
        // do not hold an activity.
        return mApplication.getApplicationContext();
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    Bus provideGlobalBus() {
        // ThreadEnforcer.ANY lets the bus be registered on and posted to from any thread.
        return new Bus(ThreadEnforcer.ANY);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Context context) {
        File cacheDirectory = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the HTTP cache
        // falls back to internal storage.
        if (cacheDirectory == null) {
            cacheDirectory = context.getCacheDir();
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Connect, write and read each time out after 40 s, and the response cache is capped at 80
        // * 1024 * 1024 = 83,886,080 bytes.
        builder.connectTimeout(40L, TimeUnit.SECONDS).writeTimeout(40L, TimeUnit.SECONDS).readTimeout(40L, TimeUnit.SECONDS).retryOnConnectionFailure(true).cache(new Cache(cacheDirectory, 80 * 1024 * 1024));

        return builder.build();

    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {


        // Only the exact package name "com.talnoto.com" gets the first host; any other package,
        // such as a suffixed build, uses the second. Converter factories are consulted in the
        // order added, so APIGsonConverterFactory gets first chance before the plain Gson one.
        // Calls subscribe on Schedulers.io(), and interface methods are validated on first use,
        // not here.
        return new Retrofit.Builder()
                .validateEagerly(false)
                .baseUrl(TextUtils.equals(mApplication.getPackageName(), "com.talnoto.com") ? "http://primary.vendor.example:6081/" : "http://secondary.vendor.example:6081/")
                .client(okHttpClient)
                .addConverterFactory(APIGsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
    @Provides
    @Singleton
    ZGAlarmService provideZGalarmService(Retrofit retrofit){
        return retrofit.create(ZGAlarmService.class);
    }


    @Provides
    @Singleton
    MonitorManager provideMonitorManager(Context context){
        return new MonitorManager(context);
    }
}
