/*
 * Sets the Gson and Application fields on an existing HiddenDangerModel. injectMembers takes one
 * value from each provider and stores it through the two static setters. HiddenDangerModel_Factory
 * also calls those setters right after it constructs a model.
 */
package com.zenvevel.quality.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HiddenDangerModel_MembersInjector implements MembersInjector<HiddenDangerModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public HiddenDangerModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<HiddenDangerModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new HiddenDangerModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Gson is assigned before Application. A repeated call replaces both fields with new provider
   * values.
   */
  @Override
  public void injectMembers(HiddenDangerModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * The field is assigned directly, so it must remain visible to this package. A null argument is
   * stored as given.
   */
  public static void injectMGson(HiddenDangerModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * No null check is made on the Application before it is stored.
   */
  public static void injectMApplication(HiddenDangerModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
