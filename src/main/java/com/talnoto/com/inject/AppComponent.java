/*
 * Exposes the app-wide singletons built from AppModule: context, event bus, Gson, HTTP client,
 * MonitorManager and the Retrofit alarm service.
 */
package com.talnoto.com.inject;

import android.content.Context;

import com.google.gson.Gson;
import com.hwangjr.rxbus.Bus;
import com.talnoto.com.entity.MonitorManager;
import com.talnoto.com.retrofit.ZGAlarmService;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * Singleton scope gives one shared instance per built component.
 */
@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
    Context context();// 提供App的Context

    Bus globalBus();

    Gson gson();

    OkHttpClient provideOkHttpClient();// 提供http的帮助类

    MonitorManager monitorManager();

    ZGAlarmService zgAlarmService();
}
