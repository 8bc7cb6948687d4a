/*
 * Supplies the presenter for HiddenDangerAddActivity. injectMembers takes one
 * HiddenDangerAddPresenter from the provider and stores it through
 * BaseActivity_MembersInjector.injectMPresenter, so the field being set is the one the base
 * activity class handles.
 */
package com.zenvevel.quality.mvp.ui.activity;

import com.zenvevel.quality.mvp.presenter.HiddenDangerAddPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HiddenDangerAddActivity_MembersInjector implements MembersInjector<HiddenDangerAddActivity> {
  private final Provider<HiddenDangerAddPresenter> mPresenterProvider;

  public HiddenDangerAddActivity_MembersInjector(
      Provider<HiddenDangerAddPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HiddenDangerAddActivity> create(
      Provider<HiddenDangerAddPresenter> mPresenterProvider) {
    return new HiddenDangerAddActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * The provider is asked on every call, so repeating it swaps in whatever presenter the provider
   * returns then.
   */
  @Override
  public void injectMembers(HiddenDangerAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
