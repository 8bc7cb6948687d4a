/*
 * Fills the presenter and the two PDF list adapters into an already constructed HomeActivity,
 * taking each value from its own provider. A caller builds the injector once, through create or
 * the constructor, and then calls injectMembers on each activity. The presenter is handed to the
 * shared base-activity injector. The two adapters are written straight into the activity's fields
 * by the static helpers.
 */
package com.zenvevel.pdf.mvp.ui.activity;

import com.zenvevel.pdf.mvp.presenter.HomePresenter;
import com.zenvevel.pdf.mvp.ui.adapter.AdapterPdfLeft;
import com.zenvevel.pdf.mvp.ui.adapter.AdapterPdfRight;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomePresenter> mPresenterProvider;

  private final Provider<AdapterPdfLeft> adapterPdfLeftProvider;

  private final Provider<AdapterPdfRight> adapterPdfRightProvider;

  public HomeActivity_MembersInjector(
      Provider<HomePresenter> mPresenterProvider,
      Provider<AdapterPdfLeft> adapterPdfLeftProvider,
      Provider<AdapterPdfRight> adapterPdfRightProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterPdfLeftProvider = adapterPdfLeftProvider;
    this.adapterPdfRightProvider = adapterPdfRightProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<HomePresenter> mPresenterProvider,
      Provider<AdapterPdfLeft> adapterPdfLeftProvider,
      Provider<AdapterPdfRight> adapterPdfRightProvider) {
    return new HomeActivity_MembersInjector(
        mPresenterProvider, adapterPdfLeftProvider, adapterPdfRightProvider);
  }

  /**
   * Each call asks every provider for a value again, so whether two activities share an adapter
   * depends on how the provider scopes it.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAdapterPdfLeft(instance, adapterPdfLeftProvider.get());
    injectAdapterPdfRight(instance, adapterPdfRightProvider.get());
  }

  /**
   * Assigns the field directly, so HomeActivity must keep adapterPdfLeft visible within this
   * package.
   */
  public static void injectAdapterPdfLeft(
      HomeActivity instance, AdapterPdfLeft adapterPdfLeft) {
    instance.adapterPdfLeft = adapterPdfLeft;
  }

  /**
   * No null check is made here, so a null adapter is stored as given.
   */
  public static void injectAdapterPdfRight(
      HomeActivity instance, AdapterPdfRight adapterPdfRight) {
    instance.adapterPdfRight = adapterPdfRight;
  }
}
