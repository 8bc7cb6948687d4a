/*
 * Injects a CameraDetailActivity the same way the other activity injectors do. A Provider of
 * CameraDetailPresenter is held from construction. On each injectMembers call, one presenter is
 * drawn from it and handed to BaseActivity_MembersInjector.injectMPresenter together with the
 * target activity.
 */
package com.zenvevel.hardware.mvp.ui.activity;

import com.zenvevel.hardware.mvp.presenter.CameraDetailPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CameraDetailActivity_MembersInjector implements MembersInjector<CameraDetailActivity> {
  // This is the only dependency this injector owns, and it is final, so one injector always serves
  // the same presenter binding.
  private final Provider<CameraDetailPresenter> mPresenterProvider;

  public CameraDetailActivity_MembersInjector(Provider<CameraDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CameraDetailActivity> create(
      Provider<CameraDetailPresenter> mPresenterProvider) {
    return new CameraDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CameraDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
