/*
 * Assigns the mGson and mApplication fields of an existing BeamMainModel. injectMembers takes one
 * value from each provider and passes it to the static setters; BeamMainModel_Factory calls the
 * same setters right after construction. Both setters are plain field writes without null checks,
 * so a null from a provider ends up in the field.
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
public final class BeamMainModel_MembersInjector implements MembersInjector<BeamMainModel> {
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public BeamMainModel_MembersInjector(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<BeamMainModel> create(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new BeamMainModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(BeamMainModel instance) {
        // Gson first, then Application, the same order the factory uses; values are fetched anew
        // on each call.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(BeamMainModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(BeamMainModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
