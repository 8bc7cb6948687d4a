/*
 * Supplies the MainContract.View binding by calling provideMainView on the stored MainModule on
 * each get(). A null result is rejected with a NullPointerException.
 */
package com.zenvevel.g360.di.module;

import com.zenvevel.g360.mvp.contract.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainViewFactory implements Factory<MainContract.View> {
  private final MainModule module;

  public MainModule_ProvideMainViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainContract.View get() {
    return provideMainView(module);
  }

  public static MainModule_ProvideMainViewFactory create(MainModule module) {
    return new MainModule_ProvideMainViewFactory(module);
  }

  public static MainContract.View provideMainView(MainModule module) {
    // No provider is involved, so the view comes only from the module instance passed in at
    // creation.
    return Preconditions.checkNotNull(module.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
