/*
 * Supplies the LaunchContract.View binding by calling provideLaunchView on the stored LaunchModule
 * each time get() runs. A null result is rejected with a NullPointerException.
 */
package com.zenvevel.g360.di.module;

import com.zenvevel.g360.mvp.contract.LaunchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LaunchModule_ProvideLaunchViewFactory implements Factory<LaunchContract.View> {
  private final LaunchModule module;

  public LaunchModule_ProvideLaunchViewFactory(LaunchModule module) {
    this.module = module;
  }

  @Override
  public LaunchContract.View get() {
    return provideLaunchView(module);
  }

  public static LaunchModule_ProvideLaunchViewFactory create(LaunchModule module) {
    return new LaunchModule_ProvideLaunchViewFactory(module);
  }

  public static LaunchContract.View provideLaunchView(LaunchModule module) {
    // The module method takes no arguments, so the view comes only from state held by the module.
    return Preconditions.checkNotNull(module.provideLaunchView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
