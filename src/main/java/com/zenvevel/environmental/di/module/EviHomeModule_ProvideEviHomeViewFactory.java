/*
 * Supplies an EviHomeContract.View by calling provideEviHomeView on the module held since
 * construction, and refuses a null result.
 */
package com.zenvevel.environmental.di.module;

import com.zenvevel.environmental.mvp.contract.EviHomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EviHomeModule_ProvideEviHomeViewFactory implements Factory<EviHomeContract.View> {
  private final EviHomeModule module;

  public EviHomeModule_ProvideEviHomeViewFactory(EviHomeModule module) {
    this.module = module;
  }

  @Override
  public EviHomeContract.View get() {
    // No provider is involved, so each call yields exactly what the module returns at that moment.
    return provideEviHomeView(module);
  }

  public static EviHomeModule_ProvideEviHomeViewFactory create(EviHomeModule module) {
    return new EviHomeModule_ProvideEviHomeViewFactory(module);
  }

  /**
   * A null from the module raises a NullPointerException carrying the message below, rather than
   * returning null.
   */
  public static EviHomeContract.View provideEviHomeView(EviHomeModule instance) {
    return Preconditions.checkNotNull(instance.provideEviHomeView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
