/*
 * Builds CameraPresenter objects for Dagger through the Factory interface. Each get() constructs a
 * presenter from a model and a view, then sets its error handler, Application and AppManager
 * fields through CameraPresenter_MembersInjector. All five providers are stored once and read on
 * each get(). create() forwards to the constructor, and newInstance() gives a presenter without
 * field injection.
 */
package com.zenvevel.hardware.mvp.presenter;

import android.app.Application;

import com.zenvevel.hardware.mvp.contract.CameraContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CameraPresenter_Factory implements Factory<CameraPresenter> {
  /**
   * Only the model and view providers go into the constructor; the other three supply fields set
   * afterwards.
   */
  private final Provider<CameraContract.Model> modelProvider;

  private final Provider<CameraContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public CameraPresenter_Factory(
      Provider<CameraContract.Model> modelProvider,
      Provider<CameraContract.View> rootViewProvider,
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
  public CameraPresenter get() {
    // Every call creates a separate presenter and reads each provider once, so the factory itself
    // keeps no instance between calls.
    CameraPresenter instance = new CameraPresenter(modelProvider.get(), rootViewProvider.get());
    // These setters run after the constructor, so the constructor cannot rely on the injected
    // fields.
    CameraPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    CameraPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    CameraPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static CameraPresenter_Factory create(
      Provider<CameraContract.Model> modelProvider,
      Provider<CameraContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CameraPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Skips field injection, so the caller must set the three injected fields before the presenter
   * uses them.
   */
  public static CameraPresenter newInstance(CameraContract.Model model, CameraContract.View rootView) {
    return new CameraPresenter(model, rootView);
  }
}
