/*
 * Supplies MonthBeamPresenter instances: get() constructs the presenter with the MonthBeamContract
 * Model and View from their providers and then sets mErrorHandler, mApplication and mAppManager
 * through MonthBeamPresenter_MembersInjector. None of the five providers is cached here, so each
 * get() creates a new presenter and queries every provider again, and reuse of a model, view or
 * service across presenters depends only on the provider bindings.
 */
package com.zenvevel.beam.mvp.presenter;

import android.app.Application;

import com.zenvevel.beam.mvp.contract.MonthBeamContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MonthBeamPresenter_Factory implements Factory<MonthBeamPresenter> {
    private final Provider<MonthBeamContract.Model> modelProvider;

    private final Provider<MonthBeamContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Application> mApplicationProvider;

    private final Provider<AppManager> mAppManagerProvider;

    public MonthBeamPresenter_Factory(Provider<MonthBeamContract.Model> modelProvider,
                                      Provider<MonthBeamContract.View> rootViewProvider,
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
    public MonthBeamPresenter get() {
        // Constructor injection covers only Model and View; the three service fields are assigned
        // after the constructor has returned.
        MonthBeamPresenter instance =
                new MonthBeamPresenter(modelProvider.get(), rootViewProvider.get());
        // The fields are set in the order error handler, application, app manager, identical to
        // injectMembers.
        MonthBeamPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
        MonthBeamPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        MonthBeamPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
        return instance;
    }

    // Wraps the five providers without calling them.
    public static MonthBeamPresenter_Factory create(
            Provider<MonthBeamContract.Model> modelProvider,
            Provider<MonthBeamContract.View> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<AppManager> mAppManagerProvider) {
        return new MonthBeamPresenter_Factory(
                modelProvider,
                rootViewProvider,
                mErrorHandlerProvider,
                mApplicationProvider,
                mAppManagerProvider);
    }

    // The presenter returned here has not received mErrorHandler, mApplication or mAppManager from
    // this method; a caller must inject them separately if they are needed.
    public static MonthBeamPresenter newInstance(
            MonthBeamContract.Model model, MonthBeamContract.View rootView) {
        return new MonthBeamPresenter(model, rootView);
    }
}
