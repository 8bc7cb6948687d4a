/*
 * Builds the LogJournalContract.Model for injection. The factory holds a LogJournalModule and a
 * Provider of the concrete LogJournalModel. get() fetches a model from the provider, lets the
 * module's provideLogJournalModel turn it into the contract type, and null-checks the outcome. The
 * static method repeats this path for callers that already have both objects.
 */
package com.zenvevel.log.di.module;

import com.zenvevel.log.mvp.contract.LogJournalContract;
import com.zenvevel.log.mvp.model.LogJournalModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogJournalModule_ProvideLogJournalModelFactory implements Factory<LogJournalContract.Model> {
  private final LogJournalModule module;

  private final Provider<LogJournalModel> modelProvider;

  public LogJournalModule_ProvideLogJournalModelFactory(LogJournalModule module,
      Provider<LogJournalModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LogJournalContract.Model get() {
    // The concrete model is fetched before the module is called, because the module method takes
    // it as an argument.
    return provideLogJournalModel(module, modelProvider.get());
  }

  public static LogJournalModule_ProvideLogJournalModelFactory create(LogJournalModule module,
      Provider<LogJournalModel> modelProvider) {
    return new LogJournalModule_ProvideLogJournalModelFactory(module, modelProvider);
  }

  public static LogJournalContract.Model provideLogJournalModel(LogJournalModule instance,
      LogJournalModel model) {
    // A null return from the module raises NullPointerException with this message, so callers
    // never receive a null Model.
    return Preconditions.checkNotNull(instance.provideLogJournalModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
