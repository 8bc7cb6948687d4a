/*
 * Produces a UnityPresenter each time get() runs. The model and view providers feed the
 * constructor. The other three providers supply the error handler, application and app manager,
 * which UnityPresenter_MembersInjector's static setters write into the new object. Because get()
 * calls every provider again each time, whether objects are reused is decided by the providers
 * passed in. newInstance runs the constructor alone.
 */
package com.zenvevel.bim.mvp.presenter;

import android.app.Application;

import com.zenvevel.bim.mvp.contract.UnityContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UnityPresenter_Factory implements Factory<UnityPresenter> {
  private final Provider<UnityContract.Model> modelProvider;

  private final Provider<UnityContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public UnityPresenter_Factory(Provider<UnityContract.Model> modelProvider,
      Provider<UnityContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public UnityPresenter get() {
    // The three fields are written only after the constructor returns, so the constructor cannot
    // see the injected values.
    UnityPresenter instance = new UnityPresenter(modelProvider.get(), rootViewProvider.get());
    UnityPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    UnityPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    UnityPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static UnityPresenter_Factory create(Provider<UnityContract.Model> modelProvider,
      Provider<UnityContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new UnityPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * The returned presenter has no error handler, application or app manager set until someone
   * injects them.
   */
  public static UnityPresenter newInstance(UnityContract.Model model, UnityContract.View rootView) {
    return new UnityPresenter(model, rootView);
  }
}
