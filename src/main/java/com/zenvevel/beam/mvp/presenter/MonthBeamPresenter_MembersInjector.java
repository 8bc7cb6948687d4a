/*
 * Sets mErrorHandler, mApplication and mAppManager on a MonthBeamPresenter after construction.
 * injectMembers reads one value from each stored provider and passes it to the matching static
 * setter; MonthBeamPresenter_Factory calls these setters directly in its get(). No null checks are
 * made, so a null from a provider is stored in the field unchanged.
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
public final class MonthBeamPresenter_MembersInjector implements MembersInjector<MonthBeamPresenter> {
    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Application> mApplicationProvider;

    private final Provider<AppManager> mAppManagerProvider;

    public MonthBeamPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
                                              Provider<Application> mApplicationProvider,
                                              Provider<AppManager> mAppManagerProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    public static MembersInjector<MonthBeamPresenter> create(
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<AppManager> mAppManagerProvider) {
        return new MonthBeamPresenter_MembersInjector(
                mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
    }

    @Override
    public void injectMembers(MonthBeamPresenter instance) {
        // Each call fetches all three values again, in the factory's order; a repeated call
        // replaces the earlier values.
        injectMErrorHandler(instance, mErrorHandlerProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
        injectMAppManager(instance, mAppManagerProvider.get());
    }

    // Static, so MonthBeamPresenter_Factory can use it without an injector; the field has to be
    // accessible from this package.
    public static void injectMErrorHandler(MonthBeamPresenter instance, RxErrorHandler mErrorHandler) {
        instance.mErrorHandler = mErrorHandler;
    }

    public static void injectMApplication(MonthBeamPresenter instance, Application mApplication) {
        instance.mApplication = mApplication;
    }

    // Direct assignment that overwrites any earlier app manager.
    public static void injectMAppManager(MonthBeamPresenter instance, AppManager mAppManager) {
        instance.mAppManager = mAppManager;
    }
}
