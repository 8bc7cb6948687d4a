/*
 * Completes a LogMonthActivity's injection. injectMembers takes a LogMonthPresenter from the
 * stored provider on each call and passes it to the base-activity injector, which assigns the
 * presenter field. The constructor and create do nothing but hold the provider.
 */
package com.zenvevel.log.mvp.ui.activity;

import com.zenvevel.log.mvp.presenter.LogMonthPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogMonthActivity_MembersInjector implements MembersInjector<LogMonthActivity> {
  private final Provider<LogMonthPresenter> mPresenterProvider;

  public LogMonthActivity_MembersInjector(Provider<LogMonthPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LogMonthActivity> create(
      Provider<LogMonthPresenter> mPresenterProvider) {
    return new LogMonthActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LogMonthActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
