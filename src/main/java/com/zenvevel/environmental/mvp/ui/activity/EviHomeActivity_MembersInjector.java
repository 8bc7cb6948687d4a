/*
 * Gives an EviHomeActivity its presenter. injectMembers takes one EviHomePresenter from the stored
 * provider and writes it through BaseActivity_MembersInjector.injectMPresenter, the presenter
 * setter of the base activity type. No other activity fields are set.
 */
package com.zenvevel.environmental.mvp.ui.activity;

import com.zenvevel.environmental.mvp.presenter.EviHomePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EviHomeActivity_MembersInjector implements MembersInjector<EviHomeActivity> {
  private final Provider<EviHomePresenter> mPresenterProvider;

  public EviHomeActivity_MembersInjector(Provider<EviHomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EviHomeActivity> create(
      Provider<EviHomePresenter> mPresenterProvider) {
    return new EviHomeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EviHomeActivity instance) {
    // Asks the provider on every call, so injecting the same activity twice can replace its
    // presenter with a different one.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
