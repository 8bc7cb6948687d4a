/*
 * Supplies an EviListContract.View by calling provideEviListView on the module stored at
 * construction, and refuses a null result.
 */
package com.zenvevel.environmental.di.module;

import com.zenvevel.environmental.mvp.contract.EviListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EviListModule_ProvideEviListViewFactory implements Factory<EviListContract.View> {
  private final EviListModule module;

  public EviListModule_ProvideEviListViewFactory(EviListModule module) {
    this.module = module;
  }

  @Override
  public EviListContract.View get() {
    // There is no caching here, so each get() returns whatever the module hands back on that call.
    return provideEviListView(module);
  }

  public static EviListModule_ProvideEviListViewFactory create(EviListModule module) {
    return new EviListModule_ProvideEviListViewFactory(module);
  }

  /**
   * If the module returns null, checkNotNull throws a NullPointerException with this message
   * instead of returning it.
   */
  public static EviListContract.View provideEviListView(EviListModule instance) {
    return Preconditions.checkNotNull(instance.provideEviListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
