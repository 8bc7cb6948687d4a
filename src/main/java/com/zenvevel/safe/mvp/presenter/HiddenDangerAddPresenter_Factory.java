/*
 * Builds a ready HiddenDangerAddPresenter from five javax.inject providers. get() passes the model
 * and view providers' values to the presenter constructor. It then hands the error handler,
 * Application and AppManager to the static setters of HiddenDangerAddPresenter_MembersInjector.
 * Construction always comes before those three field writes, so the constructor cannot rely on
 * them being set.
 */
package com.zenvevel.safe.mvp.presenter;

import android.app.Application;

import com.zenvevel.safe.mvp.contract.HiddenDangerAddContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HiddenDangerAddPresenter_Factory implements Factory<HiddenDangerAddPresenter> {
  // The model and view providers feed the constructor; the other three feed field setters after
  // construction.
  private final Provider<HiddenDangerAddContract.Model> modelProvider;

  private final Provider<HiddenDangerAddContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public HiddenDangerAddPresenter_Factory(Provider<HiddenDangerAddContract.Model> modelProvider,
      Provider<HiddenDangerAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  // Each call asks every provider for one value, constructor arguments first and then the three
  // fields. Whether repeated calls share objects depends on the providers passed in.
  @Override
  public HiddenDangerAddPresenter get() {
    HiddenDangerAddPresenter instance = new HiddenDangerAddPresenter(modelProvider.get(), rootViewProvider.get());
    HiddenDangerAddPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    HiddenDangerAddPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    HiddenDangerAddPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  // Static shortcut for the constructor; it only stores the providers and asks none of them for a
  // value.
  public static HiddenDangerAddPresenter_Factory create(
      Provider<HiddenDangerAddContract.Model> modelProvider,
      Provider<HiddenDangerAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new HiddenDangerAddPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  // Builds a presenter from ready values but sets none of mErrorHandler, mApplication or
  // mAppManager. A caller using this path must fill them itself, for example through
  // HiddenDangerAddPresenter_MembersInjector.
  public static HiddenDangerAddPresenter newInstance(HiddenDangerAddContract.Model model,
      HiddenDangerAddContract.View rootView) {
    return new HiddenDangerAddPresenter(model, rootView);
  }
}
