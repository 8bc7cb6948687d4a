/*
 * Builds the DetailsContract.Model binding in two steps. get() first pulls a DetailsModel from
 * modelProvider, then passes it to DetailsModule.provideDetailsModel, whose result must not be
 * null.
 */
package com.zenvevel.dynamic.di.module;

import com.zenvevel.dynamic.mvp.contract.DetailsContract;
import com.zenvevel.dynamic.mvp.model.DetailsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailsModule_ProvideDetailsModelFactory implements Factory<DetailsContract.Model> {
  private final DetailsModule module;

  private final Provider<DetailsModel> modelProvider;

  public DetailsModule_ProvideDetailsModelFactory(DetailsModule module,
      Provider<DetailsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DetailsContract.Model get() {
    // modelProvider.get() runs on every call, before the module method. If that provider throws,
    // the module is never reached.
    return provideDetailsModel(module, modelProvider.get());
  }

  public static DetailsModule_ProvideDetailsModelFactory create(DetailsModule module,
      Provider<DetailsModel> modelProvider) {
    return new DetailsModule_ProvideDetailsModelFactory(module, modelProvider);
  }

  public static DetailsContract.Model provideDetailsModel(DetailsModule module,
      DetailsModel model) {
    // If the module returns null for the given model, checkNotNull throws a NullPointerException
    // instead of handing null on.
    return Preconditions.checkNotNull(module.provideDetailsModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
