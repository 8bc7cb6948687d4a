/*
 * Builds EviListPresenter objects on request. get() passes the model and view from their providers
 * to the constructor, then writes the error handler, application and app manager fields through
 * EviListPresenter_MembersInjector's static setters. Because the five providers are stored once
 * and used on every call, how often a dependency is created depends on the provider handed to
 * create or the constructor. newInstance runs only the constructor and skips the three field
 * writes.
 */
package com.zenvevel.environmental.mvp.presenter;

import android.app.Application;

import com.zenvevel.environmental.mvp.contract.EviListContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EviListPresenter_Factory implements Factory<EviListPresenter> {
  private final Provider<EviListContract.Model> modelProvider;

  private final Provider<EviListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public EviListPresenter_Factory(
      Provider<EviListContract.Model> modelProvider,
      Provider<EviListContract.View> rootViewProvider,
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
  public EviListPresenter get() {
    // Construction must come before the field writes below, which need the instance to exist.
    EviListPresenter instance = new EviListPresenter(modelProvider.get(), rootViewProvider.get());
    // One value is taken from each provider for every presenter built, so providers that create
    // new objects give each presenter its own handler, application reference and manager.
    EviListPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    EviListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    EviListPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static EviListPresenter_Factory create(
      Provider<EviListContract.Model> modelProvider,
      Provider<EviListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new EviListPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Uses values the caller already has instead of providers; the three fields are left as the
   * constructor set them.
   */
  public static EviListPresenter newInstance(EviListContract.Model model, EviListContract.View rootView) {
    return new EviListPresenter(model, rootView);
  }
}
