/*
 * Builds a CameraAddModel. It first calls the constructor with the repository manager, then sets
 * the Gson and Application fields through CameraAddModel_MembersInjector. All three providers are
 * read again on each get(). newInstance only calls the constructor, so a model made that way has
 * neither field set until it is injected.
 */
package com.zenvevel.hardware.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraAddModel_Factory implements Factory<CameraAddModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CameraAddModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CameraAddModel get() {
    // Construction must come first, because the field setters need an existing object.
    CameraAddModel instance = new CameraAddModel(repositoryManagerProvider.get());
    CameraAddModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    // The two setters each write a separate field, so their order does not change the result.
    CameraAddModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CameraAddModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CameraAddModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Neither field is set here, so the caller must inject them before the model uses them.
   */
  public static CameraAddModel newInstance(IRepositoryManager repositoryManager) {
    return new CameraAddModel(repositoryManager);
  }
}
