/*
 * Fills the injectable fields of a SpecialDeviceAddActivity. injectMembers hands the presenter to
 * the base-activity injector, then sets adapterOperator. Each call asks both providers for a value
 * again, so whether instances are shared is decided by whoever built the providers, not by this
 * class.
 */
package com.zenvevel.device.mvp.ui.activity;

import com.zenvevel.device.mvp.presenter.SpecialDeviceAddPresenter;
import com.zenvevel.device.mvp.ui.adapter.AdapterOperator;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialDeviceAddActivity_MembersInjector implements MembersInjector<SpecialDeviceAddActivity> {
  private final Provider<SpecialDeviceAddPresenter> mPresenterProvider;

  private final Provider<AdapterOperator> adapterOperatorProvider;

  public SpecialDeviceAddActivity_MembersInjector(
      Provider<SpecialDeviceAddPresenter> mPresenterProvider,
      Provider<AdapterOperator> adapterOperatorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterOperatorProvider = adapterOperatorProvider;
  }

  public static MembersInjector<SpecialDeviceAddActivity> create(
      Provider<SpecialDeviceAddPresenter> mPresenterProvider,
      Provider<AdapterOperator> adapterOperatorProvider) {
    return new SpecialDeviceAddActivity_MembersInjector(mPresenterProvider, adapterOperatorProvider);
  }

  @Override
  public void injectMembers(SpecialDeviceAddActivity instance) {
    // The presenter is set first. If mPresenterProvider.get() throws, adapterOperator is never
    // touched and the activity stays partly injected.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAdapterOperator(instance, adapterOperatorProvider.get());
  }

  /**
   * Assigns the field directly, so adapterOperator has to be reachable from this package and
   * cannot be private. Because the method is static, one value can be injected without a provider.
   */
  public static void injectAdapterOperator(SpecialDeviceAddActivity instance,
      AdapterOperator adapterOperator) {
    instance.adapterOperator = adapterOperator;
  }
}
