/*
 * Produces ready-to-use EleListModel objects in two stages: the constructor receives the
 * repository manager, and EleListModel_MembersInjector's setters then fill the Gson and
 * Application fields. get runs both stages in that order and returns the model. newInstance
 * performs only construction, so a caller using it directly must set the two fields itself.
 */
package com.zenvevel.bim.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EleListModel_Factory implements Factory<EleListModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public EleListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
        Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public EleListModel get() {
        // The Gson and Application fields are set only after this constructor call returns, so the
        // EleListModel constructor cannot use the values from those providers.
        EleListModel instance = newInstance(this.repositoryManagerProvider.get());
        EleListModel_MembersInjector.injectMGson(instance, this.mGsonProvider.get());
        EleListModel_MembersInjector.injectMApplication(instance, this.mApplicationProvider.get());
        return instance;
    }

    public static EleListModel_Factory create(
        Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
        Provider<Application> mApplicationProvider) {
        return new EleListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    public static EleListModel newInstance(IRepositoryManager repositoryManager) {
        return new EleListModel(repositoryManager);
    }
}
