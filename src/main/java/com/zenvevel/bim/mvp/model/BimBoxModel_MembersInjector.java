/*
 * Sets the two field-injected members of a BimBoxModel, its Gson and its Application.
 * injectMembers pulls one value from each stored provider and writes it through the static
 * setters. BimBoxModel_Factory calls the same setters right after construction, so both paths
 * leave the fields in the same state.
 */
package com.zenvevel.bim.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BimBoxModel_MembersInjector implements MembersInjector<BimBoxModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public BimBoxModel_MembersInjector(Provider<Gson> mGsonProvider,
        Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<BimBoxModel> create(Provider<Gson> mGsonProvider,
        Provider<Application> mApplicationProvider) {
        return new BimBoxModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(BimBoxModel instance) {
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(BimBoxModel instance, Gson mGson) {
        // This is a plain assignment with no null check, so whatever value is passed, null
        // included, is stored as is.
        instance.mGson = mGson;
    }

    public static void injectMApplication(BimBoxModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
