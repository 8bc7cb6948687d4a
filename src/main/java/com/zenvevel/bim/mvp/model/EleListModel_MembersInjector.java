/*
 * Fills an EleListModel's mGson and mApplication fields. Each injectMembers call reads the stored
 * provider for each field once and writes the value through a static setter. EleListModel_Factory
 * uses the same setters, so building through the factory and injecting here set the fields the
 * same way.
 */
package com.zenvevel.bim.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EleListModel_MembersInjector implements MembersInjector<EleListModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public EleListModel_MembersInjector(Provider<Gson> mGsonProvider,
        Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<EleListModel> create(Provider<Gson> mGsonProvider,
        Provider<Application> mApplicationProvider) {
        return new EleListModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(EleListModel instance) {
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(EleListModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(EleListModel instance, Application mApplication) {
        // The field is written directly from this class, so it must not be private in
        // EleListModel.
        instance.mApplication = mApplication;
    }
}
