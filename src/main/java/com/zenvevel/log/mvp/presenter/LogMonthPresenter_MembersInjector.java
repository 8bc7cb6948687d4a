/*
 * Assigns the error handler, application and app manager fields of an existing LogMonthPresenter.
 * injectMembers draws one value from each stored provider and passes it to the matching static
 * setter, in the order error handler, application, app manager. LogMonthPresenter_Factory.get()
 * calls these same static setters right after construction, so a presenter injected later gets its
 * fields written exactly as a factory-built one does.
 */
package com.zenvevel.log.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LogMonthPresenter_MembersInjector implements MembersInjector<LogMonthPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public LogMonthPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<LogMonthPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new LogMonthPresenter_MembersInjector(
        mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(LogMonthPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(LogMonthPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Plain assignment with no null check; a null argument is stored as null, and the field must
    // be reachable from this package.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(LogMonthPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(LogMonthPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
