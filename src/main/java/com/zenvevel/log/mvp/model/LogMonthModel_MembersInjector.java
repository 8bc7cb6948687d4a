/*
 * Fills the Gson and Application fields of a constructed LogMonthModel. injectMembers takes one
 * value from each provider and passes it to the static setters. The factory uses those setters
 * directly after construction.
 */
package com.zenvevel.log.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogMonthModel_MembersInjector implements MembersInjector<LogMonthModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LogMonthModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LogMonthModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new LogMonthModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(LogMonthModel instance) {
    // Assigns Gson and then Application, asking each provider once per call.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Stores the argument straight into the field, null included, so mGson cannot be private.
   */
  public static void injectMGson(LogMonthModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(LogMonthModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
