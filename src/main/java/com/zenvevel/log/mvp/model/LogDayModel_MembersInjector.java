/*
 * Sets the Gson and Application fields of an existing LogDayModel. injectMembers draws one value
 * from each provider and passes it to the static setters. The factory also calls those setters
 * directly, with values it fetched itself.
 */
package com.zenvevel.log.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogDayModel_MembersInjector implements MembersInjector<LogDayModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LogDayModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LogDayModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new LogDayModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(LogDayModel instance) {
    // Gson is assigned before Application, and each provider is asked exactly once per call.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly, so mGson must be reachable from this package; a null argument is
   * stored as is.
   */
  public static void injectMGson(LogDayModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(LogDayModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
