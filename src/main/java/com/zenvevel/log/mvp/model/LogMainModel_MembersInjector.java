/*
 * Assigns the Gson and Application fields on an already built LogMainModel. injectMembers reads
 * one value per provider and forwards it to the static setters. The factory reuses those setters
 * with its own provider values.
 */
package com.zenvevel.log.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogMainModel_MembersInjector implements MembersInjector<LogMainModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LogMainModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LogMainModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new LogMainModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(LogMainModel instance) {
    // Sets Gson first; if that provider throws, mApplication is never assigned.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes straight into the field, so it has to be accessible within this package; null is
   * accepted.
   */
  public static void injectMGson(LogMainModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(LogMainModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
