/*
 * Supplies the LogMainContract.View from a LogMainModule with no further inputs. get() forwards to
 * the static provideLogMainView, which calls the module and null-checks what it returns.
 */
package com.zenvevel.log.di.module;

import com.zenvevel.log.mvp.contract.LogMainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogMainModule_ProvideLogMainViewFactory implements Factory<LogMainContract.View> {
  private final LogMainModule module;

  public LogMainModule_ProvideLogMainViewFactory(LogMainModule module) {
    this.module = module;
  }

  @Override
  public LogMainContract.View get() {
    return provideLogMainView(module);
  }

  public static LogMainModule_ProvideLogMainViewFactory create(LogMainModule module) {
    return new LogMainModule_ProvideLogMainViewFactory(module);
  }

  public static LogMainContract.View provideLogMainView(LogMainModule instance) {
    // A null view from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideLogMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
