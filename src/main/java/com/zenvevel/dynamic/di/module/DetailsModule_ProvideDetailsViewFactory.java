/*
 * Provides the DetailsContract.View binding by asking DetailsModule for its view on each get()
 * call and refusing null.
 */
package com.zenvevel.dynamic.di.module;

import com.zenvevel.dynamic.mvp.contract.DetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailsModule_ProvideDetailsViewFactory implements Factory<DetailsContract.View> {
  private final DetailsModule module;

  public DetailsModule_ProvideDetailsViewFactory(DetailsModule module) {
    this.module = module;
  }

  @Override
  public DetailsContract.View get() {
    return provideDetailsView(module);
  }

  public static DetailsModule_ProvideDetailsViewFactory create(DetailsModule module) {
    return new DetailsModule_ProvideDetailsViewFactory(module);
  }

  public static DetailsContract.View provideDetailsView(DetailsModule module) {
    // The module takes no arguments here, so whatever view object it holds or creates is returned
    // as is. Only a null result is rejected, with a NullPointerException.
    return Preconditions.checkNotNull(module.provideDetailsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
