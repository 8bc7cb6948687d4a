/*
 * Builds BeamBridgeSelectModel instances for Dagger: get() constructs the model with an
 * IRepositoryManager from one provider, then sets its mGson and mApplication fields through the
 * static helpers of BeamBridgeSelectModel_MembersInjector. Every get() call creates a new model
 * and asks each of the three providers again, so whether models share a Gson or Application
 * depends only on how those providers are bound.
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
public final class BeamBridgeSelectModel_Factory implements Factory<BeamBridgeSelectModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public BeamBridgeSelectModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
                                         Provider<Gson> mGsonProvider,
                                         Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public BeamBridgeSelectModel get() {
        // Construction has to come first because the two field writes below need an existing
        // instance to assign into.
        BeamBridgeSelectModel instance =
                new BeamBridgeSelectModel(repositoryManagerProvider.get());
        BeamBridgeSelectModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        BeamBridgeSelectModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    // Only wraps the given providers; none of them is called until get() runs.
    public static BeamBridgeSelectModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new BeamBridgeSelectModel_Factory(
                repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    // Builds the model from the repository manager alone; this method does not set mGson or
    // mApplication, so a caller that needs them has to inject them afterwards.
    public static BeamBridgeSelectModel newInstance(IRepositoryManager repositoryManager) {
        return new BeamBridgeSelectModel(repositoryManager);
    }
}
