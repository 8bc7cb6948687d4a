/*
 * Supplies MonthBeamModel instances: get() passes the IRepositoryManager from its provider to the
 * constructor and then sets mGson and mApplication through the static setters of
 * MonthBeamModel_MembersInjector. Nothing is cached between calls, so each get() builds a new
 * model and queries all three providers again.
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
public final class MonthBeamModel_Factory implements Factory<MonthBeamModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public MonthBeamModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
                                  Provider<Gson> mGsonProvider,
                                  Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public MonthBeamModel get() {
        // The constructor receives only the repository manager; Gson and Application are assigned
        // afterwards, so they are not yet set from these providers while the constructor runs.
        MonthBeamModel instance = new MonthBeamModel(repositoryManagerProvider.get());
        MonthBeamModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        MonthBeamModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    // Keeps the providers as given; no value is fetched until get().
    public static MonthBeamModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new MonthBeamModel_Factory(
                repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    // Skips field injection, so the returned model has not received mGson or mApplication from
    // this method.
    public static MonthBeamModel newInstance(IRepositoryManager repositoryManager) {
        return new MonthBeamModel(repositoryManager);
    }
}
