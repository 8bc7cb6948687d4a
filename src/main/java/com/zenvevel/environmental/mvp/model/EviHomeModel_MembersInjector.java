/*
 * Sets the mGson and mApplication fields on an existing EviHomeModel. injectMembers pulls each
 * value from its provider, while the static helpers take the values directly. EviHomeModel_Factory
 * calls these static helpers right after constructing a model.
 */
package com.zenvevel.environmental.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EviHomeModel_MembersInjector implements MembersInjector<EviHomeModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public EviHomeModel_MembersInjector(Provider<Gson> mGsonProvider,
                                        Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<EviHomeModel> create(Provider<Gson> mGsonProvider,
                                                       Provider<Application> mApplicationProvider) {
        return new EviHomeModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(EviHomeModel instance) {
        // Gson is set before Application, each from one get() call. Running injectMembers again
        // overwrites both fields with fresh provider results.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * This is a plain field assignment with no check, so a null Gson is stored as is and replaces
     * any earlier value.
     */
    public static void injectMGson(EviHomeModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    /**
     * This works like injectMGson: it does a direct overwrite of mApplication with no null check.
     */
    public static void injectMApplication(EviHomeModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
