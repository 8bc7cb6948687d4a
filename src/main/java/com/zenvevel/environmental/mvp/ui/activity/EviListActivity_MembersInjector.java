/*
 * Sets up an EviListActivity with a presenter and an adapter. injectMembers takes one value from
 * each of the two stored providers: the presenter goes through the base activity's shared setter,
 * and the EviAdapter goes through injectMAdapter defined here.
 */
package com.zenvevel.environmental.mvp.ui.activity;

import com.zenvevel.environmental.mvp.presenter.EviListPresenter;
import com.zenvevel.environmental.mvp.ui.adapter.EviAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EviListActivity_MembersInjector implements MembersInjector<EviListActivity> {
  private final Provider<EviListPresenter> mPresenterProvider;

  private final Provider<EviAdapter> mAdapterProvider;

  public EviListActivity_MembersInjector(Provider<EviListPresenter> mPresenterProvider,
      Provider<EviAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<EviListActivity> create(
      Provider<EviListPresenter> mPresenterProvider, Provider<EviAdapter> mAdapterProvider) {
    return new EviListActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(EviListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // The adapter is written after the presenter. Both are simple assignments, so neither depends
    // on the other.
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Static, so it can run without an injector instance; it replaces any adapter already in the
   * field.
   */
  public static void injectMAdapter(EviListActivity instance, EviAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
