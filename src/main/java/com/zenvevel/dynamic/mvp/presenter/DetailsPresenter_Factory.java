/*
 * Builds a DetailsPresenter: get() takes a DetailsContract.Model and DetailsContract.View from
 * their providers and passes them to the constructor. It then sets the error handler, Application
 * and AppManager fields through DetailsPresenter_MembersInjector. create() assembles the factory
 * from five providers, and newInstance() builds a presenter from a model and view alone.
 */
package com.zenvevel.dynamic.mvp.presenter;

import android.app.Application;

import com.zenvevel.dynamic.mvp.contract.DetailsContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DetailsPresenter_Factory implements Factory<DetailsPresenter> {
  private final Provider<DetailsContract.Model> modelProvider;

  private final Provider<DetailsContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public DetailsPresenter_Factory(Provider<DetailsContract.Model> modelProvider,
      Provider<DetailsContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public DetailsPresenter get() {
    // The model is requested before the view, in argument order, and both are fixed at
    // construction. The other three values reach their fields only after the constructor returns,
    // so the constructor body cannot use them.
    DetailsPresenter instance = new DetailsPresenter(modelProvider.get(), rootViewProvider.get());
    DetailsPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    DetailsPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    DetailsPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static DetailsPresenter_Factory create(Provider<DetailsContract.Model> modelProvider,
      Provider<DetailsContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new DetailsPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Skips field injection: mErrorHandler, mApplication and mAppManager stay unset on the returned
   * presenter.
   */
  public static DetailsPresenter newInstance(DetailsContract.Model model,
      DetailsContract.View rootView) {
    return new DetailsPresenter(model, rootView);
  }
}
