/*
 * Builds CameraAddPresenter objects for Dagger through the Factory interface. get() constructs a
 * presenter from a model and a view, then fills its error handler, Application and AppManager
 * fields through the static setters of CameraAddPresenter_MembersInjector. The five Provider
 * fields are set once in the constructor and read on every get(). create() wraps the constructor,
 * and newInstance() builds a presenter without any providers.
 */
package com.zenvevel.hardware.mvp.presenter;

import android.app.Application;

import com.zenvevel.hardware.mvp.contract.CameraAddContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CameraAddPresenter_Factory implements Factory<CameraAddPresenter> {
  /**
   * The model and view providers feed the presenter constructor; the other three feed the field
   * injection that follows it.
   */
  private final Provider<CameraAddContract.Model> modelProvider;

  private final Provider<CameraAddContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public CameraAddPresenter_Factory(
      Provider<CameraAddContract.Model> modelProvider,
      Provider<CameraAddContract.View> rootViewProvider,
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
  public CameraAddPresenter get() {
    // Each get() asks every provider once and returns a new presenter, so two calls give two
    // distinct objects even when the providers return shared values.
    CameraAddPresenter instance = new CameraAddPresenter(modelProvider.get(), rootViewProvider.get());
    // These fields are written only after the constructor returns, so the constructor cannot use
    // them.
    CameraAddPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    CameraAddPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    CameraAddPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static CameraAddPresenter_Factory create(
      Provider<CameraAddContract.Model> modelProvider,
      Provider<CameraAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CameraAddPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Runs only the constructor, so the three injected fields stay unset until the caller injects
   * them, for example through CameraAddPresenter_MembersInjector.
   */
  public static CameraAddPresenter newInstance(CameraAddContract.Model model, CameraAddContract.View rootView) {
    return new CameraAddPresenter(model, rootView);
  }
}
