/*
 * Fills mGson and mApplication on a LogJournalModel that already exists. injectMembers fetches a
 * value from each stored provider and hands it to the matching static setter.
 * LogJournalModel_Factory calls these setters without going through an injector instance.
 */
package com.zenvevel.log.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogJournalModel_MembersInjector implements MembersInjector<LogJournalModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LogJournalModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LogJournalModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new LogJournalModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(LogJournalModel instance) {
    // Order is Gson, then Application; a provider that throws leaves the later field untouched.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Plain field write with no checks, which needs mGson to be non-private.
   */
  public static void injectMGson(LogJournalModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(LogJournalModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
