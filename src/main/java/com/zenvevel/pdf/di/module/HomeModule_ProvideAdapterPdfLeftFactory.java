/*
 * Supplies an AdapterPdfLeft by delegating to HomeModule.provideAdapterPdfLeft. get and the static
 * helper both route through the same null check. The factory keeps no cache, so every get() calls
 * the module method again.
 */
package com.zenvevel.pdf.di.module;

import com.zenvevel.pdf.mvp.ui.adapter.AdapterPdfLeft;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideAdapterPdfLeftFactory implements Factory<AdapterPdfLeft> {
  private final HomeModule module;

  public HomeModule_ProvideAdapterPdfLeftFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public AdapterPdfLeft get() {
    return provideAdapterPdfLeft(module);
  }

  public static HomeModule_ProvideAdapterPdfLeftFactory create(HomeModule module) {
    return new HomeModule_ProvideAdapterPdfLeftFactory(module);
  }

  public static AdapterPdfLeft provideAdapterPdfLeft(HomeModule instance) {
    // Throws a NullPointerException with this message if the module method returns null, instead
    // of passing null into the object graph.
    return Preconditions.checkNotNull(instance.provideAdapterPdfLeft(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
