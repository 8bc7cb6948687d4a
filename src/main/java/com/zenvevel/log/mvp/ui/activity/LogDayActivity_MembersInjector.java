/*
 * Completes a LogDayActivity's injection once the activity exists. injectMembers asks the stored
 * provider for a LogDayPresenter and passes it to the base-activity injector, which sets the
 * presenter field on the activity. The constructor and create only keep the provider for later
 * calls.
 */
package com.zenvevel.log.mvp.ui.activity;

import com.zenvevel.log.mvp.presenter.LogDayPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogDayActivity_MembersInjector implements MembersInjector<LogDayActivity> {
  private final Provider<LogDayPresenter> mPresenterProvider;

  public LogDayActivity_MembersInjector(Provider<LogDayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LogDayActivity> create(
      Provider<LogDayPresenter> mPresenterProvider) {
    return new LogDayActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LogDayActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
