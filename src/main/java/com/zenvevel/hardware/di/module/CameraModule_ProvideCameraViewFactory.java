/*
 * Supplies CameraContract.View by calling the module's provideCameraView on each get(). The result
 * is passed on once it is known not to be null.
 */
package com.zenvevel.hardware.di.module;

import com.zenvevel.hardware.mvp.contract.CameraContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CameraModule_ProvideCameraViewFactory implements Factory<CameraContract.View> {
  private final CameraModule module;

  public CameraModule_ProvideCameraViewFactory(CameraModule module) {
    this.module = module;
  }

  @Override
  public CameraContract.View get() {
    return provideCameraView(module);
  }

  public static CameraModule_ProvideCameraViewFactory create(CameraModule module) {
    return new CameraModule_ProvideCameraViewFactory(module);
  }

  public static CameraContract.View provideCameraView(CameraModule instance) {
    // A null view throws NullPointerException with the message rather than being injected.
    return Preconditions.checkNotNull(instance.provideCameraView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
