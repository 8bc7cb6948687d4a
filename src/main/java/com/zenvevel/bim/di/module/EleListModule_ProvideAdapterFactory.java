/*
 * Gives out the AdapterEle list adapter from EleListModule. Each get calls the module's
 * provideAdapter through the static helper and needs no other dependencies.
 */
package com.zenvevel.bim.di.module;

import com.zenvevel.bim.mvp.ui.adapter.AdapterEle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EleListModule_ProvideAdapterFactory implements Factory<AdapterEle> {
    private final EleListModule module;

    public EleListModule_ProvideAdapterFactory(EleListModule module) {
        this.module = module;
    }

    @Override
    public AdapterEle get() {
        return provideAdapter(module);
    }

    public static EleListModule_ProvideAdapterFactory create(EleListModule module) {
        return new EleListModule_ProvideAdapterFactory(module);
    }

    public static AdapterEle provideAdapter(EleListModule instance) {
        // Whether each call yields a new adapter is up to the module; a null return is turned into
        // a NullPointerException here.
        return Preconditions.checkNotNull(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
