/*
 * Builds the HomeContract.Model binding in two steps. get() pulls a HomeModel from modelProvider,
 * then passes it to HomeModule.provideHomeModel, whose result must not be null.
 */
package com.zenvevel.dynamic.di.module;

import com.zenvevel.dynamic.mvp.contract.HomeContract;
import com.zenvevel.dynamic.mvp.model.HomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideHomeModelFactory implements Factory<HomeContract.Model> {
  private final HomeModule module;

  private final Provider<HomeModel> modelProvider;

  public HomeModule_ProvideHomeModelFactory(HomeModule module, Provider<HomeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public HomeContract.Model get() {
    // The provider is queried again on every call and before the module method runs. A failure
    // there means the module is never called.
    return provideHomeModel(module, modelProvider.get());
  }

  public static HomeModule_ProvideHomeModelFactory create(HomeModule module,
      Provider<HomeModel> modelProvider) {
    return new HomeModule_ProvideHomeModelFactory(module, modelProvider);
  }

  public static HomeContract.Model provideHomeModel(HomeModule module, HomeModel model) {
    // If the module returns null for the given model, checkNotNull throws a NullPointerException
    // rather than passing null on.
    return Preconditions.checkNotNull(module.provideHomeModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
