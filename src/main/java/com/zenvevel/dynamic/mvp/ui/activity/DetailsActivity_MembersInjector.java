/*
 * Fills the injectable fields of a DetailsActivity from two providers. injectMembers takes a
 * DetailsPresenter and an AdapterFileList, passes the presenter to the base-activity injector, and
 * writes the adapter straight into the activity's adapter field.
 */
package com.zenvevel.dynamic.mvp.ui.activity;

import com.zenvevel.dynamic.mvp.presenter.DetailsPresenter;
import com.zenvevel.dynamic.mvp.ui.adapter.AdapterFileList;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsActivity_MembersInjector implements MembersInjector<DetailsActivity> {
    private final Provider<DetailsPresenter> mPresenterProvider;
    private final Provider<AdapterFileList> adapterProvider;

    public DetailsActivity_MembersInjector(Provider<DetailsPresenter> mPresenterProvider, Provider<AdapterFileList> adapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<DetailsActivity> create(Provider<DetailsPresenter> mPresenterProvider, Provider<AdapterFileList> adapterProvider) {
        return new DetailsActivity_MembersInjector(mPresenterProvider, adapterProvider);
    }


    @Override
    public void injectMembers(DetailsActivity instance) {
        // The presenter is set before the adapter, and each provider's get() runs once per
        // injection. Injecting the same activity again replaces both fields with whatever the
        // providers return at that time.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectAdapter(instance, adapterProvider.get());
    }

    /**
     * This is static so a caller holding an adapter can set it without an injector instance. The
     * adapter field must be reachable from this package.
     */
    public static void injectAdapter(DetailsActivity instance, AdapterFileList adapter) {
        instance.adapter = adapter;
    }
}
