/*
 * Creates a fully set-up BimBoxModel. The constructor takes the repository manager, while Gson and
 * the Application are field-injected afterwards through BimBoxModel_MembersInjector's static
 * setters. get performs the steps in order: build, then fill mGson, then fill mApplication.
 * newInstance covers only the constructor step and leaves those two fields unset.
 */
package com.zenvevel.bim.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BimBoxModel_Factory implements Factory<BimBoxModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public BimBoxModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
        Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public BimBoxModel get() {
        // Each get call asks all three providers again, and newInstance always constructs a new
        // BimBoxModel, so every call returns a distinct object.
        BimBoxModel instance = newInstance(this.repositoryManagerProvider.get());
        BimBoxModel_MembersInjector.injectMGson(instance, this.mGsonProvider.get());
        BimBoxModel_MembersInjector.injectMApplication(instance, this.mApplicationProvider.get());
        return instance;
    }

    public static BimBoxModel_Factory create(
        Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
        Provider<Application> mApplicationProvider) {
        return new BimBoxModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    public static BimBoxModel newInstance(IRepositoryManager repositoryManager) {
        return new BimBoxModel(repositoryManager);
    }
}
