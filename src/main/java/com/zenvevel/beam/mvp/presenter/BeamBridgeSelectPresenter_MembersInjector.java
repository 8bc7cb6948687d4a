/*
 * Sets the three framework fields mErrorHandler, mApplication and mAppManager on a
 * BeamBridgeSelectPresenter that already exists. injectMembers reads one value from each stored
 * provider and passes it to the matching static setter, while BeamBridgeSelectPresenter_Factory
 * calls those same setters directly after construction instead of going through an injector
 * instance. The setters are plain field writes with no null checks, so a provider returning null
 * leaves that field null.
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
public final class BeamBridgeSelectPresenter_MembersInjector implements MembersInjector<BeamBridgeSelectPresenter> {
    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Application> mApplicationProvider;

    private final Provider<AppManager> mAppManagerProvider;

    public BeamBridgeSelectPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
                                                     Provider<Application> mApplicationProvider,
                                                     Provider<AppManager> mAppManagerProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    public static MembersInjector<BeamBridgeSelectPresenter> create(
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<AppManager> mAppManagerProvider) {
        return new BeamBridgeSelectPresenter_MembersInjector(
                mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
    }

    @Override
    public void injectMembers(BeamBridgeSelectPresenter instance) {
        // Order is error handler, application, app manager, matching the factory; each call
        // fetches new values, so repeated injection can replace all three fields.
        injectMErrorHandler(instance, mErrorHandlerProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
        injectMAppManager(instance, mAppManagerProvider.get());
    }

    // Static, which lets BeamBridgeSelectPresenter_Factory call it without creating an injector;
    // the field must therefore be reachable from this package.
    public static void injectMErrorHandler(
            BeamBridgeSelectPresenter instance, RxErrorHandler mErrorHandler) {
        instance.mErrorHandler = mErrorHandler;
    }

    public static void injectMApplication(BeamBridgeSelectPresenter instance, Application mApplication) {
        instance.mApplication = mApplication;
    }

    // Direct assignment; an earlier value of mAppManager is overwritten without any check.
    public static void injectMAppManager(BeamBridgeSelectPresenter instance, AppManager mAppManager) {
        instance.mAppManager = mAppManager;
    }
}
