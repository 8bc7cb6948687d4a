/** Stand-in for MVPArms (com.jess.arms): the options the ConfigModules set in applyOptions, written from the app's calls. */
package com.jess.arms.di.module;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.RequestInterceptor;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * Options collected from every ConfigModule's applyOptions. The Retrofit base URL given with
 * {@link Builder#baseurl(String)} can be replaced at run time by the Java system property
 * {@code g360.baseurl} (see {@link com.jess.arms.integration.RepositoryManager}).
 */
public final class GlobalConfigModule {
    private final String baseUrl;
    private final RequestInterceptor.Level printHttpLogLevel;
    private final GlobalHttpHandler globalHttpHandler;
    private final ResponseErrorListener responseErrorListener;
    private final AppModule.GsonConfiguration gsonConfiguration;
    private final ClientModule.RetrofitConfiguration retrofitConfiguration;
    private final ClientModule.OkhttpConfiguration okhttpConfiguration;
    private final ClientModule.RxCacheConfiguration rxCacheConfiguration;

    private GlobalConfigModule(Builder b) {
        baseUrl = b.baseUrl;
        printHttpLogLevel = b.printHttpLogLevel == null ? RequestInterceptor.Level.ALL : b.printHttpLogLevel;
        globalHttpHandler = b.globalHttpHandler;
        responseErrorListener = b.responseErrorListener;
        gsonConfiguration = b.gsonConfiguration;
        retrofitConfiguration = b.retrofitConfiguration;
        okhttpConfiguration = b.okhttpConfiguration;
        rxCacheConfiguration = b.rxCacheConfiguration;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The configured base URL (the system property is applied by RepositoryManager, not here). */
    public String getBaseUrl() { return baseUrl; }
    public RequestInterceptor.Level getPrintHttpLogLevel() { return printHttpLogLevel; }
    public GlobalHttpHandler getGlobalHttpHandler() { return globalHttpHandler; }
    public ResponseErrorListener getResponseErrorListener() { return responseErrorListener; }
    public AppModule.GsonConfiguration getGsonConfiguration() { return gsonConfiguration; }
    public ClientModule.RetrofitConfiguration getRetrofitConfiguration() { return retrofitConfiguration; }
    public ClientModule.OkhttpConfiguration getOkhttpConfiguration() { return okhttpConfiguration; }
    public ClientModule.RxCacheConfiguration getRxCacheConfiguration() { return rxCacheConfiguration; }

    /** Each setter returns the builder; a later call replaces an earlier one (also across ConfigModules). */
    public static final class Builder {
        private String baseUrl;
        private RequestInterceptor.Level printHttpLogLevel;
        private GlobalHttpHandler globalHttpHandler;
        private ResponseErrorListener responseErrorListener;
        private AppModule.GsonConfiguration gsonConfiguration;
        private ClientModule.RetrofitConfiguration retrofitConfiguration;
        private ClientModule.OkhttpConfiguration okhttpConfiguration;
        private ClientModule.RxCacheConfiguration rxCacheConfiguration;

        public Builder() {
        }

        public Builder baseurl(String baseUrl) {
            // MVPArms throws a NullPointerException here for an empty base URL and parses it into
            // an HttpUrl; this stub stores the string as given, unchecked.
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            this.printHttpLogLevel = level;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.globalHttpHandler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(AppModule.GsonConfiguration configuration) {
            this.gsonConfiguration = configuration;
            return this;
        }

        public Builder retrofitConfiguration(ClientModule.RetrofitConfiguration configuration) {
            this.retrofitConfiguration = configuration;
            return this;
        }

        public Builder okhttpConfiguration(ClientModule.OkhttpConfiguration configuration) {
            this.okhttpConfiguration = configuration;
            return this;
        }

        public Builder rxCacheConfiguration(ClientModule.RxCacheConfiguration configuration) {
            this.rxCacheConfiguration = configuration;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
