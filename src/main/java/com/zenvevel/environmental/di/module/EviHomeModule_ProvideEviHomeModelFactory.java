/*
 * Supplies an EviHomeContract.Model by first getting an EviHomeModel from its provider and then
 * passing it to the module's provideEviHomeModel method. The module's result is checked for null
 * before it is returned. The module and the provider are fixed at construction and reused on every
 * get().
 */
package com.zenvevel.environmental.di.module;

import com.zenvevel.environmental.mvp.contract.EviHomeContract;
import com.zenvevel.environmental.mvp.model.EviHomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EviHomeModule_ProvideEviHomeModelFactory implements Factory<EviHomeContract.Model> {
    private final EviHomeModule module;

    private final Provider<EviHomeModel> modelProvider;

    public EviHomeModule_ProvideEviHomeModelFactory(EviHomeModule module,
                                                    Provider<EviHomeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public EviHomeContract.Model get() {
        // Every get() asks modelProvider for a model anew. Whether that model is new or shared
        // depends only on how the provider is scoped.
        return provideEviHomeModel(module, modelProvider.get());
    }

    public static EviHomeModule_ProvideEviHomeModelFactory create(EviHomeModule module,
                                                                  Provider<EviHomeModel> modelProvider) {
        return new EviHomeModule_ProvideEviHomeModelFactory(module, modelProvider);
    }

    /**
     * This static form lets a caller that already holds a model skip the provider. If the module
     * returns null, checkNotNull throws a NullPointerException with the given message instead of
     * passing null on.
     */
    public static EviHomeContract.Model provideEviHomeModel(EviHomeModule instance,
                                                            EviHomeModel model) {
        return Preconditions.checkNotNull(instance.provideEviHomeModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
