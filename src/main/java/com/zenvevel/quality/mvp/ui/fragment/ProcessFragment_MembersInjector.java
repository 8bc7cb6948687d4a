/*
 * Injects a ProcessPresenter and an AdapterProcess into a ProcessFragment. The presenter is stored
 * through BaseFragment_MembersInjector.injectMPresenter into the base fragment's field. The
 * adapter is assigned by the static setter below.
 */
package com.zenvevel.quality.mvp.ui.fragment;

import com.zenvevel.quality.mvp.presenter.ProcessPresenter;
import com.zenvevel.quality.mvp.ui.adapter.AdapterProcess;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProcessFragment_MembersInjector implements MembersInjector<ProcessFragment> {
  private final Provider<ProcessPresenter> mPresenterProvider;

  private final Provider<AdapterProcess> adapterProvider;

  public ProcessFragment_MembersInjector(Provider<ProcessPresenter> mPresenterProvider,
      Provider<AdapterProcess> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ProcessFragment> create(
      Provider<ProcessPresenter> mPresenterProvider, Provider<AdapterProcess> adapterProvider) {
    return new ProcessFragment_MembersInjector(mPresenterProvider, adapterProvider);
  }

  /**
   * Both providers are asked on every call, so repeating the call overwrites the presenter and the
   * adapter with new provider results.
   */
  @Override
  public void injectMembers(ProcessFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Direct assignment to the fragment's adapter field with no check, so that field must stay
   * visible to this package.
   */
  public static void injectAdapter(ProcessFragment instance, AdapterProcess adapter) {
    instance.adapter = adapter;
  }
}
