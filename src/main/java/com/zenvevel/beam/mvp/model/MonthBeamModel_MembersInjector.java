/*
 * Sets the mGson and mApplication fields of a MonthBeamModel after it has been constructed.
 * injectMembers reads one value from each stored provider and passes it to the matching static
 * setter, and MonthBeamModel_Factory reuses those setters directly in its get(). A provider
 * returning null leaves the corresponding field null, since the setters do no checking.
 */
package com.zenvevel.beam.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MonthBeamModel_MembersInjector implements MembersInjector<MonthBeamModel> {
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public MonthBeamModel_MembersInjector(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<MonthBeamModel> create(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new MonthBeamModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(MonthBeamModel instance) {
        // Writes Gson before Application; a second call asks both providers again and overwrites
        // both fields.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(MonthBeamModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(MonthBeamModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
