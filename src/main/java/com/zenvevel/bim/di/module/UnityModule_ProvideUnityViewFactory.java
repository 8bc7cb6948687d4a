/*
 * Supplies the Unity contract's View by calling UnityModule.provideUnityView each time get runs,
 * with no other inputs.
 */
package com.zenvevel.bim.di.module;

import com.zenvevel.bim.mvp.contract.UnityContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnityModule_ProvideUnityViewFactory implements Factory<UnityContract.View> {
    private final UnityModule module;

    public UnityModule_ProvideUnityViewFactory(UnityModule module) {
        this.module = module;
    }

    @Override
    public UnityContract.View get() {
        return provideUnityView(module);
    }

    public static UnityModule_ProvideUnityViewFactory create(UnityModule module) {
        return new UnityModule_ProvideUnityViewFactory(module);
    }

    public static UnityContract.View provideUnityView(UnityModule instance) {
        // A null view is rejected with a NullPointerException carrying this message rather than
        // passed on.
        return Preconditions.checkNotNull(instance.provideUnityView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
