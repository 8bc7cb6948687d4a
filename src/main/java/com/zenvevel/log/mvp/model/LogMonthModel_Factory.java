/*
 * Builds LogMonthModel objects. get() passes a repository manager to the constructor, then sets
 * the Gson and Application fields through LogMonthModel_MembersInjector's static setters. The
 * factory keeps its three providers and draws one value from each on every get() call.
 */
package com.zenvevel.log.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogMonthModel_Factory implements Factory<LogMonthModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LogMonthModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public LogMonthModel get() {
    // The constructor completes before either field is set, so the constructor body never sees the
    // injected Gson or Application.
    LogMonthModel instance = new LogMonthModel(repositoryManagerProvider.get());
    LogMonthModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    LogMonthModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Wraps the given providers without asking them for values.
   */
  public static LogMonthModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new LogMonthModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Applies only the constructor; mGson and mApplication must still be injected afterwards.
   */
  public static LogMonthModel newInstance(IRepositoryManager repositoryManager) {
    return new LogMonthModel(repositoryManager);
  }
}
