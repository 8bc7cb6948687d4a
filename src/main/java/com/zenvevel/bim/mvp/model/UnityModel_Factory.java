/*
 * Turns a repository manager, a Gson and an Application into a UnityModel. Only the repository
 * manager reaches the constructor; get then stores the Gson and Application on the new object
 * through UnityModel_MembersInjector's setters before returning it. create only stores the three
 * providers, and newInstance skips the field step.
 */
package com.zenvevel.bim.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnityModel_Factory implements Factory<UnityModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public UnityModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
        Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public UnityModel get() {
        // The object must exist before its fields can be set, so the repository manager is
        // requested first, then the Gson, then the Application.
        UnityModel instance = newInstance(this.repositoryManagerProvider.get());
        UnityModel_MembersInjector.injectMGson(instance, this.mGsonProvider.get());
        UnityModel_MembersInjector.injectMApplication(instance, this.mApplicationProvider.get());
        return instance;
    }

    public static UnityModel_Factory create(
        Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
        Provider<Application> mApplicationProvider) {
        return new UnityModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    public static UnityModel newInstance(IRepositoryManager repositoryManager) {
        return new UnityModel(repositoryManager);
    }
}
