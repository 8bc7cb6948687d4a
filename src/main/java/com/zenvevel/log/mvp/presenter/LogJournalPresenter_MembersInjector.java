/*
 * Sets three fields of an existing LogJournalPresenter from providers. injectMembers calls each
 * stored provider once and passes the result to a static setter, in the order error handler,
 * application, app manager. LogJournalPresenter_Factory.get() calls these same static setters just
 * after constructing a presenter, so both ways of building one end with the same fields written.
 */
package com.zenvevel.log.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LogJournalPresenter_MembersInjector implements MembersInjector<LogJournalPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public LogJournalPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<LogJournalPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new LogJournalPresenter_MembersInjector(
        mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(LogJournalPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(LogJournalPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Assigns directly with no check; passing null stores null, and the field must be reachable
    // from this package.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(LogJournalPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(LogJournalPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
