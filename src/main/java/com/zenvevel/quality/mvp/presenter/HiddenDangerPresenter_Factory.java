/*
 * Produces HiddenDangerPresenter objects on request. get() creates the presenter from a model and
 * a view, both fetched from providers. It then sets the error handler, application and app manager
 * fields with the static helpers of HiddenDangerPresenter_MembersInjector. Providers are stored
 * once and queried on every get(), and each call constructs a new presenter.
 */
package com.zenvevel.quality.mvp.presenter;

import android.app.Application;

import com.zenvevel.quality.mvp.contract.HiddenDangerContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HiddenDangerPresenter_Factory implements Factory<HiddenDangerPresenter> {
  /**
   * Only this provider and rootViewProvider reach the constructor; the remaining three supply
   * values assigned after construction.
   */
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

  @Override
  public HiddenDangerPresenter get() {
    // Construction comes first and field assignment second, so the presenter's constructor sees
    // none of the three injected values.
    HiddenDangerPresenter instance =
        new HiddenDangerPresenter(modelProvider.get(), rootViewProvider.get());
    HiddenDangerPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    HiddenDangerPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    HiddenDangerPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static HiddenDangerPresenter_Factory create(
      Provider<HiddenDangerContract.Model> modelProvider,
      Provider<HiddenDangerContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new HiddenDangerPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Bypasses field assignment entirely: the result has only what the constructor sets, without the
   * error handler, application or app manager that get() adds.
   */
  public static HiddenDangerPresenter newInstance(HiddenDangerContract.Model model,
      HiddenDangerContract.View rootView) {
    return new HiddenDangerPresenter(model, rootView);
  }
}
