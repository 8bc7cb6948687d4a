/*
 * Produces the PdfDetailContract.Model binding. It stores a PdfDetailModule and a provider of the
 * concrete PdfDetailModel. Each get() takes a fresh value from that provider and hands it to the
 * module's providePdfDetailModel. The module's result is returned only if it is not null. Whether
 * repeated calls share one model depends on the provider's scoping, not on this class.
 */
package com.zenvevel.pdf.di.module;

import com.zenvevel.pdf.mvp.contract.PdfDetailContract;
import com.zenvevel.pdf.mvp.model.PdfDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PdfDetailModule_ProvidePdfDetailModelFactory implements Factory<PdfDetailContract.Model> {
  private final PdfDetailModule module;

  private final Provider<PdfDetailModel> modelProvider;

  public PdfDetailModule_ProvidePdfDetailModelFactory(PdfDetailModule module,
      Provider<PdfDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PdfDetailContract.Model get() {
    // Reads the concrete model first, then lets the module turn it into the contract type.
    return providePdfDetailModel(module, modelProvider.get());
  }

  public static PdfDetailModule_ProvidePdfDetailModelFactory create(PdfDetailModule module,
      Provider<PdfDetailModel> modelProvider) {
    return new PdfDetailModule_ProvidePdfDetailModelFactory(module, modelProvider);
  }

  public static PdfDetailContract.Model providePdfDetailModel(PdfDetailModule instance,
      PdfDetailModel model) {
    // A null result from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePdfDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
