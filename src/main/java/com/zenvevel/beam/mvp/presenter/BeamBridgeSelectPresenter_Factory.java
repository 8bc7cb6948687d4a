/*
 * Produces BeamBridgeSelectPresenter instances wired to their model, view and framework services.
 * get() first passes the contract Model and View from their providers to the constructor, then
 * sets mErrorHandler, mApplication and mAppManager in that order through
 * BeamBridgeSelectPresenter_MembersInjector. The five providers are held unchanged from
 * construction, and every get() call builds a new presenter and asks each provider again, so any
 * sharing of the model, view or services between presenters comes only from how those providers
 * are bound.
 */
package com.zenvevel.beam.mvp.presenter;

import android.app.Application;

import com.zenvevel.beam.mvp.contract.BeamBridgeSelectContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BeamBridgeSelectPresenter_Factory implements Factory<BeamBridgeSelectPresenter> {
    private final Provider<BeamBridgeSelectContract.Model> modelProvider;

    private final Provider<BeamBridgeSelectContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Application> mApplicationProvider;

    private final Provider<AppManager> mAppManagerProvider;

    public BeamBridgeSelectPresenter_Factory(Provider<BeamBridgeSelectContract.Model> modelProvider,
                                             Provider<BeamBridgeSelectContract.View> rootViewProvider,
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
    public BeamBridgeSelectPresenter get() {
        // Model and View are the only constructor arguments; the three fields below are written
        // after the constructor returns, so constructor code cannot see values from those
        // providers.
        BeamBridgeSelectPresenter instance =
                new BeamBridgeSelectPresenter(modelProvider.get(), rootViewProvider.get());
        // Error handler, application and app manager are assigned in this order, the same order
        // injectMembers uses.
        BeamBridgeSelectPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
        BeamBridgeSelectPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        BeamBridgeSelectPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
        return instance;
    }

    // Static entry point that only wraps the five providers; none is called until get().
    public static BeamBridgeSelectPresenter_Factory create(
            Provider<BeamBridgeSelectContract.Model> modelProvider,
            Provider<BeamBridgeSelectContract.View> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<AppManager> mAppManagerProvider) {
        return new BeamBridgeSelectPresenter_Factory(
                modelProvider,
                rootViewProvider,
                mErrorHandlerProvider,
                mApplicationProvider,
                mAppManagerProvider);
    }

    // Builds the presenter from an already obtained Model and View; this method does not set
    // mErrorHandler, mApplication or mAppManager, so they have to be injected separately if
    // needed.
    public static BeamBridgeSelectPresenter newInstance(
            BeamBridgeSelectContract.Model model, BeamBridgeSelectContract.View rootView) {
        return new BeamBridgeSelectPresenter(model, rootView);
    }
}
