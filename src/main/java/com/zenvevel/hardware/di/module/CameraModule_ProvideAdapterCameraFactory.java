/*
 * Supplies an AdapterCamera by calling the module's provideAdapterCamera on each get(). Whether
 * the adapter is new or reused is up to the module.
 */
package com.zenvevel.hardware.di.module;

import com.zenvevel.hardware.mvp.ui.adapter.AdapterCamera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CameraModule_ProvideAdapterCameraFactory implements Factory<AdapterCamera> {
  private final CameraModule module;

  public CameraModule_ProvideAdapterCameraFactory(CameraModule module) {
    this.module = module;
  }

  @Override
  public AdapterCamera get() {
    return provideAdapterCamera(module);
  }

  public static CameraModule_ProvideAdapterCameraFactory create(CameraModule module) {
    return new CameraModule_ProvideAdapterCameraFactory(module);
  }

  public static AdapterCamera provideAdapterCamera(CameraModule instance) {
    // A null adapter stops here with NullPointerException carrying the message.
    return Preconditions.checkNotNull(instance.provideAdapterCamera(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
