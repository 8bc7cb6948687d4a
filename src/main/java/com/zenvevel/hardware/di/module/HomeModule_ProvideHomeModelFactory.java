/*
 * Supplies HomeContract.Model. get() takes a HomeModel from the provider and passes it through the
 * module's provideHomeModel, and the module decides the value that is returned. Both get() and
 * direct callers go through the static helper's null check.
 */
package com.zenvevel.hardware.di.module;

import com.zenvevel.hardware.mvp.contract.HomeContract;
import com.zenvevel.hardware.mvp.model.HomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideHomeModelFactory implements Factory<HomeContract.Model> {
  private final HomeModule module;

  private final Provider<HomeModel> modelProvider;

  public HomeModule_ProvideHomeModelFactory(HomeModule module,
      Provider<HomeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public HomeContract.Model get() {
    // Each call pulls from the provider, so sharing follows that provider's scope.
    return provideHomeModel(module, modelProvider.get());
  }

  public static HomeModule_ProvideHomeModelFactory create(HomeModule module,
      Provider<HomeModel> modelProvider) {
    return new HomeModule_ProvideHomeModelFactory(module, modelProvider);
  }

  public static HomeContract.Model provideHomeModel(HomeModule instance, HomeModel model) {
    // A null result from the module makes this throw NullPointerException with the message.
    return Preconditions.checkNotNull(instance.provideHomeModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
