/*
 * Injects two fields into a HiddenDangerFragment: the presenter and the AdapterDanger list
 * adapter. The presenter goes through BaseFragment_MembersInjector.injectMPresenter, which handles
 * the base fragment's field. The adapter is written straight into the fragment by the static
 * setter here.
 */
package com.zenvevel.quality.mvp.ui.fragment;

import com.zenvevel.quality.mvp.presenter.HiddenDangerPresenter;
import com.zenvevel.quality.mvp.ui.adapter.AdapterDanger;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HiddenDangerFragment_MembersInjector implements MembersInjector<HiddenDangerFragment> {
  private final Provider<HiddenDangerPresenter> mPresenterProvider;

  private final Provider<AdapterDanger> adapterDangerProvider;

  public HiddenDangerFragment_MembersInjector(Provider<HiddenDangerPresenter> mPresenterProvider,
      Provider<AdapterDanger> adapterDangerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterDangerProvider = adapterDangerProvider;
  }

  public static MembersInjector<HiddenDangerFragment> create(
      Provider<HiddenDangerPresenter> mPresenterProvider,
      Provider<AdapterDanger> adapterDangerProvider) {
    return new HiddenDangerFragment_MembersInjector(mPresenterProvider, adapterDangerProvider);
  }

  /**
   * The presenter is set before the adapter, and each value comes from a fresh provider call, so
   * calling this twice replaces both.
   */
  @Override
  public void injectMembers(HiddenDangerFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAdapterDanger(instance, adapterDangerProvider.get());
  }

  /**
   * Writes the adapterDanger field directly, which requires that field to be reachable from this
   * package; null is stored as given.
   */
  public static void injectAdapterDanger(HiddenDangerFragment instance,
      AdapterDanger adapterDanger) {
    instance.adapterDanger = adapterDanger;
  }
}
