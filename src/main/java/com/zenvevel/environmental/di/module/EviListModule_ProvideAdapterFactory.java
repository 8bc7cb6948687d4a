/*
 * Supplies an EviAdapter by calling the module's provideAdapter method, with a null result
 * rejected.
 */
package com.zenvevel.environmental.di.module;

import com.zenvevel.environmental.mvp.ui.adapter.EviAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EviListModule_ProvideAdapterFactory implements Factory<EviAdapter> {
  private final EviListModule module;

  public EviListModule_ProvideAdapterFactory(EviListModule module) {
    this.module = module;
  }

  @Override
  public EviAdapter get() {
    // The module is asked again on each get(). Any reuse of one adapter has to come from the
    // module or from scoping around this factory.
    return provideAdapter(module);
  }

  public static EviListModule_ProvideAdapterFactory create(EviListModule module) {
    return new EviListModule_ProvideAdapterFactory(module);
  }

  /**
   * If provideAdapter returns null, checkNotNull throws a NullPointerException with this message.
   */
  public static EviAdapter provideAdapter(EviListModule instance) {
    return Preconditions.checkNotNull(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
