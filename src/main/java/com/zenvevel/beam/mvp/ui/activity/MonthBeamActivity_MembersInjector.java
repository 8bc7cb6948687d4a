/*
 * Supplies a MonthBeamActivity with its presenter. The provider given at construction is stored,
 * and each injectMembers call fetches one presenter from it and passes it to the base-activity
 * injector, which assigns the field.
 */
package com.zenvevel.beam.mvp.ui.activity;

import com.zenvevel.beam.mvp.presenter.MonthBeamPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthBeamActivity_MembersInjector implements MembersInjector<MonthBeamActivity> {
  private final Provider<MonthBeamPresenter> mPresenterProvider;

  public MonthBeamActivity_MembersInjector(Provider<MonthBeamPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MonthBeamActivity> create(
      Provider<MonthBeamPresenter> mPresenterProvider) {
    return new MonthBeamActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MonthBeamActivity instance) {
    // Only the presenter is set; no other member of the activity is touched here.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
