/*
 * Fills a HomeActivity's presenter and adapter from two providers. The HomePresenter goes through
 * the base-activity injector, and the AdapterDynamic is assigned directly to the activity's
 * adapter field.
 */
package com.zenvevel.dynamic.mvp.ui.activity;

import com.zenvevel.dynamic.mvp.presenter.HomePresenter;
import com.zenvevel.dynamic.mvp.ui.adapter.AdapterDynamic;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
    private final Provider<HomePresenter> mPresenterProvider;
    private final Provider<AdapterDynamic> adapterProvider;

    public HomeActivity_MembersInjector(Provider<HomePresenter> mPresenterProvider, Provider<AdapterDynamic> adapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<HomeActivity> create(Provider<HomePresenter> mPresenterProvider, Provider<AdapterDynamic> adapterProvider) {
        return new HomeActivity_MembersInjector(mPresenterProvider, adapterProvider);
    }


    @Override
    public void injectMembers(HomeActivity instance) {
        // Each provider is queried once per call, presenter first. Repeating injection overwrites
        // both fields rather than keeping the earlier objects.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectAdapter(instance, adapterProvider.get());
    }

    /**
     * This is a static helper for callers that already hold the adapter. It needs the activity's
     * adapter field to be visible from this package, and a null argument is stored as given.
     */
    public static void injectAdapter(HomeActivity instance, AdapterDynamic adapter) {
        instance.adapter = adapter;
    }
}
