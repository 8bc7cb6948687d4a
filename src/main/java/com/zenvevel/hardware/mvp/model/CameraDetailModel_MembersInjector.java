/*
 * Sets the Gson and Application fields on an existing CameraDetailModel. injectMembers reads each
 * provider once per call and writes Gson, then Application. The static setters take plain values,
 * and the factory uses them after it calls the constructor.
 */
package com.zenvevel.hardware.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraDetailModel_MembersInjector implements MembersInjector<CameraDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CameraDetailModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CameraDetailModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CameraDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CameraDetailModel instance) {
    // The providers are read on every call, so injecting twice may replace the fields with
    // different objects.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CameraDetailModel instance, Gson mGson) {
    // This is a direct field write, so the field must be visible to this package, and an earlier
    // value is lost.
    instance.mGson = mGson;
  }

  public static void injectMApplication(CameraDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
