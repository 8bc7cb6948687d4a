/*
 * Supplies CameraDetailContract.Model. It takes a CameraDetailModel from its provider, passes it
 * through the module's provideCameraDetailModel, and returns that method's result. The static
 * provideCameraDetailModel holds the logic, so get() and direct callers share the null check.
 * create() only pairs the module with the provider.
 */
package com.zenvevel.hardware.di.module;

import com.zenvevel.hardware.mvp.contract.CameraDetailContract;
import com.zenvevel.hardware.mvp.model.CameraDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraDetailModule_ProvideCameraDetailModelFactory implements Factory<CameraDetailContract.Model> {
  private final CameraDetailModule module;

  private final Provider<CameraDetailModel> modelProvider;

  public CameraDetailModule_ProvideCameraDetailModelFactory(CameraDetailModule module,
      Provider<CameraDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CameraDetailContract.Model get() {
    // Each call asks the provider again, so reuse depends only on the provider's scope.
    return provideCameraDetailModel(module, modelProvider.get());
  }

  public static CameraDetailModule_ProvideCameraDetailModelFactory create(CameraDetailModule module,
      Provider<CameraDetailModel> modelProvider) {
    return new CameraDetailModule_ProvideCameraDetailModelFactory(module, modelProvider);
  }

  public static CameraDetailContract.Model provideCameraDetailModel(CameraDetailModule instance,
      CameraDetailModel model) {
    // The module method must not return null; if it does, this throws NullPointerException with
    // the message.
    return Preconditions.checkNotNull(instance.provideCameraDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
