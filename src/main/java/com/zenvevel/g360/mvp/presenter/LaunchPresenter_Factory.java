/*
 * Builds LaunchPresenter objects. get() gives the constructor the contract's Model and View, then
 * sets the error handler, Application and AppManager fields through
 * LaunchPresenter_MembersInjector's static setters. Each get() call reads all five providers once,
 * in the order model, view, error handler, application and app manager, and returns a new
 * presenter. create() and the public constructor take the same providers in the same order.
 */
package com.zenvevel.g360.mvp.presenter;

import android.app.Application;

import com.zenvevel.g360.mvp.contract.LaunchContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LaunchPresenter_Factory implements Factory<LaunchPresenter> {
  /**
   * The first two providers feed the constructor arguments, and the remaining three feed field
   * injection.
   */
  private final Provider<LaunchContract.Model> modelProvider;

  private final Provider<LaunchContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public LaunchPresenter_Factory(
      Provider<LaunchContract.Model> modelProvider,
      Provider<LaunchContract.View> rootViewProvider,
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
  public LaunchPresenter get() {
    // Field values are assigned only after the constructor returns, so LaunchPresenter's
    // constructor sees none of mErrorHandler, mApplication or mAppManager.
    LaunchPresenter instance = new LaunchPresenter(modelProvider.get(), rootViewProvider.get());
    LaunchPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    LaunchPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    LaunchPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static LaunchPresenter_Factory create(
      Provider<LaunchContract.Model> modelProvider,
      Provider<LaunchContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new LaunchPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mAppManagerProvider);
  }

  /**
   * Skips field injection, so this method leaves all three injected fields of the returned
   * presenter unassigned.
   */
  public static LaunchPresenter newInstance(
      LaunchContract.Model model, LaunchContract.View rootView) {
    return new LaunchPresenter(model, rootView);
  }
}
