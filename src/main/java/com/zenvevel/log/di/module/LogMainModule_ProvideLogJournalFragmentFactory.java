/*
 * Supplies a LogJournalFragment by asking a LogMainModule for one. The factory stores only the
 * module. Each get() goes through the static provideLogJournalFragment, which calls the module's
 * method and refuses a null fragment.
 */
package com.zenvevel.log.di.module;

import com.zenvevel.log.mvp.ui.fragment.LogJournalFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogMainModule_ProvideLogJournalFragmentFactory implements Factory<LogJournalFragment> {
  private final LogMainModule module;

  public LogMainModule_ProvideLogJournalFragmentFactory(LogMainModule module) {
    this.module = module;
  }

  @Override
  public LogJournalFragment get() {
    return provideLogJournalFragment(module);
  }

  public static LogMainModule_ProvideLogJournalFragmentFactory create(LogMainModule module) {
    return new LogMainModule_ProvideLogJournalFragmentFactory(module);
  }

  public static LogJournalFragment provideLogJournalFragment(LogMainModule instance) {
    // Whether repeated calls return a new fragment or the same one depends entirely on the
    // module's provideLogJournalFragment. Null causes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLogJournalFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
