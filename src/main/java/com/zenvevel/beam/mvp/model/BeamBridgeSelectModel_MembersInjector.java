/*
 * Fills the mGson and mApplication fields of a BeamBridgeSelectModel that already exists.
 * injectMembers pulls one value from each stored provider and hands it to the static setters,
 * which BeamBridgeSelectModel_Factory also calls directly after construction. The setters assign
 * the fields directly, so those fields cannot be private to the model.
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
public final class BeamBridgeSelectModel_MembersInjector implements MembersInjector<BeamBridgeSelectModel> {
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public BeamBridgeSelectModel_MembersInjector(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<BeamBridgeSelectModel> create(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new BeamBridgeSelectModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(BeamBridgeSelectModel instance) {
        // Gson is written before Application; every call asks the providers again, so injecting
        // the same model twice can replace both fields.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(BeamBridgeSelectModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(BeamBridgeSelectModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
