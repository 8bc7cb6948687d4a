/*
 * Supplies HiddenDangerAddContract.Model by taking a HiddenDangerAddModel from its provider and
 * passing it through the module's provideHiddenDangerAddModel. get() does this each time it is
 * called. The static provideHiddenDangerAddModel can also be called directly with a module and a
 * model already in hand.
 */
package com.zenvevel.quality.di.module;

import com.zenvevel.quality.mvp.contract.HiddenDangerAddContract;
import com.zenvevel.quality.mvp.model.HiddenDangerAddModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiddenDangerAddModule_ProvideHiddenDangerAddModelFactory implements Factory<HiddenDangerAddContract.Model> {
  private final HiddenDangerAddModule module;

  private final Provider<HiddenDangerAddModel> modelProvider;

  public HiddenDangerAddModule_ProvideHiddenDangerAddModelFactory(HiddenDangerAddModule module,
      Provider<HiddenDangerAddModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * The module is the same instance for the whole life of this factory, while the model is
   * requested again on each call.
   */
  @Override
  public HiddenDangerAddContract.Model get() {
    return provideHiddenDangerAddModel(module, modelProvider.get());
  }

  public static HiddenDangerAddModule_ProvideHiddenDangerAddModelFactory create(
      HiddenDangerAddModule module, Provider<HiddenDangerAddModel> modelProvider) {
    return new HiddenDangerAddModule_ProvideHiddenDangerAddModelFactory(module, modelProvider);
  }

  /**
   * checkNotNull throws a NullPointerException carrying this message if the module returns null,
   * so a missing model fails here and not later where it is used.
   */
  public static HiddenDangerAddContract.Model provideHiddenDangerAddModel(
      HiddenDangerAddModule instance, HiddenDangerAddModel model) {
    return Preconditions.checkNotNull(instance.provideHiddenDangerAddModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
