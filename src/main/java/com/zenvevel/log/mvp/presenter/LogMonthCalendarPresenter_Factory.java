/*
 * Supplies LogMonthCalendarPresenter instances: the constructor saves five providers, and get()
 * takes a model and a view from the first two to construct the presenter, then takes an error
 * handler, the application and an app manager from the rest and writes them into the instance
 * through LogMonthCalendarPresenter_MembersInjector's static setters. No provider is touched until
 * get() is called, and each call asks all of them again, so sharing of objects between presenters
 * depends on the providers.
 */
package com.zenvevel.log.mvp.presenter;

import android.app.Application;

import com.zenvevel.log.mvp.contract.LogMonthCalendarContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LogMonthCalendarPresenter_Factory implements Factory<LogMonthCalendarPresenter> {
  private final Provider<LogMonthCalendarContract.Model> modelProvider;

  private final Provider<LogMonthCalendarContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public LogMonthCalendarPresenter_Factory(
      Provider<LogMonthCalendarContract.Model> modelProvider,
      Provider<LogMonthCalendarContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public LogMonthCalendarPresenter get() {
    // The instance has to be created before the setters below can assign its fields.
    LogMonthCalendarPresenter instance =
        new LogMonthCalendarPresenter(modelProvider.get(), rootViewProvider.get());
    // All three fields are assigned after the constructor returns and before get() returns, so the
    // constructor never sees them filled, while callers of get() always see them written.
    LogMonthCalendarPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    LogMonthCalendarPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    LogMonthCalendarPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static LogMonthCalendarPresenter_Factory create(
      Provider<LogMonthCalendarContract.Model> modelProvider,
      Provider<LogMonthCalendarContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Only keeps the five providers; no value is requested here.
    return new LogMonthCalendarPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Builds a presenter from values already in hand and calls no provider, so the error handler,
   * application and app manager fields stay unwritten until the caller injects them.
   */
  public static LogMonthCalendarPresenter newInstance(LogMonthCalendarContract.Model model,
      LogMonthCalendarContract.View rootView) {
    return new LogMonthCalendarPresenter(model, rootView);
  }
}
