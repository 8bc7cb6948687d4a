/*
 * Builds PdfDetailModel objects. get constructs one with the repository manager, then fills its
 * Gson and Application fields through the static setters of PdfDetailModel_MembersInjector. Every
 * get call makes a new model and reads each of the three stored providers once.
 */
package com.zenvevel.pdf.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PdfDetailModel_Factory implements Factory<PdfDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PdfDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PdfDetailModel get() {
    // Construction comes before field setting. Until the next two lines run, mGson and
    // mApplication on this model are still unset.
    PdfDetailModel instance = new PdfDetailModel(repositoryManagerProvider.get());
    PdfDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PdfDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static PdfDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PdfDetailModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Runs the constructor alone, so the result lacks Gson and Application. Those must be injected
  // separately before the model relies on them.
  public static PdfDetailModel newInstance(IRepositoryManager repositoryManager) {
    return new PdfDetailModel(repositoryManager);
  }
}
