/*
 * Gives a PdfDetailActivity its presenter after construction by passing the provider's value to
 * the shared base-activity injector.
 */
package com.zenvevel.pdf.mvp.ui.activity;

import com.zenvevel.pdf.mvp.presenter.PdfDetailPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PdfDetailActivity_MembersInjector implements MembersInjector<PdfDetailActivity> {
  private final Provider<PdfDetailPresenter> mPresenterProvider;

  public PdfDetailActivity_MembersInjector(Provider<PdfDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PdfDetailActivity> create(
      Provider<PdfDetailPresenter> mPresenterProvider) {
    return new PdfDetailActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * Every call takes a fresh value from the provider and sets only the presenter on the activity.
   */
  @Override
  public void injectMembers(PdfDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
