/*
 * Supplies HiddenDangerContract.Model by pulling a HiddenDangerModel from its provider and passing
 * it through the module's provideHiddenDangerModel. get() repeats this on every call. The static
 * provideHiddenDangerModel lets a caller do the same step with a module and a model it already
 * holds.
 */
package com.zenvevel.quality.di.module;

import com.zenvevel.quality.mvp.contract.HiddenDangerContract;
import com.zenvevel.quality.mvp.model.HiddenDangerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiddenDangerModule_ProvideHiddenDangerModelFactory implements Factory<HiddenDangerContract.Model> {
  private final HiddenDangerModule module;

  private final Provider<HiddenDangerModel> modelProvider;

  public HiddenDangerModule_ProvideHiddenDangerModelFactory(HiddenDangerModule module,
      Provider<HiddenDangerModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * The module is fixed when the factory is built. The concrete model is requested from
   * modelProvider again on every call.
   */
  @Override
  public HiddenDangerContract.Model get() {
    return provideHiddenDangerModel(module, modelProvider.get());
  }

  public static HiddenDangerModule_ProvideHiddenDangerModelFactory create(HiddenDangerModule module,
      Provider<HiddenDangerModel> modelProvider) {
    return new HiddenDangerModule_ProvideHiddenDangerModelFactory(module, modelProvider);
  }

  /**
   * If the module returns null, checkNotNull throws a NullPointerException carrying this message
   * at the point of provision.
   */
  public static HiddenDangerContract.Model provideHiddenDangerModel(HiddenDangerModule instance,
      HiddenDangerModel model) {
    return Preconditions.checkNotNull(instance.provideHiddenDangerModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
