/*
 * Sets three injected members on a LogMainActivity. The LogMainPresenter goes through the
 * base-activity injector, and the monthFragment and dayFragment fields are set directly. The
 * constructor and create only store the two providers. Injection then reads the presenter provider
 * once and the fragment provider twice.
 */
package com.zenvevel.log.mvp.ui.activity;

import com.zenvevel.log.mvp.presenter.LogMainPresenter;
import com.zenvevel.log.mvp.ui.fragment.LogJournalFragment;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogMainActivity_MembersInjector implements MembersInjector<LogMainActivity> {
  private final Provider<LogMainPresenter> mPresenterProvider;

  /**
   * One provider supplies both the month and the day fragment fields, so both fields have the type
   * LogJournalFragment.
   */
  private final Provider<LogJournalFragment> dayFragmentAndMonthFragmentProvider;

  public LogMainActivity_MembersInjector(
      Provider<LogMainPresenter> mPresenterProvider,
      Provider<LogJournalFragment> dayFragmentAndMonthFragmentProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dayFragmentAndMonthFragmentProvider = dayFragmentAndMonthFragmentProvider;
  }

  public static MembersInjector<LogMainActivity> create(
      Provider<LogMainPresenter> mPresenterProvider,
      Provider<LogJournalFragment> dayFragmentAndMonthFragmentProvider) {
    return new LogMainActivity_MembersInjector(mPresenterProvider, dayFragmentAndMonthFragmentProvider);
  }

  @Override
  public void injectMembers(LogMainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Each field gets its own get() call. An unscoped provider therefore gives two distinct
    // fragments, while a scoped one would put the same instance in both fields.
    injectMonthFragment(instance, dayFragmentAndMonthFragmentProvider.get());
    injectDayFragment(instance, dayFragmentAndMonthFragmentProvider.get());
  }

  /**
   * Writes the field directly, so monthFragment must be visible to code in this package.
   */
  public static void injectMonthFragment(LogMainActivity instance,
      LogJournalFragment monthFragment) {
    instance.monthFragment = monthFragment;
  }

  public static void injectDayFragment(LogMainActivity instance, LogJournalFragment dayFragment) {
    instance.dayFragment = dayFragment;
  }
}
