/*
 * Produces LogMonthCalendarModel instances for Dagger. get() creates the model with a repository
 * manager from its provider. It then calls LogMonthCalendarModel_MembersInjector's static setters
 * with fresh Gson and Application values. The providers passed to the constructor or create() are
 * the only sources, and every get() asks each of them once.
 */
package com.zenvevel.log.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogMonthCalendarModel_Factory implements Factory<LogMonthCalendarModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LogMonthCalendarModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public LogMonthCalendarModel get() {
    // Construction precedes field injection, so neither mGson nor mApplication is available while
    // the constructor executes.
    LogMonthCalendarModel instance = new LogMonthCalendarModel(repositoryManagerProvider.get());
    LogMonthCalendarModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    LogMonthCalendarModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static LogMonthCalendarModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new LogMonthCalendarModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Calls the constructor alone, so the returned model still needs mGson and mApplication injected
   * before use.
   */
  public static LogMonthCalendarModel newInstance(IRepositoryManager repositoryManager) {
    return new LogMonthCalendarModel(repositoryManager);
  }
}
