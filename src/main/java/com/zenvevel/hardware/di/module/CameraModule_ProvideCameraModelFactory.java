/*
 * Supplies CameraContract.Model. get() fetches a CameraModel from the provider and passes it
 * through the module's provideCameraModel, whose result is returned. create() only pairs the
 * module with the provider, and the static helper holds the null check.
 */
package com.zenvevel.hardware.di.module;

import com.zenvevel.hardware.mvp.contract.CameraContract;
import com.zenvevel.hardware.mvp.model.CameraModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraModule_ProvideCameraModelFactory implements Factory<CameraContract.Model> {
  private final CameraModule module;

  private final Provider<CameraModel> modelProvider;

  public CameraModule_ProvideCameraModelFactory(CameraModule module,
      Provider<CameraModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CameraContract.Model get() {
    // The provider runs on each call, so a new model is built unless that provider is scoped.
    return provideCameraModel(module, modelProvider.get());
  }

  public static CameraModule_ProvideCameraModelFactory create(CameraModule module,
      Provider<CameraModel> modelProvider) {
    return new CameraModule_ProvideCameraModelFactory(module, modelProvider);
  }

  public static CameraContract.Model provideCameraModel(CameraModule instance, CameraModel model) {
    // If provideCameraModel returns null, this throws NullPointerException with the message.
    return Preconditions.checkNotNull(instance.provideCameraModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
