/*
 * Supplies a HiddenDangerAddActivity with its HiddenDangerAddPresenter, taken from one provider
 * and stored through BaseActivity_MembersInjector.injectMPresenter. This injector sets no other
 * field.
 */
package com.zenvevel.safe.mvp.ui.activity;

import com.zenvevel.safe.mvp.presenter.HiddenDangerAddPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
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

  // Each call takes one presenter from the provider. Injecting twice replaces the stored presenter
  // with whatever the provider returns next.
  @Override
  public void injectMembers(HiddenDangerAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
