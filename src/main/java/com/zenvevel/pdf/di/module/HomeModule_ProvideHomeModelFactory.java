/*
 * Produces the HomeContract.Model binding. On each get() a HomeModel is drawn from the stored
 * provider. That HomeModel is passed to HomeModule.provideHomeModel, and the module's result is
 * null-checked before it is returned. The module decides which object is returned as the contract
 * type.
 */
package com.zenvevel.pdf.di.module;

import com.zenvevel.pdf.mvp.contract.HomeContract;
import com.zenvevel.pdf.mvp.model.HomeModel;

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
    // The provider is read before the module call, so any failure building the HomeModel surfaces
    // here, before provideHomeModel runs.
    return provideHomeModel(module, modelProvider.get());
  }

  public static HomeModule_ProvideHomeModelFactory create(HomeModule module,
      Provider<HomeModel> modelProvider) {
    return new HomeModule_ProvideHomeModelFactory(module, modelProvider);
  }

  public static HomeContract.Model provideHomeModel(HomeModule instance, HomeModel model) {
    // Rejects a null result with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideHomeModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
