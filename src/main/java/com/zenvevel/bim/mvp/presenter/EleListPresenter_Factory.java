/*
 * Builds an EleListPresenter whenever get() is called. It first constructs the presenter from the
 * model and view providers, then passes the new object to EleListPresenter_MembersInjector's
 * static setters for the error handler, application and app manager. Nothing is cached: each get()
 * asks all five providers again. create only wraps the providers, and newInstance builds a
 * presenter from a model and view the caller already has.
 */
package com.zenvevel.bim.mvp.presenter;

import android.app.Application;

import com.zenvevel.bim.mvp.contract.EleListContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EleListPresenter_Factory implements Factory<EleListPresenter> {
  private final Provider<EleListContract.Model> modelProvider;

  private final Provider<EleListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public EleListPresenter_Factory(Provider<EleListContract.Model> modelProvider,
      Provider<EleListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public EleListPresenter get() {
    // The constructor runs before any field is injected, so code in EleListPresenter's constructor
    // cannot rely on mErrorHandler, mApplication or mAppManager.
    EleListPresenter instance = new EleListPresenter(modelProvider.get(), rootViewProvider.get());
    EleListPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    EleListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    EleListPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static EleListPresenter_Factory create(Provider<EleListContract.Model> modelProvider,
      Provider<EleListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new EleListPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * No field injection happens here, so the caller has to fill the three fields, for example
   * through the injector.
   */
  public static EleListPresenter newInstance(EleListContract.Model model, EleListContract.View rootView) {
    return new EleListPresenter(model, rootView);
  }
}
