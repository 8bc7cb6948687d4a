/** Stand-in for MVPArms (com.jess.arms): holder of the network configuration hooks, written from the app's calls. */
package com.jess.arms.di.module;

import android.content.Context;

import io.rx_cache2.internal.RxCache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ClientModule {
    private ClientModule() {
    }

    /** Adjusts the Retrofit builder (base URL and client are already set). */
    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    /** Adjusts the OkHttp builder (the request interceptor is already added). */
    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    /** Kept for the app's configuration; no cache service is built, so its result is not used. */
    public interface RxCacheConfiguration {
        RxCache configRxCache(Context context, RxCache.Builder builder);
    }
}
