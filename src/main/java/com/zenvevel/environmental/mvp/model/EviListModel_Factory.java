/*
 * Builds an EviListModel in two stages. It first constructs the model with the repository manager,
 * then sets Gson and Application on it through EviListModel_MembersInjector's static helpers. Each
 * get() runs this sequence again, so every call returns a new model built from the three providers
 * stored at construction.
 */
package com.zenvevel.environmental.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EviListModel_Factory implements Factory<EviListModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public EviListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
                                Provider<Gson> mGsonProvider,
                                Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public EviListModel get() {
        // Construction has to come first because the two field setters need the instance. Between
        // these steps, mGson and mApplication still hold their default values.
        EviListModel instance = newInstance(repositoryManagerProvider.get());
        EviListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        EviListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static EviListModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
                                              Provider<Gson> mGsonProvider,
                                              Provider<Application> mApplicationProvider) {
        return new EviListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * This yields a model with only the repository manager supplied. Its mGson and mApplication
     * fields stay unset unless the caller injects them afterwards.
     */
    public static EviListModel newInstance(IRepositoryManager repositoryManager) {
        return new EviListModel(repositoryManager);
    }
}
