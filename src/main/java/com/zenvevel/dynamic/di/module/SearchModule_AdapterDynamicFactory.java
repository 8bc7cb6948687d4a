/*
 * Provides an AdapterDynamic from SearchModule's factory method, rejecting null. Every get() call
 * goes back to the module.
 */
package com.zenvevel.dynamic.di.module;

import com.zenvevel.dynamic.mvp.ui.adapter.AdapterDynamic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_AdapterDynamicFactory implements Factory<AdapterDynamic> {
  private final SearchModule module;

  public SearchModule_AdapterDynamicFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public AdapterDynamic get() {
    return adapterDynamic(module);
  }

  public static SearchModule_AdapterDynamicFactory create(SearchModule module) {
    return new SearchModule_AdapterDynamicFactory(module);
  }

  public static AdapterDynamic adapterDynamic(SearchModule module) {
    // A null return from the module is turned into a NullPointerException with this message,
    // thrown at provision time.
    return Preconditions.checkNotNull(module.adapterDynamic(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
