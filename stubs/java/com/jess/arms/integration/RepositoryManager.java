/** Stand-in for MVPArms (com.jess.arms): builds OkHttp, Retrofit and the app's Retrofit services, written from the app's calls. */
package com.jess.arms.integration;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.log.RequestInterceptor;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services on one OkHttpClient. The client carries a {@link RequestInterceptor} (the configured
 * GlobalHttpHandler and log level), then the app's OkhttpConfiguration runs; Retrofit gets the base URL and
 * client, then the app's RetrofitConfiguration, then RxJava2CallAdapterFactory (calls run on the caller's
 * schedulers) and GsonConverterFactory with the app's Gson.
 * <p>
 * Base URL: the Java system property {@code g360.baseurl}, when set, wins over the URL the ConfigModules
 * gave to {@code GlobalConfigModule.Builder.baseurl} (so runs and tests can point the app at a local
 * server, e.g. {@code -Dg360.baseurl=http://127.0.0.1:8080/}). It is read on every
 * {@link #obtainRetrofitService} call; when it changes, Retrofit and the services are built anew.
 * A missing trailing "/" is added.
 */
public class RepositoryManager implements IRepositoryManager {
    public static final String BASE_URL_PROPERTY = "g360.baseurl";

    private final Application application;
    private final GlobalConfigModule config;
    private final Gson gson;
    private OkHttpClient client;
    private Retrofit retrofit;
    private String retrofitBaseUrl;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public RepositoryManager(Application application, GlobalConfigModule config, Gson gson) {
        this.application = application;
        this.config = config;
        this.gson = gson;
    }

    /** The base URL in effect: the system property g360.baseurl, else the configured one. */
    public String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) url = config.getBaseUrl();
        if (url == null || url.trim().isEmpty()) {
            throw new IllegalStateException("No base URL: set GlobalConfigModule.Builder.baseurl or -D" + BASE_URL_PROPERTY);
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            // Added as an application interceptor, so it sees each call once and not redirects or
            // retries, unlike MVPArms, which adds it as a network interceptor.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new RequestInterceptor(config.getPrintHttpLogLevel(), config.getGlobalHttpHandler()));
            if (config.getOkhttpConfiguration() != null) config.getOkhttpConfiguration().configOkhttp(application, builder);
            client = builder.build();
        }
        return client;
    }

    public synchronized Retrofit getRetrofit() {
        String url = getBaseUrl();
        if (retrofit == null || !url.equals(retrofitBaseUrl)) {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(url).client(getOkHttpClient());
            if (config.getRetrofitConfiguration() != null) config.getRetrofitConfiguration().configRetrofit(application, builder);
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson));
            retrofit = builder.build();
            retrofitBaseUrl = url;
            services.clear();
        }
        return retrofit;
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Retrofit current = getRetrofit();
        Object cached = services.get(service);
        if (cached == null) {
            cached = current.create(service);
            services.put(service, cached);
        }
        return service.cast(cached);
    }
}
