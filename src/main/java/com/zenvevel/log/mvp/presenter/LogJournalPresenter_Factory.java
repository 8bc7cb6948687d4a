/*
 * Creates LogJournalPresenter objects on demand: the five providers handed to the constructor are
 * kept, and get() asks the model and view providers for constructor arguments, then asks the
 * remaining three for an error handler, the application and an app manager, which it stores in the
 * new presenter through LogJournalPresenter_MembersInjector's static setters. Nothing is fetched
 * at construction time, and every get() call queries all five providers again.
 */
package com.zenvevel.log.mvp.presenter;

import android.app.Application;

import com.zenvevel.log.mvp.contract.LogJournalContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LogJournalPresenter_Factory implements Factory<LogJournalPresenter> {
  private final Provider<LogJournalContract.Model> modelProvider;

  private final Provider<LogJournalContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public LogJournalPresenter_Factory(
      Provider<LogJournalContract.Model> modelProvider,
      Provider<LogJournalContract.View> rootViewProvider,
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
  public LogJournalPresenter get() {
    // The presenter has to exist before its fields can be assigned, so the constructor call
    // precedes the three setter calls.
    LogJournalPresenter instance =
        new LogJournalPresenter(modelProvider.get(), rootViewProvider.get());
    // Field values arrive after the constructor has finished, so the constructor cannot rely on
    // them; they are all set before get() returns.
    LogJournalPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    LogJournalPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    LogJournalPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static LogJournalPresenter_Factory create(
      Provider<LogJournalContract.Model> modelProvider,
      Provider<LogJournalContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Stores the providers unchanged; none of them is called here.
    return new LogJournalPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Uses the given model and view directly and skips field injection, so the caller is responsible
   * for setting the error handler, application and app manager afterwards.
   */
  public static LogJournalPresenter newInstance(LogJournalContract.Model model,
      LogJournalContract.View rootView) {
    return new LogJournalPresenter(model, rootView);
  }
}
