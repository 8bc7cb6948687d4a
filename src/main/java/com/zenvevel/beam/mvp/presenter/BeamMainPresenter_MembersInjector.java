/*
 * Assigns mErrorHandler, mApplication and mAppManager on an existing BeamMainPresenter.
 * injectMembers takes one value from each stored provider and hands it to the static setter for
 * that field, and BeamMainPresenter_Factory calls the same setters right after constructing a
 * presenter. The setters do no checking, so whatever a provider returns, null included, is stored
 * as is.
 */
package com.zenvevel.beam.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BeamMainPresenter_MembersInjector implements MembersInjector<BeamMainPresenter> {
    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Application> mApplicationProvider;

    private final Provider<AppManager> mAppManagerProvider;

    public BeamMainPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
                                             Provider<Application> mApplicationProvider,
                                             Provider<AppManager> mAppManagerProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    public static MembersInjector<BeamMainPresenter> create(
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<AppManager> mAppManagerProvider) {
        return new BeamMainPresenter_MembersInjector(
                mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
    }

    @Override
    public void injectMembers(BeamMainPresenter instance) {
        // Three separate provider lookups per call, in the same order the factory uses; injecting
        // twice overwrites all three fields.
        injectMErrorHandler(instance, mErrorHandlerProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
        injectMAppManager(instance, mAppManagerProvider.get());
    }

    // Static so the factory can use it without an injector instance; this relies on the field
    // being visible from this package.
    public static void injectMErrorHandler(BeamMainPresenter instance, RxErrorHandler mErrorHandler) {
        instance.mErrorHandler = mErrorHandler;
    }

    public static void injectMApplication(BeamMainPresenter instance, Application mApplication) {
        instance.mApplication = mApplication;
    }

    // Plain field write that replaces any earlier app manager.
    public static void injectMAppManager(BeamMainPresenter instance, AppManager mAppManager) {
        instance.mAppManager = mAppManager;
    }
}
