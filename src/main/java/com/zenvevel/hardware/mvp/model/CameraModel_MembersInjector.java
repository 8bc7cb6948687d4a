/*
 * Fills the Gson and Application fields of an existing CameraModel. injectMembers reads both
 * providers and sets Gson, then Application. The factory calls the static setters with plain
 * values, so one field can be set without the other.
 */
package com.zenvevel.hardware.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraModel_MembersInjector implements MembersInjector<CameraModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CameraModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CameraModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CameraModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CameraModel instance) {
    // A new get() runs on each call, so repeated injection may swap in different objects.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CameraModel instance, Gson mGson) {
    // The field is assigned directly, which requires it to be visible from this package, and it
    // overwrites any earlier value.
    instance.mGson = mGson;
  }

  public static void injectMApplication(CameraModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
