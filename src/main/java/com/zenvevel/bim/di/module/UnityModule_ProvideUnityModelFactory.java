/*
 * Builds the Unity contract's Model. get takes a concrete UnityModel from the stored provider and
 * passes it, with the UnityModule, to provideUnityModel, whose result must not be null.
 */
package com.zenvevel.bim.di.module;

import com.zenvevel.bim.mvp.contract.UnityContract;
import com.zenvevel.bim.mvp.model.UnityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnityModule_ProvideUnityModelFactory implements Factory<UnityContract.Model> {
    private final UnityModule module;
    private final Provider<UnityModel> modelProvider;

    public UnityModule_ProvideUnityModelFactory(UnityModule module,
        Provider<UnityModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public UnityContract.Model get() {
        // The constructor and create only store their arguments; no provider is queried until get
        // runs.
        return provideUnityModel(module, modelProvider.get());
    }

    public static UnityModule_ProvideUnityModelFactory create(UnityModule module,
        Provider<UnityModel> modelProvider) {
        return new UnityModule_ProvideUnityModelFactory(module, modelProvider);
    }

    public static UnityContract.Model provideUnityModel(UnityModule instance, UnityModel model) {
        return Preconditions.checkNotNull(instance.provideUnityModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
