/*
 * Completes a LogMonthCalendarActivity's injection. The constructor or create stores a presenter
 * provider. Each later injectMembers call asks that provider for a LogMonthCalendarPresenter and
 * passes it to the base-activity injector, which assigns the activity's presenter field.
 */
package com.zenvevel.log.mvp.ui.activity;

import com.zenvevel.log.mvp.presenter.LogMonthCalendarPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogMonthCalendarActivity_MembersInjector implements MembersInjector<LogMonthCalendarActivity> {
  private final Provider<LogMonthCalendarPresenter> mPresenterProvider;

  public LogMonthCalendarActivity_MembersInjector(
      Provider<LogMonthCalendarPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LogMonthCalendarActivity> create(
      Provider<LogMonthCalendarPresenter> mPresenterProvider) {
    return new LogMonthCalendarActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LogMonthCalendarActivity instance) {
    // A new get() happens on every injection, so injecting the same activity twice may replace its
    // presenter, unless the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
