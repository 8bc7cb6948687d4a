/*
 * Fills three fields of an existing CameraAddPresenter. injectMembers takes one value from each
 * stored Provider and hands it to a static setter, which writes the presenter field directly.
 * CameraAddPresenter_Factory calls the same static setters right after construction, so both paths
 * set the fields in the same order.
 */
package com.zenvevel.hardware.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CameraAddPresenter_MembersInjector implements MembersInjector<CameraAddPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public CameraAddPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Stores the providers just as the constructor does; none of them is read until injectMembers
   * runs.
   */
  public static MembersInjector<CameraAddPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CameraAddPresenter_MembersInjector(
        mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(CameraAddPresenter instance) {
    // Runs in the order error handler, Application, AppManager; a second call reads the providers
    // again and overwrites the earlier values.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(CameraAddPresenter instance, RxErrorHandler mErrorHandler) {
    // The direct write needs the presenter field to be visible from this package; making the field
    // private would break this setter.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(CameraAddPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(CameraAddPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
