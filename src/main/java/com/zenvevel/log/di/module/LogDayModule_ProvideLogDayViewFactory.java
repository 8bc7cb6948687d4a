/*
 * Produces the LogDayContract.View binding straight from a LogDayModule. The module needs no other
 * inputs, so the factory keeps only the module. Each get() forwards to the static
 * provideLogDayView, which calls the module and rejects a null result.
 */
package com.zenvevel.log.di.module;

import com.zenvevel.log.mvp.contract.LogDayContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogDayModule_ProvideLogDayViewFactory implements Factory<LogDayContract.View> {
  private final LogDayModule module;

  public LogDayModule_ProvideLogDayViewFactory(LogDayModule module) {
    this.module = module;
  }

  @Override
  public LogDayContract.View get() {
    return provideLogDayView(module);
  }

  public static LogDayModule_ProvideLogDayViewFactory create(LogDayModule module) {
    return new LogDayModule_ProvideLogDayViewFactory(module);
  }

  public static LogDayContract.View provideLogDayView(LogDayModule instance) {
    // If the module yields null, a NullPointerException carrying this message is thrown rather
    // than returning null.
    return Preconditions.checkNotNull(instance.provideLogDayView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
