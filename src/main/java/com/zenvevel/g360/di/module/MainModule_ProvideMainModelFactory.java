/*
 * Supplies the MainContract.Model binding. get() takes a MainModel from the stored provider and
 * has the MainModule return it as the contract type. provideMainModel checks that result and turns
 * a null into a NullPointerException with the message shown.
 */
package com.zenvevel.g360.di.module;

import com.zenvevel.g360.mvp.contract.MainContract;
import com.zenvevel.g360.mvp.model.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainModelFactory implements Factory<MainContract.Model> {
  private final MainModule module;

  private final Provider<MainModel> modelProvider;

  public MainModule_ProvideMainModelFactory(MainModule module, Provider<MainModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainContract.Model get() {
    return provideMainModel(module, modelProvider.get());
  }

  public static MainModule_ProvideMainModelFactory create(MainModule module,
      Provider<MainModel> modelProvider) {
    return new MainModule_ProvideMainModelFactory(module, modelProvider);
  }

  public static MainContract.Model provideMainModel(MainModule module, MainModel model) {
    // Checking here makes a null binding fail at lookup instead of later, where it is used.
    return Preconditions.checkNotNull(module.provideMainModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
