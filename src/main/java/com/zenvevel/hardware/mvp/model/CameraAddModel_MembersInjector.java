/*
 * Writes the Gson and Application fields of a CameraAddModel that already exists. injectMembers
 * reads both providers and sets Gson, then Application. The static setters let the factory write
 * the same fields from plain values without a provider.
 */
package com.zenvevel.hardware.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraAddModel_MembersInjector implements MembersInjector<CameraAddModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CameraAddModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CameraAddModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CameraAddModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CameraAddModel instance) {
    // Each provider is read on every call, so an instance injected twice may hold different
    // objects.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CameraAddModel instance, Gson mGson) {
    // The field is written directly, so it cannot be private, and any value already there is
    // replaced.
    instance.mGson = mGson;
  }

  public static void injectMApplication(CameraAddModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
