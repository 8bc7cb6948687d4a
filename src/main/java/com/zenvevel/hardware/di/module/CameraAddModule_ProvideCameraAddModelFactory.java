/*
 * Supplies CameraAddContract.Model for Dagger. It builds a CameraAddModel through the provider,
 * passes it to the module's provideCameraAddModel, and returns that result as the bound value.
 * get() uses the same static helper that other callers can use directly, and create() only wraps
 * the module and provider.
 */
package com.zenvevel.hardware.di.module;

import com.zenvevel.hardware.mvp.contract.CameraAddContract;
import com.zenvevel.hardware.mvp.model.CameraAddModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraAddModule_ProvideCameraAddModelFactory implements Factory<CameraAddContract.Model> {
  private final CameraAddModule module;

  private final Provider<CameraAddModel> modelProvider;

  public CameraAddModule_ProvideCameraAddModelFactory(CameraAddModule module,
      Provider<CameraAddModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CameraAddContract.Model get() {
    // The provider's get() runs once per call, so one model is shared only if that provider is
    // scoped.
    return provideCameraAddModel(module, modelProvider.get());
  }

  public static CameraAddModule_ProvideCameraAddModelFactory create(CameraAddModule module,
      Provider<CameraAddModel> modelProvider) {
    return new CameraAddModule_ProvideCameraAddModelFactory(module, modelProvider);
  }

  public static CameraAddContract.Model provideCameraAddModel(CameraAddModule instance,
      CameraAddModel model) {
    // If the module returns null, this throws a NullPointerException with the message, so null
    // never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideCameraAddModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
