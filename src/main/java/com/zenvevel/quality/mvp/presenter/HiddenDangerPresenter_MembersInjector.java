/*
 * Assigns the error handler, application and app manager fields of an already built
 * HiddenDangerPresenter. injectMembers pulls one value from each provider and passes it to the
 * matching static setter. Those setters write the fields directly, so the fields must stay visible
 * to this package. HiddenDangerPresenter_Factory also calls them after it constructs a presenter.
 */
package com.zenvevel.quality.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HiddenDangerPresenter_MembersInjector implements MembersInjector<HiddenDangerPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public HiddenDangerPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Wraps the constructor and exposes the result only through the MembersInjector interface.
   */
  public static MembersInjector<HiddenDangerPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new HiddenDangerPresenter_MembersInjector(
        mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Providers are queried on each call, so running it twice on one presenter replaces every field
   * with the providers' current values.
   */
  @Override
  public void injectMembers(HiddenDangerPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Direct field write without checks; a null argument leaves the field null.
   */
  public static void injectMErrorHandler(HiddenDangerPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(HiddenDangerPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(HiddenDangerPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
