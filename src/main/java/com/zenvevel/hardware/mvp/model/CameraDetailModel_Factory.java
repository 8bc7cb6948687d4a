/*
 * Builds a CameraDetailModel for Dagger. The constructor receives the repository manager, and then
 * CameraDetailModel_MembersInjector fills the Gson and Application fields. Each get() reads all
 * three providers again. newInstance skips the field steps, so both fields stay unset on a model
 * created through it until someone injects them.
 */
package com.zenvevel.hardware.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraDetailModel_Factory implements Factory<CameraDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CameraDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CameraDetailModel get() {
    // The object must exist before its fields can be set, which is why construction happens first.
    CameraDetailModel instance = new CameraDetailModel(repositoryManagerProvider.get());
    CameraDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    // The two setters write different fields, so swapping them would not change the result.
    CameraDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CameraDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CameraDetailModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The Gson and Application fields are left unset here.
   */
  public static CameraDetailModel newInstance(IRepositoryManager repositoryManager) {
    return new CameraDetailModel(repositoryManager);
  }
}
