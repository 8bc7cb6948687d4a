/*
 * Builds HiddenDangerAddPresenter objects for dependency injection. get() takes the model and view
 * from their providers and passes them to the constructor. It then fills the error handler,
 * application and app manager fields through the static setters of
 * HiddenDangerAddPresenter_MembersInjector. The five providers are kept from construction on and
 * asked again on every get() call, so each call returns a new presenter.
 */
package com.zenvevel.quality.mvp.presenter;

import android.app.Application;

import com.zenvevel.quality.mvp.contract.HiddenDangerAddContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HiddenDangerAddPresenter_Factory implements Factory<HiddenDangerAddPresenter> {
  /**
   * The model and root view providers feed the constructor; the other three providers feed field
   * setters that run only after the constructor returns.
   */
  private final Provider<HiddenDangerAddContract.Model> modelProvider;

  private final Provider<HiddenDangerAddContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public HiddenDangerAddPresenter_Factory(
      Provider<HiddenDangerAddContract.Model> modelProvider,
      Provider<HiddenDangerAddContract.View> rootViewProvider,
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
  public HiddenDangerAddPresenter get() {
    // The constructor runs before any field setter below, so code inside it cannot rely on the
    // error handler, application or app manager.
    HiddenDangerAddPresenter instance =
        new HiddenDangerAddPresenter(modelProvider.get(), rootViewProvider.get());
    HiddenDangerAddPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    HiddenDangerAddPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    HiddenDangerAddPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static HiddenDangerAddPresenter_Factory create(
      Provider<HiddenDangerAddContract.Model> modelProvider,
      Provider<HiddenDangerAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new HiddenDangerAddPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Calls only the constructor and skips the three field setters that get() runs, so a caller must
   * assign those fields itself if the presenter needs them.
   */
  public static HiddenDangerAddPresenter newInstance(HiddenDangerAddContract.Model model,
      HiddenDangerAddContract.View rootView) {
    return new HiddenDangerAddPresenter(model, rootView);
  }
}
