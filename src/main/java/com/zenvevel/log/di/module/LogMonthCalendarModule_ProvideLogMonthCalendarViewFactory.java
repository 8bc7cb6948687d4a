/*
 * Yields the LogMonthCalendarContract.View held by a LogMonthCalendarModule. Only the module is
 * stored. Each get() passes through the static provideLogMonthCalendarView, which calls the
 * module's provideLogMonthCalendarView and throws if the result is null.
 */
package com.zenvevel.log.di.module;

import com.zenvevel.log.mvp.contract.LogMonthCalendarContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogMonthCalendarModule_ProvideLogMonthCalendarViewFactory implements Factory<LogMonthCalendarContract.View> {
  private final LogMonthCalendarModule module;

  public LogMonthCalendarModule_ProvideLogMonthCalendarViewFactory(LogMonthCalendarModule module) {
    this.module = module;
  }

  @Override
  public LogMonthCalendarContract.View get() {
    return provideLogMonthCalendarView(module);
  }

  public static LogMonthCalendarModule_ProvideLogMonthCalendarViewFactory create(
      LogMonthCalendarModule module) {
    return new LogMonthCalendarModule_ProvideLogMonthCalendarViewFactory(module);
  }

  public static LogMonthCalendarContract.View provideLogMonthCalendarView(
      LogMonthCalendarModule instance) {
    // A null view is rejected with NullPointerException and this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideLogMonthCalendarView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
