/*
 * Creates LogMonthPresenter objects: the constructor holds on to five providers, and get() draws a
 * model and a view from the first two for the constructor call, then draws an error handler, the
 * application and an app manager and sets them on the new instance through
 * LogMonthPresenter_MembersInjector's static setters. Providers are called only from get(), each
 * once per call, so objects are shared across presenters only if the providers return the same
 * ones.
 */
package com.zenvevel.log.mvp.presenter;

import android.app.Application;

import com.zenvevel.log.mvp.contract.LogMonthContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LogMonthPresenter_Factory implements Factory<LogMonthPresenter> {
  private final Provider<LogMonthContract.Model> modelProvider;

  private final Provider<LogMonthContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public LogMonthPresenter_Factory(
      Provider<LogMonthContract.Model> modelProvider,
      Provider<LogMonthContract.View> rootViewProvider,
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
  public LogMonthPresenter get() {
    // Construction comes before the field writes, since those assign into this instance.
    LogMonthPresenter instance = new LogMonthPresenter(modelProvider.get(), rootViewProvider.get());
    // The three fields are set after the constructor has run and before get() returns, so the
    // constructor cannot read them.
    LogMonthPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    LogMonthPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    LogMonthPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static LogMonthPresenter_Factory create(
      Provider<LogMonthContract.Model> modelProvider,
      Provider<LogMonthContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Wraps the providers without calling them.
    return new LogMonthPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Constructs a presenter from given values with no provider calls, so the injected fields are
   * left for the caller to set.
   */
  public static LogMonthPresenter newInstance(LogMonthContract.Model model,
      LogMonthContract.View rootView) {
    return new LogMonthPresenter(model, rootView);
  }
}
