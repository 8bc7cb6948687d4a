/*
 * Builds a HiddenDangerAddModel in two steps. First the constructor receives the repository
 * manager, then the Gson and Application fields are set through the model's members injector.
 * get() runs both steps and creates a new model on every call. newInstance runs only the
 * constructor step.
 */
package com.zenvevel.quality.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HiddenDangerAddModel_Factory implements Factory<HiddenDangerAddModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public HiddenDangerAddModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * The fields are set only after the constructor returns, so this code has not filled mGson and
   * mApplication while the constructor runs.
   */
  @Override
  public HiddenDangerAddModel get() {
    HiddenDangerAddModel instance = new HiddenDangerAddModel(repositoryManagerProvider.get());
    HiddenDangerAddModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    HiddenDangerAddModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static HiddenDangerAddModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new HiddenDangerAddModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * This skips field injection, so the caller must set mGson and mApplication, for example through
   * the injector's static setters.
   */
  public static HiddenDangerAddModel newInstance(IRepositoryManager repositoryManager) {
    return new HiddenDangerAddModel(repositoryManager);
  }
}
