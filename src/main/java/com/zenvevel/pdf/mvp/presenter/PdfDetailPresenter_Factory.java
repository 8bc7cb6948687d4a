/*
 * Produces PdfDetailPresenter objects. get reads the model and view providers for the constructor,
 * then assigns the error handler, Application and AppManager through the static setters of
 * PdfDetailPresenter_MembersInjector. Each call yields a new presenter and asks each of the five
 * providers once. create only wraps the providers, and newInstance only constructs without setting
 * fields.
 */
package com.zenvevel.pdf.mvp.presenter;

import android.app.Application;

import com.zenvevel.pdf.mvp.contract.PdfDetailContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PdfDetailPresenter_Factory implements Factory<PdfDetailPresenter> {
  // Supplies the PdfDetailContract.Model given as the first constructor argument; rootViewProvider
  // supplies the view as the second.
  private final Provider<PdfDetailContract.Model> modelProvider;

  private final Provider<PdfDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public PdfDetailPresenter_Factory(Provider<PdfDetailContract.Model> modelProvider,
      Provider<PdfDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public PdfDetailPresenter get() {
    // The constructor needs model and view up front. The error handler, Application and AppManager
    // fields stay unset until the three setter calls below have run.
    PdfDetailPresenter instance = new PdfDetailPresenter(modelProvider.get(), rootViewProvider.get());
    PdfDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    PdfDetailPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    PdfDetailPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static PdfDetailPresenter_Factory create(
      Provider<PdfDetailContract.Model> modelProvider,
      Provider<PdfDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new PdfDetailPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  // Only constructs, so mErrorHandler, mApplication and mAppManager are unset on the result. A
  // caller must inject them before the presenter uses them.
  public static PdfDetailPresenter newInstance(PdfDetailContract.Model model,
      PdfDetailContract.View rootView) {
    return new PdfDetailPresenter(model, rootView);
  }
}
