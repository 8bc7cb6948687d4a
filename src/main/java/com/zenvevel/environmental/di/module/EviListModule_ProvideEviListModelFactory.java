/*
 * Supplies an EviListContract.Model by getting an EviListModel from its provider and passing it to
 * the module's provideEviListModel method. The module's result is checked for null before it is
 * returned. Both the module and the provider are stored at construction and used on each get().
 */
package com.zenvevel.environmental.di.module;

import com.zenvevel.environmental.mvp.contract.EviListContract;
import com.zenvevel.environmental.mvp.model.EviListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EviListModule_ProvideEviListModelFactory implements Factory<EviListContract.Model> {
    private final EviListModule module;

    private final Provider<EviListModel> modelProvider;

    public EviListModule_ProvideEviListModelFactory(EviListModule module,
                                                    Provider<EviListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public EviListContract.Model get() {
        // The model is requested from modelProvider on every call. Whether callers share one model
        // depends on that provider's scoping.
        return provideEviListModel(module, modelProvider.get());
    }

    public static EviListModule_ProvideEviListModelFactory create(EviListModule module,
                                                                  Provider<EviListModel> modelProvider) {
        return new EviListModule_ProvideEviListModelFactory(module, modelProvider);
    }

    /**
     * This static form is for callers that already hold a model. A null result from the module
     * becomes a NullPointerException with the given message.
     */
    public static EviListContract.Model provideEviListModel(EviListModule instance,
                                                            EviListModel model) {
        return Preconditions.checkNotNull(instance.provideEviListModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
