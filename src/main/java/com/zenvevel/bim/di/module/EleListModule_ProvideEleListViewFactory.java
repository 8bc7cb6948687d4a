/*
 * Returns the EleList contract's View from the stored EleListModule on every get, through a static
 * helper that other wiring code can call with a module directly.
 */
package com.zenvevel.bim.di.module;

import com.zenvevel.bim.mvp.contract.EleListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EleListModule_ProvideEleListViewFactory implements Factory<EleListContract.View> {
    private final EleListModule module;

    public EleListModule_ProvideEleListViewFactory(EleListModule module) {
        this.module = module;
    }

    @Override
    public EleListContract.View get() {
        return provideEleListView(module);
    }

    public static EleListModule_ProvideEleListViewFactory create(EleListModule module) {
        return new EleListModule_ProvideEleListViewFactory(module);
    }

    public static EleListContract.View provideEleListView(EleListModule instance) {
        // If the module returns a null view, this stops with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.provideEleListView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
