/*
 * Supplies a HiddenDangerActivity with a HiddenDangerPresenter and an AdapterDanger. The presenter
 * field belongs to the base activity, so it is set through
 * BaseActivity_MembersInjector.injectMPresenter. The adapter field is written by this class's own
 * static setter.
 */
package com.zenvevel.safe.mvp.ui.activity;

import com.zenvevel.safe.mvp.presenter.HiddenDangerPresenter;
import com.zenvevel.safe.mvp.ui.adapter.AdapterDanger;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HiddenDangerActivity_MembersInjector implements MembersInjector<HiddenDangerActivity> {
  private final Provider<HiddenDangerPresenter> mPresenterProvider;

  private final Provider<AdapterDanger> adapterDangerProvider;

  public HiddenDangerActivity_MembersInjector(
      Provider<HiddenDangerPresenter> mPresenterProvider,
      Provider<AdapterDanger> adapterDangerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterDangerProvider = adapterDangerProvider;
  }

  public static MembersInjector<HiddenDangerActivity> create(
      Provider<HiddenDangerPresenter> mPresenterProvider,
      Provider<AdapterDanger> adapterDangerProvider) {
    return new HiddenDangerActivity_MembersInjector(mPresenterProvider, adapterDangerProvider);
  }

  // The presenter is set first, then the adapter, each taken once from its provider per call.
  @Override
  public void injectMembers(HiddenDangerActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAdapterDanger(instance, adapterDangerProvider.get());
  }

  // Direct field write; adapterDanger must stay visible to this package.
  public static void injectAdapterDanger(HiddenDangerActivity instance,
      AdapterDanger adapterDanger) {
    instance.adapterDanger = adapterDanger;
  }
}
