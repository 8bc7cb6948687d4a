/*
 * Supplies CameraAddContract.View by calling the module's provideCameraAddView on each get().
 * Whatever the module returns is bound as is, as long as it is not null.
 */
package com.zenvevel.hardware.di.module;

import com.zenvevel.hardware.mvp.contract.CameraAddContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CameraAddModule_ProvideCameraAddViewFactory implements Factory<CameraAddContract.View> {
  private final CameraAddModule module;

  public CameraAddModule_ProvideCameraAddViewFactory(CameraAddModule module) {
    this.module = module;
  }

  @Override
  public CameraAddContract.View get() {
    return provideCameraAddView(module);
  }

  public static CameraAddModule_ProvideCameraAddViewFactory create(CameraAddModule module) {
    return new CameraAddModule_ProvideCameraAddViewFactory(module);
  }

  public static CameraAddContract.View provideCameraAddView(CameraAddModule instance) {
    // A null from the module fails here with NullPointerException, not later where the view is
    // used.
    return Preconditions.checkNotNull(instance.provideCameraAddView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
