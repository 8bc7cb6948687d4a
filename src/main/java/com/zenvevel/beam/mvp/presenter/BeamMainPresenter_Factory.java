/*
 * Creates BeamMainPresenter objects from a BeamMainContract Model and View plus three framework
 * services. get() calls the constructor with the Model and View from their providers, then assigns
 * mErrorHandler, mApplication and mAppManager through the static setters of
 * BeamMainPresenter_MembersInjector. Providers are stored exactly as passed in, and each get()
 * returns a new presenter built from fresh lookups on all five providers.
 */
package com.zenvevel.beam.mvp.presenter;

import android.app.Application;

import com.zenvevel.beam.mvp.contract.BeamMainContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BeamMainPresenter_Factory implements Factory<BeamMainPresenter> {
    private final Provider<BeamMainContract.Model> modelProvider;

    private final Provider<BeamMainContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Application> mApplicationProvider;

    private final Provider<AppManager> mAppManagerProvider;

    public BeamMainPresenter_Factory(Provider<BeamMainContract.Model> modelProvider,
                                     Provider<BeamMainContract.View> rootViewProvider,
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
    public BeamMainPresenter get() {
        // Only Model and View reach the constructor; the error handler, application and app
        // manager are set after it returns.
        BeamMainPresenter instance = new BeamMainPresenter(modelProvider.get(), rootViewProvider.get());
        // Same field order as BeamMainPresenter_MembersInjector.injectMembers: error handler, then
        // application, then app manager.
        BeamMainPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
        BeamMainPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        BeamMainPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
        return instance;
    }

    // Only stores the providers; nothing is fetched until get().
    public static BeamMainPresenter_Factory create(
            Provider<BeamMainContract.Model> modelProvider,
            Provider<BeamMainContract.View> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<AppManager> mAppManagerProvider) {
        return new BeamMainPresenter_Factory(
                modelProvider,
                rootViewProvider,
                mErrorHandlerProvider,
                mApplicationProvider,
                mAppManagerProvider);
    }

    // Returns a presenter with just the constructor arguments applied; mErrorHandler, mApplication
    // and mAppManager are not set by this method.
    public static BeamMainPresenter newInstance(
            BeamMainContract.Model model, BeamMainContract.View rootView) {
        return new BeamMainPresenter(model, rootView);
    }
}
