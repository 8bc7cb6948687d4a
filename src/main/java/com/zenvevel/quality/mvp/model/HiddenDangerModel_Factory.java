/*
 * Builds a HiddenDangerModel in two steps. The constructor takes the repository manager, then the
 * members injector's setters fill in Gson and Application. get() runs both steps and returns a new
 * model on each call. newInstance runs only the constructor.
 */
package com.zenvevel.quality.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HiddenDangerModel_Factory implements Factory<HiddenDangerModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public HiddenDangerModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * The fields are assigned after construction, so this code has not set mGson and mApplication
   * while the constructor runs.
   */
  @Override
  public HiddenDangerModel get() {
    HiddenDangerModel instance = new HiddenDangerModel(repositoryManagerProvider.get());
    HiddenDangerModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    HiddenDangerModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static HiddenDangerModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new HiddenDangerModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The returned model has no Gson or Application set by this method, so the caller must inject
   * them.
   */
  public static HiddenDangerModel newInstance(IRepositoryManager repositoryManager) {
    return new HiddenDangerModel(repositoryManager);
  }
}
