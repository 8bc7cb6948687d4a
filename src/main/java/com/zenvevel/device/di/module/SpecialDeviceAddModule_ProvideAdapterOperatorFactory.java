/*
 * Supplies an AdapterOperator to the dependency graph by asking SpecialDeviceAddModule for one and
 * refusing a null result. Both get() and the static helper take this same path.
 */
package com.zenvevel.device.di.module;

import com.zenvevel.device.mvp.ui.adapter.AdapterOperator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpecialDeviceAddModule_ProvideAdapterOperatorFactory implements Factory<AdapterOperator> {
  /**
   * This module instance is kept for the factory's whole life. Every get() call goes back to it,
   * and the factory caches nothing itself.
   */
  private final SpecialDeviceAddModule module;

  public SpecialDeviceAddModule_ProvideAdapterOperatorFactory(SpecialDeviceAddModule module) {
    this.module = module;
  }

  @Override
  public AdapterOperator get() {
    return provideAdapterOperator(module);
  }

  public static SpecialDeviceAddModule_ProvideAdapterOperatorFactory create(
      SpecialDeviceAddModule module) {
    return new SpecialDeviceAddModule_ProvideAdapterOperatorFactory(module);
  }

  public static AdapterOperator provideAdapterOperator(SpecialDeviceAddModule module) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message, so no consumer of this binding ever sees null.
    return Preconditions.checkNotNull(module.provideAdapterOperator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
