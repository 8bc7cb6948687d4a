/*
 * Builds LogDayModel objects for Dagger. get() pulls a repository manager for the constructor,
 * then fills the Gson and Application fields through the static setters of
 * LogDayModel_MembersInjector. The three providers are kept from construction and are asked again
 * on every get() call.
 */
package com.zenvevel.log.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogDayModel_Factory implements Factory<LogDayModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LogDayModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public LogDayModel get() {
    // The constructor runs before field injection, so mGson and mApplication do not yet hold the
    // injected values inside the constructor body.
    LogDayModel instance = new LogDayModel(repositoryManagerProvider.get());
    LogDayModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    LogDayModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static LogDayModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new LogDayModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Runs only the constructor. Callers must then set mGson and mApplication themselves, for
   * example with LogDayModel_MembersInjector.
   */
  public static LogDayModel newInstance(IRepositoryManager repositoryManager) {
    return new LogDayModel(repositoryManager);
  }
}
