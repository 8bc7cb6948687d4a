/*
 * Supplies an AdapterPdfRight by calling HomeModule.provideAdapterPdfRight on each get(). The
 * static helper lets callers reach the same null-checked path without a factory instance. No
 * result is cached here.
 */
package com.zenvevel.pdf.di.module;

import com.zenvevel.pdf.mvp.ui.adapter.AdapterPdfRight;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideAdapterPdfRightFactory implements Factory<AdapterPdfRight> {
  private final HomeModule module;

  public HomeModule_ProvideAdapterPdfRightFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public AdapterPdfRight get() {
    return provideAdapterPdfRight(module);
  }

  public static HomeModule_ProvideAdapterPdfRightFactory create(HomeModule module) {
    return new HomeModule_ProvideAdapterPdfRightFactory(module);
  }

  public static AdapterPdfRight provideAdapterPdfRight(HomeModule instance) {
    // A null return from the module method fails at this point with a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.provideAdapterPdfRight(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
