/*
 * Writes the error handler, application and app manager fields of an existing LogMainPresenter.
 * injectMembers gets one value from each stored provider and forwards it to the matching static
 * setter, in a fixed order: error handler, application, app manager.
 * LogMainPresenter_Factory.get() uses these same static setters immediately after construction, so
 * a factory-built presenter and one injected later get their fields set the same way.
 */
package com.zenvevel.log.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LogMainPresenter_MembersInjector implements MembersInjector<LogMainPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public LogMainPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<LogMainPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new LogMainPresenter_MembersInjector(
        mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(LogMainPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(LogMainPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Direct assignment without a null check, so null is stored as given; the field must be
    // accessible from this package.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(LogMainPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(LogMainPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
