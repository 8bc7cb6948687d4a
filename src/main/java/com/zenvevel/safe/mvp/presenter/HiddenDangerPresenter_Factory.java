/*
 * Creates HiddenDangerPresenter objects from five javax.inject providers. The model and view
 * values go into the presenter constructor. The error handler, Application and AppManager are then
 * written through the static setters of HiddenDangerPresenter_MembersInjector. This gives the same
 * result as constructing the presenter and then running that injector's injectMembers.
 */
package com.zenvevel.safe.mvp.presenter;

import android.app.Application;

import com.zenvevel.safe.mvp.contract.HiddenDangerContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HiddenDangerPresenter_Factory implements Factory<HiddenDangerPresenter> {
  // The model and view providers are constructor arguments; the remaining three are consumed only
  // after the object exists.
  private final Provider<HiddenDangerContract.Model> modelProvider;

  private final Provider<HiddenDangerContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public HiddenDangerPresenter_Factory(Provider<HiddenDangerContract.Model> modelProvider,
      Provider<HiddenDangerContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  // Every call builds a new presenter and asks each provider once for a value. The three field
  // setters run after the constructor has returned.
  @Override
  public HiddenDangerPresenter get() {
    HiddenDangerPresenter instance = new HiddenDangerPresenter(modelProvider.get(), rootViewProvider.get());
    HiddenDangerPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    HiddenDangerPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    HiddenDangerPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  // Only wraps the given providers; none of them is called until get() runs.
  public static HiddenDangerPresenter_Factory create(
      Provider<HiddenDangerContract.Model> modelProvider,
      Provider<HiddenDangerContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new HiddenDangerPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  // Constructor-only path: the error handler, Application and AppManager fields are not set here.
  // They must be injected separately before the presenter uses them.
  public static HiddenDangerPresenter newInstance(HiddenDangerContract.Model model,
      HiddenDangerContract.View rootView) {
    return new HiddenDangerPresenter(model, rootView);
  }
}
