/*
 * Produces the BimBox contract's Model by delegating to BimBoxModule.provideBimBoxModel. get first
 * obtains a concrete BimBoxModel from its provider, then passes it with the stored module to the
 * static helper, which calls the module and rejects a null result.
 */
package com.zenvevel.bim.di.module;

import com.zenvevel.bim.mvp.contract.BimBoxContract;
import com.zenvevel.bim.mvp.model.BimBoxModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BimBoxModule_ProvideBimBoxModelFactory implements Factory<BimBoxContract.Model> {
    private final BimBoxModule module;
    private final Provider<BimBoxModel> modelProvider;
    public BimBoxModule_ProvideBimBoxModelFactory(BimBoxModule module, Provider<BimBoxModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public BimBoxContract.Model get() {
        return provideBimBoxModel(module, modelProvider.get());
    }

    public static BimBoxModule_ProvideBimBoxModelFactory create(BimBoxModule module,
        Provider<BimBoxModel> modelProvider) {
        return new BimBoxModule_ProvideBimBoxModelFactory(module, modelProvider);
    }

    public static BimBoxContract.Model provideBimBoxModel(BimBoxModule instance,
        BimBoxModel model) {
        // If the module returns null, this throws a NullPointerException with this message instead
        // of returning it, because the binding is not marked @Nullable.
        return Preconditions.checkNotNull(instance.provideBimBoxModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
