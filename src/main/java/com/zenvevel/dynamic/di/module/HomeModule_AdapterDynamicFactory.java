/*
 * Provides an AdapterDynamic from HomeModule's factory method, rejecting null. Every get() call
 * goes back to the module.
 */
package com.zenvevel.dynamic.di.module;

import com.zenvevel.dynamic.mvp.ui.adapter.AdapterDynamic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_AdapterDynamicFactory implements Factory<AdapterDynamic> {
  private final HomeModule module;

  public HomeModule_AdapterDynamicFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public AdapterDynamic get() {
    return adapterDynamic(module);
  }

  public static HomeModule_AdapterDynamicFactory create(HomeModule module) {
    return new HomeModule_AdapterDynamicFactory(module);
  }

  public static AdapterDynamic adapterDynamic(HomeModule module) {
    // A null return from the module is turned into a NullPointerException with this message,
    // thrown at provision time.
    return Preconditions.checkNotNull(module.adapterDynamic(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
