/*
 * Fills a SearchActivity's presenter and adapter from two providers. The SearchPresenter is handed
 * to the base-activity injector, and the AdapterDynamic is written directly into the activity's
 * adapter field.
 */
package com.zenvevel.dynamic.mvp.ui.activity;

import com.zenvevel.dynamic.mvp.presenter.SearchPresenter;
import com.zenvevel.dynamic.mvp.ui.adapter.AdapterDynamic;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
    private final Provider<SearchPresenter> mPresenterProvider;
    private final Provider<AdapterDynamic> adapterProvider;

    public SearchActivity_MembersInjector(Provider<SearchPresenter> mPresenterProvider, Provider<AdapterDynamic> adapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<SearchActivity> create(Provider<SearchPresenter> mPresenterProvider, Provider<AdapterDynamic> adapterProvider) {
        return new SearchActivity_MembersInjector(mPresenterProvider, adapterProvider);
    }


    @Override
    public void injectMembers(SearchActivity instance) {
        // Both values are fetched fresh from their providers on each call, presenter before
        // adapter. A second injection replaces what the first one set.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectAdapter(instance, adapterProvider.get());
    }

    /**
     * This static setter lets a caller supply the adapter without building an injector. The
     * assignment is plain, so a null adapter is stored unchanged.
     */
    public static void injectAdapter(SearchActivity instance, AdapterDynamic adapter) {
        instance.adapter = adapter;
    }
}
