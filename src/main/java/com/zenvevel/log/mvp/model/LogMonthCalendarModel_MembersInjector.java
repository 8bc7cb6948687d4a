/*
 * Sets mGson and mApplication on an existing LogMonthCalendarModel. injectMembers fetches one
 * value from each provider and delegates to the static setters. LogMonthCalendarModel_Factory
 * calls those same setters with values from its own providers.
 */
package com.zenvevel.log.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogMonthCalendarModel_MembersInjector implements MembersInjector<LogMonthCalendarModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LogMonthCalendarModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LogMonthCalendarModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new LogMonthCalendarModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(LogMonthCalendarModel instance) {
    // Gson is injected before Application; the Application provider is consulted only after the
    // Gson one returns.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct assignment with no validation, which requires mGson to be visible in this package.
   */
  public static void injectMGson(LogMonthCalendarModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(LogMonthCalendarModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
