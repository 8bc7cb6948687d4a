/*
 * Produces the LogDayContract.Model binding by delegating to a LogDayModule. On each get(), a
 * LogDayModel is taken from the provider and passed to the module's provideLogDayModel. The result
 * is then returned as the contract interface. The static provideLogDayModel does the same work
 * when the caller already holds the module and the model.
 */
package com.zenvevel.log.di.module;

import com.zenvevel.log.mvp.contract.LogDayContract;
import com.zenvevel.log.mvp.model.LogDayModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogDayModule_ProvideLogDayModelFactory implements Factory<LogDayContract.Model> {
  private final LogDayModule module;

  private final Provider<LogDayModel> modelProvider;

  public LogDayModule_ProvideLogDayModelFactory(LogDayModule module,
      Provider<LogDayModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LogDayContract.Model get() {
    // The provider is queried on every get(), so no model is cached in this factory itself.
    return provideLogDayModel(module, modelProvider.get());
  }

  public static LogDayModule_ProvideLogDayModelFactory create(LogDayModule module,
      Provider<LogDayModel> modelProvider) {
    return new LogDayModule_ProvideLogDayModelFactory(module, modelProvider);
  }

  public static LogDayContract.Model provideLogDayModel(LogDayModule instance,
      LogDayModel model) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null. A null from the module therefore fails here instead of later at the point of
    // use.
    return Preconditions.checkNotNull(instance.provideLogDayModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
