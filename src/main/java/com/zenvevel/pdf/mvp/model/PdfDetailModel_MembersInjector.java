/*
 * Sets the Gson and Application fields on an existing PdfDetailModel. injectMembers reads one
 * value from each stored provider. PdfDetailModel_Factory uses the static setters directly after
 * construction.
 */
package com.zenvevel.pdf.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PdfDetailModel_MembersInjector implements MembersInjector<PdfDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PdfDetailModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PdfDetailModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PdfDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PdfDetailModel instance) {
    // Reads the Gson provider and then the Application provider, once each per call. The fields do
    // not depend on each other.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  // A plain field write with no check: null is stored as given, and a second call replaces the
  // earlier value.
  public static void injectMGson(PdfDetailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(PdfDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
