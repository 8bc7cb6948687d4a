/*
 * Creates BeamMainModel objects: get() calls the constructor with the IRepositoryManager from its
 * provider, then writes mGson and mApplication through BeamMainModel_MembersInjector's static
 * setters. The three providers are kept as passed in, and each get() returns a new model built
 * from fresh provider lookups.
 */
package com.zenvevel.beam.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BeamMainModel_Factory implements Factory<BeamMainModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public BeamMainModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
                                 Provider<Gson> mGsonProvider,
                                 Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public BeamMainModel get() {
        // Only the repository manager goes through the constructor, so the constructor runs before
        // Gson and Application are assigned and cannot read them from these providers.
        BeamMainModel instance = new BeamMainModel(repositoryManagerProvider.get());
        BeamMainModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        BeamMainModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    // Stores the providers without calling any of them.
    public static BeamMainModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new BeamMainModel_Factory(
                repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    // Returns a model with only the constructor argument applied; mGson and mApplication are not
    // set here.
    public static BeamMainModel newInstance(IRepositoryManager repositoryManager) {
        return new BeamMainModel(repositoryManager);
    }
}
