/*
 * Supplies an AdapterOperator to the dependency graph by asking CommonDeviceAddModule for one and
 * refusing a null result. Both get() and the static helper take this same path.
 */
package com.zenvevel.device.di.module;

import com.zenvevel.device.mvp.ui.adapter.AdapterOperator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonDeviceAddModule_ProvideAdapterOperatorFactory implements Factory<AdapterOperator> {
  /**
   * This module instance is kept for the factory's whole life. Every get() call goes back to it,
   * and the factory caches nothing itself.
   */
  private final CommonDeviceAddModule module;

  public CommonDeviceAddModule_ProvideAdapterOperatorFactory(CommonDeviceAddModule module) {
    this.module = module;
  }

  @Override
  public AdapterOperator get() {
    return provideAdapterOperator(module);
  }

  public static CommonDeviceAddModule_ProvideAdapterOperatorFactory create(
      CommonDeviceAddModule module) {
    return new CommonDeviceAddModule_ProvideAdapterOperatorFactory(module);
  }

  public static AdapterOperator provideAdapterOperator(CommonDeviceAddModule module) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message, so no injection point ever receives null.
    return Preconditions.checkNotNull(module.provideAdapterOperator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
