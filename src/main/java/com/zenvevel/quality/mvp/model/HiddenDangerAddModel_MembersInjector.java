/*
 * Sets the Gson and Application fields on an existing HiddenDangerAddModel. injectMembers takes
 * one value from each provider and writes it through the two static setters.
 * HiddenDangerAddModel_Factory also calls these setters directly after it constructs a model.
 */
package com.zenvevel.quality.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HiddenDangerAddModel_MembersInjector implements MembersInjector<HiddenDangerAddModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public HiddenDangerAddModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<HiddenDangerAddModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new HiddenDangerAddModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Gson is set first, then Application. Calling this again overwrites both fields with fresh
   * provider values.
   */
  @Override
  public void injectMembers(HiddenDangerAddModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * The field is written directly, so it must stay visible in this package. No null check is made.
   */
  public static void injectMGson(HiddenDangerAddModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * A null Application is stored unchanged.
   */
  public static void injectMApplication(HiddenDangerAddModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
