/*
 * Fills the error handler, application and app manager fields of an already constructed
 * LogDayPresenter. injectMembers takes one value from each stored provider and hands it to the
 * matching static setter, always in the order error handler, application, app manager. The same
 * static setters are called by LogDayPresenter_Factory.get() right after construction, so both
 * paths set the fields the same way.
 */
package com.zenvevel.log.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LogDayPresenter_MembersInjector implements MembersInjector<LogDayPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public LogDayPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<LogDayPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new LogDayPresenter_MembersInjector(
        mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(LogDayPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(LogDayPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Plain assignment with no null check, so a null argument leaves the field null; the field
    // must be visible from this package for this line to compile.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(LogDayPresenter instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(LogDayPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
