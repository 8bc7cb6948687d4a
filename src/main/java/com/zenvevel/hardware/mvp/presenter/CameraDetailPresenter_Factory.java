/*
 * Builds CameraDetailPresenter objects for Dagger through the Factory interface. get() first calls
 * the two-argument constructor with a model and a view from their providers. It then sets the
 * error handler, Application and AppManager fields through CameraDetailPresenter_MembersInjector's
 * static setters. The providers are held in final fields, so one factory yields presenters wired
 * the same way. newInstance() skips both the providers and the field step.
 */
package com.zenvevel.hardware.mvp.presenter;

import android.app.Application;

import com.zenvevel.hardware.mvp.contract.CameraDetailContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CameraDetailPresenter_Factory implements Factory<CameraDetailPresenter> {
  /**
   * The model and view providers reach the constructor; the remaining three are used only for the
   * field writes after it.
   */
  private final Provider<CameraDetailContract.Model> modelProvider;

  private final Provider<CameraDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public CameraDetailPresenter_Factory(
      Provider<CameraDetailContract.Model> modelProvider,
      Provider<CameraDetailContract.View> rootViewProvider,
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
  public CameraDetailPresenter get() {
    // A new presenter is built on every call, and each of the five providers is asked exactly once
    // per call.
    CameraDetailPresenter instance = new CameraDetailPresenter(modelProvider.get(), rootViewProvider.get());
    // Runs after construction, so code in the CameraDetailPresenter constructor sees these three
    // fields unset.
    CameraDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    CameraDetailPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    CameraDetailPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static CameraDetailPresenter_Factory create(
      Provider<CameraDetailContract.Model> modelProvider,
      Provider<CameraDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CameraDetailPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Only the constructor runs here; the error handler, Application and AppManager fields must be
   * injected separately before they are used.
   */
  public static CameraDetailPresenter newInstance(CameraDetailContract.Model model, CameraDetailContract.View rootView) {
    return new CameraDetailPresenter(model, rootView);
  }
}
