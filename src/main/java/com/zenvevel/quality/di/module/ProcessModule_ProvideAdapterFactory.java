/*
 * Supplies an AdapterProcess from the module's provideAdapter, through get() or the static helper,
 * and rejects null.
 */
package com.zenvevel.quality.di.module;

import com.zenvevel.quality.mvp.ui.adapter.AdapterProcess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProcessModule_ProvideAdapterFactory implements Factory<AdapterProcess> {
  private final ProcessModule module;

  public ProcessModule_ProvideAdapterFactory(ProcessModule module) {
    this.module = module;
  }

  @Override
  public AdapterProcess get() {
    return provideAdapter(module);
  }

  public static ProcessModule_ProvideAdapterFactory create(ProcessModule module) {
    return new ProcessModule_ProvideAdapterFactory(module);
  }

  /**
   * The module method is invoked on every call, so whether adapters are shared depends on the
   * module's own code.
   */
  public static AdapterProcess provideAdapter(ProcessModule instance) {
    return Preconditions.checkNotNull(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
