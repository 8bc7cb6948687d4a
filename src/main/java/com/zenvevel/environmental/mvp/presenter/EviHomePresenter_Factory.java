/*
 * Builds EviHomePresenter objects on request. Each get() takes a model and a view from their
 * providers to run the constructor, then fills the error handler, application and app manager
 * fields through EviHomePresenter_MembersInjector's static setters. The five providers are fixed
 * at construction and shared by every get() call, so whether a dependency is new or reused each
 * time is decided by the provider, not by this class. newInstance runs only the constructor and
 * sets none of the three fields.
 */
package com.zenvevel.environmental.mvp.presenter;

import android.app.Application;

import com.zenvevel.environmental.mvp.contract.EviHomeContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EviHomePresenter_Factory implements Factory<EviHomePresenter> {
  private final Provider<EviHomeContract.Model> modelProvider;

  private final Provider<EviHomeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public EviHomePresenter_Factory(
      Provider<EviHomeContract.Model> modelProvider,
      Provider<EviHomeContract.View> rootViewProvider,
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
  public EviHomePresenter get() {
    // The constructor has to run first because the three field writes below need an existing
    // instance; the fields are not set until those writes run.
    EviHomePresenter instance = new EviHomePresenter(modelProvider.get(), rootViewProvider.get());
    // Each provider is asked once per presenter built; with a provider that hands out new objects,
    // two get() calls give presenters with separate handlers.
    EviHomePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    EviHomePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    EviHomePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static EviHomePresenter_Factory create(
      Provider<EviHomeContract.Model> modelProvider,
      Provider<EviHomeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new EviHomePresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Takes ready values rather than providers, so nothing is looked up here and the three fields
   * are not written.
   */
  public static EviHomePresenter newInstance(EviHomeContract.Model model, EviHomeContract.View rootView) {
    return new EviHomePresenter(model, rootView);
  }
}
