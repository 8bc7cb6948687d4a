/*
 * Creates LogJournalModel instances. get() first passes a repository manager to the constructor,
 * then uses LogJournalModel_MembersInjector's static methods to set mGson and mApplication. The
 * providers are captured once, and each get() draws one fresh value from every provider.
 */
package com.zenvevel.log.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogJournalModel_Factory implements Factory<LogJournalModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LogJournalModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public LogJournalModel get() {
    // Field injection can only follow construction, so code in the LogJournalModel constructor
    // cannot see the Gson or Application values.
    LogJournalModel instance = new LogJournalModel(repositoryManagerProvider.get());
    LogJournalModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    LogJournalModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Static entry point that just wraps the three providers; the providers are not asked for
   * anything until get() runs.
   */
  public static LogJournalModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new LogJournalModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only calls the constructor, leaving both injectable fields unset until something injects them.
   */
  public static LogJournalModel newInstance(IRepositoryManager repositoryManager) {
    return new LogJournalModel(repositoryManager);
  }
}
