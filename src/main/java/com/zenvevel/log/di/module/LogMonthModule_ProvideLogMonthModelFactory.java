/*
 * Provides the LogMonthContract.Model by routing a LogMonthModel through a LogMonthModule. On
 * get(), the concrete model is requested from the provider, given to the module's
 * provideLogMonthModel, and checked for null before it is returned. create just builds the factory
 * around the module and the provider.
 */
package com.zenvevel.log.di.module;

import com.zenvevel.log.mvp.contract.LogMonthContract;
import com.zenvevel.log.mvp.model.LogMonthModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogMonthModule_ProvideLogMonthModelFactory implements Factory<LogMonthContract.Model> {
  private final LogMonthModule module;

  private final Provider<LogMonthModel> modelProvider;

  public LogMonthModule_ProvideLogMonthModelFactory(LogMonthModule module,
      Provider<LogMonthModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LogMonthContract.Model get() {
    // The concrete model must be fetched first because the module method takes it as its argument.
    return provideLogMonthModel(module, modelProvider.get());
  }

  public static LogMonthModule_ProvideLogMonthModelFactory create(LogMonthModule module,
      Provider<LogMonthModel> modelProvider) {
    return new LogMonthModule_ProvideLogMonthModelFactory(module, modelProvider);
  }

  public static LogMonthContract.Model provideLogMonthModel(LogMonthModule instance,
      LogMonthModel model) {
    // Throws NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideLogMonthModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
