/*
 * Builds LogDayPresenter objects on request: the constructor only stores five providers, and get()
 * pulls a model and a view to call the presenter constructor, then pulls an error handler, the
 * application and an app manager and writes them into the new object through the static setters of
 * LogDayPresenter_MembersInjector. No provider is called before get(), and each get() asks every
 * provider again, so whether two presenters share a value depends on the providers passed in.
 */
package com.zenvevel.log.mvp.presenter;

import android.app.Application;

import com.zenvevel.log.mvp.contract.LogDayContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LogDayPresenter_Factory implements Factory<LogDayPresenter> {
  private final Provider<LogDayContract.Model> modelProvider;

  private final Provider<LogDayContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public LogDayPresenter_Factory(
      Provider<LogDayContract.Model> modelProvider,
      Provider<LogDayContract.View> rootViewProvider,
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
  public LogDayPresenter get() {
    // Construction must come first, since the three field writes below need an existing instance
    // to assign to.
    LogDayPresenter instance = new LogDayPresenter(modelProvider.get(), rootViewProvider.get());
    // The fields are written in this order before the instance is returned, so the presenter's
    // constructor runs while they are still unset and only code that runs after get() sees them
    // filled.
    LogDayPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    LogDayPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    LogDayPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static LogDayPresenter_Factory create(
      Provider<LogDayContract.Model> modelProvider,
      Provider<LogDayContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Only wraps the providers; nothing is fetched until get() is called.
    return new LogDayPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Builds a presenter from values the caller already holds without touching any provider, so the
   * three injected fields are not written here and must be set afterwards.
   */
  public static LogDayPresenter newInstance(LogDayContract.Model model,
      LogDayContract.View rootView) {
    return new LogDayPresenter(model, rootView);
  }
}
