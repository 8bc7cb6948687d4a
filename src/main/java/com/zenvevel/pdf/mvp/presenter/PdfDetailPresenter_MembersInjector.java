/*
 * Fills the error handler, Application and AppManager fields of an existing PdfDetailPresenter.
 * injectMembers pulls one value from each stored provider and hands it to the matching static
 * setter. PdfDetailPresenter_Factory calls these setters itself right after construction, so both
 * paths set the same three fields.
 */
package com.zenvevel.pdf.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PdfDetailPresenter_MembersInjector implements MembersInjector<PdfDetailPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public PdfDetailPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<PdfDetailPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new PdfDetailPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(PdfDetailPresenter instance) {
    // Each provider is read once per call, in the order error handler, Application, AppManager.
    // The three fields do not depend on one another.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  // Direct field assignment with no validation: a null handler is stored as given, and repeated
  // calls replace the previous value.
  public static void injectMErrorHandler(PdfDetailPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(PdfDetailPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(PdfDetailPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
