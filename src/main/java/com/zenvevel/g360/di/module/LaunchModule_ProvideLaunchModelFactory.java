/*
 * Supplies the LaunchContract.Model binding by having the stored LaunchModule turn a LaunchModel
 * from its provider into the contract type. Each get() takes a value from modelProvider and passes
 * it through provideLaunchModel. A null from the module is turned into a NullPointerException with
 * the message shown.
 */
package com.zenvevel.g360.di.module;

import com.zenvevel.g360.mvp.contract.LaunchContract;
import com.zenvevel.g360.mvp.model.LaunchModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LaunchModule_ProvideLaunchModelFactory implements Factory<LaunchContract.Model> {
  private final LaunchModule module;

  private final Provider<LaunchModel> modelProvider;

  public LaunchModule_ProvideLaunchModelFactory(LaunchModule module,
      Provider<LaunchModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LaunchContract.Model get() {
    return provideLaunchModel(module, modelProvider.get());
  }

  public static LaunchModule_ProvideLaunchModelFactory create(LaunchModule module,
      Provider<LaunchModel> modelProvider) {
    return new LaunchModule_ProvideLaunchModelFactory(module, modelProvider);
  }

  public static LaunchContract.Model provideLaunchModel(LaunchModule module, LaunchModel model) {
    // A null from the module fails at this point instead of being passed on to whatever receives
    // the model.
    return Preconditions.checkNotNull(module.provideLaunchModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
