/*
 * Hands out the BimBox contract's View by asking the stored BimBoxModule for it on every get call.
 * The module method takes no arguments, so no other provider is needed.
 */
package com.zenvevel.bim.di.module;

import com.zenvevel.bim.mvp.contract.BimBoxContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BimBoxModule_ProvideBimBoxViewFactory implements Factory<BimBoxContract.View> {
    private final BimBoxModule module;

    public BimBoxModule_ProvideBimBoxViewFactory(BimBoxModule module) {
        this.module = module;
    }

    @Override
    public BimBoxContract.View get() {
        return provideBimBoxView(module);
    }

    public static BimBoxModule_ProvideBimBoxViewFactory create(BimBoxModule module) {
        return new BimBoxModule_ProvideBimBoxViewFactory(module);
    }

    public static BimBoxContract.View provideBimBoxView(BimBoxModule instance) {
        // If the module returns null, this stops with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.provideBimBoxView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
