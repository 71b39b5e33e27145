/*
 * Builds the OkHttp client that RxHttp uses, with a cookie store kept in files under the external
 * cache directory and 10-second connect, read and write timeouts. It then turns on RxHttp debug
 * logging and sets a disk cache that is read when a network request fails.
 */
package com.zentanix.resume.master.utils;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.param.RxHttp;

import okhttp3.OkHttpClient;

public class AppInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void initHttp(Application application) {
        File cookieDir = new File(application.getExternalCacheDir(), "RxHttpCookie");

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new rxhttp.wrapper.cookie.CookieStore(cookieDir))
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build();

        RxHttp.init(okHttpClient);       //设置OkHttpClient
        RxHttp.setDebug(true, true);

        //设置网络缓存
        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        rxhttp.RxHttpPlugins.setCache(cacheDir, 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        // Requests that differ only in a "time" parameter map to the same cache entry.
        rxhttp.RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
