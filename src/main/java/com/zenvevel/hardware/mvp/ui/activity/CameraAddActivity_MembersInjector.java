/*
 * Supplies a CameraAddActivity with its presenter through Dagger's MembersInjector contract. The
 * constructor or the static create method keeps a Provider of CameraAddPresenter. Each
 * injectMembers call takes one presenter from that provider and passes it, with the activity, to
 * the base activity's injector.
 */
package com.zenvevel.hardware.mvp.ui.activity;

import com.zenvevel.hardware.mvp.presenter.CameraAddPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CameraAddActivity_MembersInjector implements MembersInjector<CameraAddActivity> {
  private final Provider<CameraAddPresenter> mPresenterProvider;

  public CameraAddActivity_MembersInjector(Provider<CameraAddPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CameraAddActivity> create(
      Provider<CameraAddPresenter> mPresenterProvider) {
    return new CameraAddActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CameraAddActivity instance) {
    // get() runs on every injection rather than once at construction, so the presenter is looked
    // up only when the activity is actually injected.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
