/*
 * Fills the three injectable fields of an existing HiddenDangerAddPresenter. injectMembers asks
 * each stored provider for a value and hands it to the matching static setter. The setters assign
 * the presenter's fields directly, so those fields must stay reachable from this package.
 * HiddenDangerAddPresenter_Factory calls the same setters right after the constructor instead of
 * going through injectMembers.
 */
package com.zenvevel.quality.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HiddenDangerAddPresenter_MembersInjector implements MembersInjector<HiddenDangerAddPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public HiddenDangerAddPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Same as the constructor, but returned as the MembersInjector interface so callers depend only
   * on that type.
   */
  public static MembersInjector<HiddenDangerAddPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new HiddenDangerAddPresenter_MembersInjector(
        mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Each call asks every provider again, so a second call on the same presenter overwrites all
   * three fields with whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(HiddenDangerAddPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Plain assignment with no null check: whatever value is passed, null included, replaces the
   * field.
   */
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
