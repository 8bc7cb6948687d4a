/*
 * Writes three fields into an already built CameraDetailPresenter. injectMembers reads each
 * Provider once and passes the value to a static setter that assigns the matching presenter field.
 * CameraDetailPresenter_Factory reuses these static setters, so a factory-made presenter and one
 * injected here get the same three fields.
 */
package com.zenvevel.hardware.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CameraDetailPresenter_MembersInjector implements MembersInjector<CameraDetailPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public CameraDetailPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Stores the three providers exactly as the constructor does; nothing is read from them at this
   * point.
   */
  public static MembersInjector<CameraDetailPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CameraDetailPresenter_MembersInjector(
        mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(CameraDetailPresenter instance) {
    // The order is error handler, then Application, then AppManager; repeating the call reads the
    // providers again and replaces the previous values.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(CameraDetailPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Assigns the field directly, which works only while the presenter field stays accessible
    // within this package.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(CameraDetailPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(CameraDetailPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
