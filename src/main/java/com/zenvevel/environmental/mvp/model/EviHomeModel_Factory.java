/*
 * Builds an EviHomeModel in two stages. The constructor takes the repository manager, and then
 * Gson and Application are set as fields through EviHomeModel_MembersInjector's static helpers.
 * get() repeats the whole sequence each time, so every call yields a new model whose three
 * dependencies come from the providers held since construction.
 */
package com.zenvevel.environmental.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EviHomeModel_Factory implements Factory<EviHomeModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public EviHomeModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
                                Provider<Gson> mGsonProvider,
                                Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public EviHomeModel get() {
        // Field injection can only follow construction because the fields belong to the new
        // instance. Until both inject calls below finish, mGson and mApplication hold their
        // default values.
        EviHomeModel instance = newInstance(repositoryManagerProvider.get());
        EviHomeModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        EviHomeModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static EviHomeModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
                                              Provider<Gson> mGsonProvider,
                                              Provider<Application> mApplicationProvider) {
        return new EviHomeModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * This builds the model with only the repository manager. A caller using it directly must
     * still set mGson and mApplication itself.
     */
    public static EviHomeModel newInstance(IRepositoryManager repositoryManager) {
        return new EviHomeModel(repositoryManager);
    }
}
