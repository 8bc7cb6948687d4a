/*
 * Hands out the HiddenDangerAddContract.View returned by the module's provideHiddenDangerAddView,
 * either through get() or through the static helper, and rejects a null result.
 */
package com.zenvevel.quality.di.module;

import com.zenvevel.quality.mvp.contract.HiddenDangerAddContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HiddenDangerAddModule_ProvideHiddenDangerAddViewFactory implements Factory<HiddenDangerAddContract.View> {
  private final HiddenDangerAddModule module;

  public HiddenDangerAddModule_ProvideHiddenDangerAddViewFactory(HiddenDangerAddModule module) {
    this.module = module;
  }

  @Override
  public HiddenDangerAddContract.View get() {
    return provideHiddenDangerAddView(module);
  }

  public static HiddenDangerAddModule_ProvideHiddenDangerAddViewFactory create(
      HiddenDangerAddModule module) {
    return new HiddenDangerAddModule_ProvideHiddenDangerAddViewFactory(module);
  }

  /**
   * This depends on no other provider, so the result comes only from the module. A null return
   * makes checkNotNull throw a NullPointerException with the message below.
   */
  public static HiddenDangerAddContract.View provideHiddenDangerAddView(HiddenDangerAddModule instance) {
    return Preconditions.checkNotNull(instance.provideHiddenDangerAddView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
