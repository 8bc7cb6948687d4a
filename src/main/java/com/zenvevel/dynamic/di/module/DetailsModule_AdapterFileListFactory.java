/*
 * Provides an AdapterFileList from DetailsModule's own factory method, rejecting null. Every get()
 * call asks the module again.
 */
package com.zenvevel.dynamic.di.module;

import com.zenvevel.dynamic.mvp.ui.adapter.AdapterFileList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailsModule_AdapterFileListFactory implements Factory<AdapterFileList> {
  private final DetailsModule module;

  public DetailsModule_AdapterFileListFactory(DetailsModule module) {
    this.module = module;
  }

  @Override
  public AdapterFileList get() {
    return adapterFileList(module);
  }

  public static DetailsModule_AdapterFileListFactory create(DetailsModule module) {
    return new DetailsModule_AdapterFileListFactory(module);
  }

  public static AdapterFileList adapterFileList(DetailsModule module) {
    // A null return from the module becomes a NullPointerException with this message, thrown right
    // here at provision time.
    return Preconditions.checkNotNull(module.adapterFileList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
