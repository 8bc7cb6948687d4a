/*
 * Sets the mGson and mApplication fields on an existing EviListModel. injectMembers draws both
 * values from providers, while the static helpers accept them directly. EviListModel_Factory uses
 * the static helpers right after it constructs a model.
 */
package com.zenvevel.environmental.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EviListModel_MembersInjector implements MembersInjector<EviListModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public EviListModel_MembersInjector(Provider<Gson> mGsonProvider,
                                        Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<EviListModel> create(Provider<Gson> mGsonProvider,
                                                       Provider<Application> mApplicationProvider) {
        return new EviListModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(EviListModel instance) {
        // Each provider is queried once, Gson first and then Application. Repeating injection
        // replaces both fields with the providers' new results.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * The assignment is direct with no null check, so a null Gson is stored and any prior value is
     * lost.
     */
    public static void injectMGson(EviListModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    /**
     * This works like injectMGson: mApplication is overwritten directly, and a null is stored
     * unchanged.
     */
    public static void injectMApplication(EviListModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
