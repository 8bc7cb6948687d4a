/*
 * Builds a CameraModel. It calls the constructor with the repository manager, then sets the Gson
 * and Application fields using CameraModel_MembersInjector's static setters. Every get() reads the
 * three providers again. newInstance only runs the constructor and leaves both fields unset.
 */
package com.zenvevel.hardware.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraModel_Factory implements Factory<CameraModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CameraModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CameraModel get() {
    // Constructor injection has to come first, because field injection needs the object.
    CameraModel instance = new CameraModel(repositoryManagerProvider.get());
    CameraModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    // Each setter writes its own field, so their order is not significant.
    CameraModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CameraModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CameraModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CameraModel newInstance(IRepositoryManager repositoryManager) {
    // The model returned here has no Gson or Application until it is injected separately.
    return new CameraModel(repositoryManager);
  }
}
