/*
 * Fills three fields of an existing LogMonthCalendarPresenter from providers. injectMembers asks
 * each stored provider for one value and passes it to the matching static setter, always in the
 * order error handler, application, app manager. LogMonthCalendarPresenter_Factory.get() calls the
 * same static setters right after it constructs a presenter, so both construction paths end with
 * the same three fields assigned in the same order.
 */
package com.zenvevel.log.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LogMonthCalendarPresenter_MembersInjector implements MembersInjector<LogMonthCalendarPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public LogMonthCalendarPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<LogMonthCalendarPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new LogMonthCalendarPresenter_MembersInjector(
        mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(LogMonthCalendarPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(LogMonthCalendarPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Stores the argument as is with no null check, so passing null leaves the field null; the
    // field must be accessible from this package for the assignment to compile.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(LogMonthCalendarPresenter instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(LogMonthCalendarPresenter instance,
      AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
