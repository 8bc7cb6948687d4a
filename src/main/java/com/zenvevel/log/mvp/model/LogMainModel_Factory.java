/*
 * Supplies LogMainModel objects. get() builds the model from the repository manager provider, then
 * completes it by setting the Gson and Application fields via LogMainModel_MembersInjector. Each
 * get() call queries all three providers once, in constructor-then-field order.
 */
package com.zenvevel.log.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogMainModel_Factory implements Factory<LogMainModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LogMainModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public LogMainModel get() {
    // The constructor runs first; mGson and mApplication are assigned only after it returns.
    LogMainModel instance = new LogMainModel(repositoryManagerProvider.get());
    LogMainModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    LogMainModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static LogMainModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new LogMainModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model with only the constructor argument applied; mGson and mApplication stay unset
   * here.
   */
  public static LogMainModel newInstance(IRepositoryManager repositoryManager) {
    return new LogMainModel(repositoryManager);
  }
}
