/*
 * Hands out the HiddenDangerContract.View returned by the module's provideHiddenDangerView,
 * through get() or the static helper, and fails on null.
 */
package com.zenvevel.quality.di.module;

import com.zenvevel.quality.mvp.contract.HiddenDangerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HiddenDangerModule_ProvideHiddenDangerViewFactory implements Factory<HiddenDangerContract.View> {
  private final HiddenDangerModule module;

  public HiddenDangerModule_ProvideHiddenDangerViewFactory(HiddenDangerModule module) {
    this.module = module;
  }

  @Override
  public HiddenDangerContract.View get() {
    return provideHiddenDangerView(module);
  }

  public static HiddenDangerModule_ProvideHiddenDangerViewFactory create(HiddenDangerModule module) {
    return new HiddenDangerModule_ProvideHiddenDangerViewFactory(module);
  }

  /**
   * Only the module feeds this result. A null return makes checkNotNull throw a
   * NullPointerException with the message below.
   */
  public static HiddenDangerContract.View provideHiddenDangerView(HiddenDangerModule instance) {
    return Preconditions.checkNotNull(instance.provideHiddenDangerView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
