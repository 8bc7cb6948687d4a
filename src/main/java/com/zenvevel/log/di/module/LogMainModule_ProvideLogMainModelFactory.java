/*
 * Provides the LogMainContract.Model through a LogMainModule. get() draws a LogMainModel from the
 * stored provider and passes it to the module's provideLogMainModel. It then returns the non-null
 * result as the contract type. create and the constructor only capture the two inputs; no work
 * happens until get().
 */
package com.zenvevel.log.di.module;

import com.zenvevel.log.mvp.contract.LogMainContract;
import com.zenvevel.log.mvp.model.LogMainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogMainModule_ProvideLogMainModelFactory implements Factory<LogMainContract.Model> {
  private final LogMainModule module;

  private final Provider<LogMainModel> modelProvider;

  public LogMainModule_ProvideLogMainModelFactory(LogMainModule module,
      Provider<LogMainModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LogMainContract.Model get() {
    // Both steps run on each call, since no result is stored in this factory.
    return provideLogMainModel(module, modelProvider.get());
  }

  public static LogMainModule_ProvideLogMainModelFactory create(LogMainModule module,
      Provider<LogMainModel> modelProvider) {
    return new LogMainModule_ProvideLogMainModelFactory(module, modelProvider);
  }

  public static LogMainContract.Model provideLogMainModel(LogMainModule instance,
      LogMainModel model) {
    // NullPointerException with this message is thrown if the module hands back null.
    return Preconditions.checkNotNull(instance.provideLogMainModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
