/*
 * Sets three fields on an existing CameraPresenter. injectMembers fetches one value per Provider
 * and passes it to a static setter that writes the field directly. CameraPresenter_Factory calls
 * the same setters after construction, so both routes leave the presenter with the same three
 * fields set.
 */
package com.zenvevel.hardware.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CameraPresenter_MembersInjector implements MembersInjector<CameraPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public CameraPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Stores the providers just as the constructor does, deferring every provider read to
   * injectMembers.
   */
  public static MembersInjector<CameraPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CameraPresenter_MembersInjector(
        mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(CameraPresenter instance) {
    // Writes the error handler, Application and AppManager in that order; calling again refetches
    // and overwrites all three.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(CameraPresenter instance, RxErrorHandler mErrorHandler) {
    // Assigns the field directly, so the field must stay visible to this package for the setter to
    // compile.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(CameraPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(CameraPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
