/*
 * Hands out the LogJournalContract.View taken from a LogJournalModule. No other dependency is
 * involved. get() simply delegates to the static provideLogJournalView, which asks the module for
 * the view and throws if it comes back null.
 */
package com.zenvevel.log.di.module;

import com.zenvevel.log.mvp.contract.LogJournalContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogJournalModule_ProvideLogJournalViewFactory implements Factory<LogJournalContract.View> {
  private final LogJournalModule module;

  public LogJournalModule_ProvideLogJournalViewFactory(LogJournalModule module) {
    this.module = module;
  }

  @Override
  public LogJournalContract.View get() {
    return provideLogJournalView(module);
  }

  public static LogJournalModule_ProvideLogJournalViewFactory create(LogJournalModule module) {
    return new LogJournalModule_ProvideLogJournalViewFactory(module);
  }

  public static LogJournalContract.View provideLogJournalView(LogJournalModule instance) {
    // checkNotNull passes a non-null view through unchanged and throws NullPointerException with
    // this message otherwise.
    return Preconditions.checkNotNull(instance.provideLogJournalView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
