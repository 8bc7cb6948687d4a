/*
 * Builds a BimBoxPresenter each time get() is called. The model and view are taken from their
 * providers and passed to the constructor. The error handler, application and app manager are then
 * written into the new object through the static setters of BimBoxPresenter_MembersInjector. Every
 * call to get() asks all five providers again, so whether instances are shared depends on the
 * providers supplied, not on this class.
 */
package com.zenvevel.bim.mvp.presenter;

import android.app.Application;

import com.zenvevel.bim.mvp.contract.BimBoxContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BimBoxPresenter_Factory implements Factory<BimBoxPresenter> {
  private final Provider<BimBoxContract.Model> modelProvider;

  private final Provider<BimBoxContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public BimBoxPresenter_Factory(Provider<BimBoxContract.Model> modelProvider,
      Provider<BimBoxContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public BimBoxPresenter get() {
    // Construction comes first and field injection second, so the presenter's constructor cannot
    // see the three injected values.
    BimBoxPresenter instance = new BimBoxPresenter(modelProvider.get(), rootViewProvider.get());
    BimBoxPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    BimBoxPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    BimBoxPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static BimBoxPresenter_Factory create(Provider<BimBoxContract.Model> modelProvider,
      Provider<BimBoxContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new BimBoxPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Only the constructor runs here, so mErrorHandler, mApplication and mAppManager stay unset
   * until the caller injects them.
   */
  public static BimBoxPresenter newInstance(BimBoxContract.Model model, BimBoxContract.View rootView) {
    return new BimBoxPresenter(model, rootView);
  }
}
