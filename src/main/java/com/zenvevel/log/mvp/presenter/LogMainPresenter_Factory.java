/*
 * Produces LogMainPresenter objects: the constructor keeps five providers, and get() uses the
 * model and view providers for the constructor call, then fills in an error handler, the
 * application and an app manager by calling LogMainPresenter_MembersInjector's static setters on
 * the new instance. Providers are consulted only inside get(), once each per call, so repeated
 * calls may or may not share objects depending on what the providers return.
 */
package com.zenvevel.log.mvp.presenter;

import android.app.Application;

import com.zenvevel.log.mvp.contract.LogMainContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LogMainPresenter_Factory implements Factory<LogMainPresenter> {
  private final Provider<LogMainContract.Model> modelProvider;

  private final Provider<LogMainContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public LogMainPresenter_Factory(
      Provider<LogMainContract.Model> modelProvider,
      Provider<LogMainContract.View> rootViewProvider,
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
  public LogMainPresenter get() {
    // The constructor call must come first because the setter calls that follow write into this
    // instance.
    LogMainPresenter instance = new LogMainPresenter(modelProvider.get(), rootViewProvider.get());
    // These writes happen after the constructor returns and before get() returns, so the fields
    // are still unset while the constructor runs.
    LogMainPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    LogMainPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    LogMainPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static LogMainPresenter_Factory create(
      Provider<LogMainContract.Model> modelProvider,
      Provider<LogMainContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Keeps the providers for later; none is invoked until get().
    return new LogMainPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Constructs a presenter from ready values without calling any provider, so the three injected
   * fields are left for the caller to set afterwards.
   */
  public static LogMainPresenter newInstance(LogMainContract.Model model,
      LogMainContract.View rootView) {
    return new LogMainPresenter(model, rootView);
  }
}
