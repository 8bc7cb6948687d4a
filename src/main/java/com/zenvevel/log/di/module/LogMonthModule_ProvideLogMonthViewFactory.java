/*
 * Hands out the LogMonthContract.View from a LogMonthModule and keeps no other state. get() calls
 * the static provideLogMonthView, which asks the module for the view and rejects a null value.
 */
package com.zenvevel.log.di.module;

import com.zenvevel.log.mvp.contract.LogMonthContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogMonthModule_ProvideLogMonthViewFactory implements Factory<LogMonthContract.View> {
  private final LogMonthModule module;

  public LogMonthModule_ProvideLogMonthViewFactory(LogMonthModule module) {
    this.module = module;
  }

  @Override
  public LogMonthContract.View get() {
    return provideLogMonthView(module);
  }

  public static LogMonthModule_ProvideLogMonthViewFactory create(LogMonthModule module) {
    return new LogMonthModule_ProvideLogMonthViewFactory(module);
  }

  public static LogMonthContract.View provideLogMonthView(LogMonthModule instance) {
    // A null view from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideLogMonthView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
