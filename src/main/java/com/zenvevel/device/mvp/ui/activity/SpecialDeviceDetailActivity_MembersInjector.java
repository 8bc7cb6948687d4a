/*
 * Fills the injectable fields of a SpecialDeviceDetailActivity. injectMembers hands the presenter
 * to the base-activity injector, then sets adapterOperatorDetail. Each call asks both providers
 * for a value again, so sharing across activities depends only on how the providers were built.
 * The two values are drawn one after the other within a single call.
 */
package com.zenvevel.device.mvp.ui.activity;

import com.zenvevel.device.mvp.presenter.SpecialDeviceDetailPresenter;
import com.zenvevel.device.mvp.ui.adapter.AdapterOperatorDetail;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialDeviceDetailActivity_MembersInjector implements MembersInjector<SpecialDeviceDetailActivity> {
  private final Provider<SpecialDeviceDetailPresenter> mPresenterProvider;

  private final Provider<AdapterOperatorDetail> adapterOperatorDetailProvider;

  public SpecialDeviceDetailActivity_MembersInjector(
      Provider<SpecialDeviceDetailPresenter> mPresenterProvider,
      Provider<AdapterOperatorDetail> adapterOperatorDetailProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterOperatorDetailProvider = adapterOperatorDetailProvider;
  }

  public static MembersInjector<SpecialDeviceDetailActivity> create(
      Provider<SpecialDeviceDetailPresenter> mPresenterProvider,
      Provider<AdapterOperatorDetail> adapterOperatorDetailProvider) {
    return new SpecialDeviceDetailActivity_MembersInjector(mPresenterProvider, adapterOperatorDetailProvider);
  }

  @Override
  public void injectMembers(SpecialDeviceDetailActivity instance) {
    // The presenter is set first. If mPresenterProvider.get() throws, adapterOperatorDetail is
    // never assigned and the activity is left partly injected.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAdapterOperatorDetail(instance, adapterOperatorDetailProvider.get());
  }

  /**
   * Assigns the field directly, so adapterOperatorDetail must be visible within this package
   * rather than private. The static form lets a single value be set without any provider.
   */
  public static void injectAdapterOperatorDetail(SpecialDeviceDetailActivity instance,
      AdapterOperatorDetail adapterOperatorDetail) {
    instance.adapterOperatorDetail = adapterOperatorDetail;
  }
}
