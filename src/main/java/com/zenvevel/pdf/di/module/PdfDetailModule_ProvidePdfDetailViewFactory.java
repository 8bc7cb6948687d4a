/*
 * Supplies the PdfDetailContract.View by asking PdfDetailModule.providePdfDetailView on each
 * get(). The static helper applies the same null check when callers have a module but no factory
 * instance.
 */
package com.zenvevel.pdf.di.module;

import com.zenvevel.pdf.mvp.contract.PdfDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PdfDetailModule_ProvidePdfDetailViewFactory implements Factory<PdfDetailContract.View> {
  private final PdfDetailModule module;

  public PdfDetailModule_ProvidePdfDetailViewFactory(PdfDetailModule module) {
    this.module = module;
  }

  @Override
  public PdfDetailContract.View get() {
    return providePdfDetailView(module);
  }

  public static PdfDetailModule_ProvidePdfDetailViewFactory create(PdfDetailModule module) {
    return new PdfDetailModule_ProvidePdfDetailViewFactory(module);
  }

  public static PdfDetailContract.View providePdfDetailView(PdfDetailModule instance) {
    // Fails fast with a NullPointerException and this message if the module has no view to return.
    return Preconditions.checkNotNull(instance.providePdfDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
