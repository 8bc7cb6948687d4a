/*
 * Completes a LogJournalFragment's injection. injectMembers pulls a LogJournalPresenter from the
 * stored provider and passes it to the base-fragment injector, which sets the fragment's presenter
 * field. LogMainActivity's injector supplies these fragments, and they receive their presenter
 * through this class.
 */
package com.zenvevel.log.mvp.ui.fragment;

import com.zenvevel.log.mvp.presenter.LogJournalPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogJournalFragment_MembersInjector implements MembersInjector<LogJournalFragment> {
  private final Provider<LogJournalPresenter> mPresenterProvider;

  public LogJournalFragment_MembersInjector(Provider<LogJournalPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LogJournalFragment> create(
      Provider<LogJournalPresenter> mPresenterProvider) {
    return new LogJournalFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LogJournalFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
