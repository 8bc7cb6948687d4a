/*
 * Supplies an AdapterDanger from the module's provideAdapter, through get() or the static helper,
 * and refuses a null result.
 */
package com.zenvevel.quality.di.module;

import com.zenvevel.quality.mvp.ui.adapter.AdapterDanger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HiddenDangerModule_ProvideAdapterFactory implements Factory<AdapterDanger> {
  private final HiddenDangerModule module;

  public HiddenDangerModule_ProvideAdapterFactory(HiddenDangerModule module) {
    this.module = module;
  }

  @Override
  public AdapterDanger get() {
    return provideAdapter(module);
  }

  public static HiddenDangerModule_ProvideAdapterFactory create(HiddenDangerModule module) {
    return new HiddenDangerModule_ProvideAdapterFactory(module);
  }

  /**
   * The module method runs again on every call, so whether a new adapter is created each time is
   * up to the module.
   */
  public static AdapterDanger provideAdapter(HiddenDangerModule instance) {
    return Preconditions.checkNotNull(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
