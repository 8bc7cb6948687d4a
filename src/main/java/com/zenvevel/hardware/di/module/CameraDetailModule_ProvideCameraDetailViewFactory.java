/*
 * Supplies CameraDetailContract.View from the module. Each get() calls provideCameraDetailView,
 * and only a null result is rejected.
 */
package com.zenvevel.hardware.di.module;

import com.zenvevel.hardware.mvp.contract.CameraDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CameraDetailModule_ProvideCameraDetailViewFactory implements Factory<CameraDetailContract.View> {
  private final CameraDetailModule module;

  public CameraDetailModule_ProvideCameraDetailViewFactory(CameraDetailModule module) {
    this.module = module;
  }

  @Override
  public CameraDetailContract.View get() {
    // Nothing is cached here, so the module is asked on every call.
    return provideCameraDetailView(module);
  }

  public static CameraDetailModule_ProvideCameraDetailViewFactory create(CameraDetailModule module) {
    return new CameraDetailModule_ProvideCameraDetailViewFactory(module);
  }

  public static CameraDetailContract.View provideCameraDetailView(CameraDetailModule instance) {
    // A null view makes this throw NullPointerException with the message instead of injecting
    // null.
    return Preconditions.checkNotNull(instance.provideCameraDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
