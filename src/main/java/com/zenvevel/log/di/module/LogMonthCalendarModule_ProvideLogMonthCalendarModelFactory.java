/*
 * Turns a concrete LogMonthCalendarModel into the LogMonthCalendarContract.Model binding. The
 * factory keeps a LogMonthCalendarModule and a provider of the concrete model. get() pulls a model
 * from the provider and feeds it to the module's provideLogMonthCalendarModel. The non-null result
 * is returned, so the rest of the graph depends only on the contract interface. The static method
 * exposes the same conversion for callers that have the module and model in hand.
 */
package com.zenvevel.log.di.module;

import com.zenvevel.log.mvp.contract.LogMonthCalendarContract;
import com.zenvevel.log.mvp.model.LogMonthCalendarModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogMonthCalendarModule_ProvideLogMonthCalendarModelFactory implements Factory<LogMonthCalendarContract.Model> {
  private final LogMonthCalendarModule module;

  private final Provider<LogMonthCalendarModel> modelProvider;

  public LogMonthCalendarModule_ProvideLogMonthCalendarModelFactory(LogMonthCalendarModule module,
      Provider<LogMonthCalendarModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LogMonthCalendarContract.Model get() {
    // The provider is asked again on every get(). Any sharing of model instances comes from that
    // provider's binding, not from this factory.
    return provideLogMonthCalendarModel(module, modelProvider.get());
  }

  public static LogMonthCalendarModule_ProvideLogMonthCalendarModelFactory create(
      LogMonthCalendarModule module, Provider<LogMonthCalendarModel> modelProvider) {
    return new LogMonthCalendarModule_ProvideLogMonthCalendarModelFactory(module, modelProvider);
  }

  public static LogMonthCalendarContract.Model provideLogMonthCalendarModel(
      LogMonthCalendarModule instance, LogMonthCalendarModel model) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // the contract type handed out is never null.
    return Preconditions.checkNotNull(instance.provideLogMonthCalendarModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
