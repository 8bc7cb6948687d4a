/*
 * Supplies the EleList contract's Model through EleListModule. The factory keeps the module and a
 * provider of the concrete EleListModel. get fetches that model first and then lets the module
 * expose it under the contract type, with the static helper checking the result for null.
 */
package com.zenvevel.bim.di.module;

import com.zenvevel.bim.mvp.contract.EleListContract;
import com.zenvevel.bim.mvp.model.EleListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EleListModule_ProvideEleListModelFactory implements Factory<EleListContract.Model> {
    private final EleListModule module;
    private final Provider<EleListModel> modelProvider;

    public EleListModule_ProvideEleListModelFactory(EleListModule module,
        Provider<EleListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public EleListContract.Model get() {
        // The model is obtained before the module is called, so a failure inside the model
        // provider surfaces here and the module method never runs.
        return provideEleListModel(module, modelProvider.get());
    }

    public static EleListModule_ProvideEleListModelFactory create(EleListModule module,
        Provider<EleListModel> modelProvider) {
        return new EleListModule_ProvideEleListModelFactory(module, modelProvider);
    }

    public static EleListContract.Model provideEleListModel(EleListModule instance,
        EleListModel model) {
        return Preconditions.checkNotNull(instance.provideEleListModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
