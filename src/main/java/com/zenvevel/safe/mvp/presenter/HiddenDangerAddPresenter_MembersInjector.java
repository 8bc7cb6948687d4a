/*
 * Fills the error handler, Application and AppManager fields of an already built
 * HiddenDangerAddPresenter. injectMembers pulls one value from each stored provider and writes it
 * through the static setters below. HiddenDangerAddPresenter_Factory calls the same setters right
 * after construction, so both paths assign these fields the same way.
 */
package com.zenvevel.safe.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HiddenDangerAddPresenter_MembersInjector implements MembersInjector<HiddenDangerAddPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public HiddenDangerAddPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<HiddenDangerAddPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new HiddenDangerAddPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  // Fields are set in a fixed order: error handler, Application, then AppManager. If a provider
  // throws, the fields after it keep their earlier values.
  @Override
  public void injectMembers(HiddenDangerAddPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  // Plain field write, so mErrorHandler must stay visible to this package; a null argument is
  // stored as null.
  public static void injectMErrorHandler(HiddenDangerAddPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(HiddenDangerAddPresenter instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(HiddenDangerAddPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
