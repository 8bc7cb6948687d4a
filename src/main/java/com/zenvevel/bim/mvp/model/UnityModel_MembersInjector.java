/*
 * Injects the Gson and Application members of a UnityModel. The constructor or create captures one
 * provider for each. injectMembers reads both and assigns them, mGson first, through the static
 * setters that UnityModel_Factory also calls after building a model.
 */
package com.zenvevel.bim.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnityModel_MembersInjector implements MembersInjector<UnityModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public UnityModel_MembersInjector(Provider<Gson> mGsonProvider,
        Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<UnityModel> create(Provider<Gson> mGsonProvider,
        Provider<Application> mApplicationProvider) {
        return new UnityModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(UnityModel instance) {
        // Both providers are read on every call, so injecting the same model twice overwrites the
        // fields with whatever the providers return at that time.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(UnityModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(UnityModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
