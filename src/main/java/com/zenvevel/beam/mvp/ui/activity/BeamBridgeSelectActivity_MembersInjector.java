/*
 * Fills the injectable members of a BeamBridgeSelectActivity. It holds one presenter provider, and
 * each time it is asked, it pulls a presenter from that provider and hands it to the shared
 * base-activity injector to store.
 */
package com.zenvevel.beam.mvp.ui.activity;

import com.zenvevel.beam.mvp.presenter.BeamBridgeSelectPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeamBridgeSelectActivity_MembersInjector implements MembersInjector<BeamBridgeSelectActivity> {
  private final Provider<BeamBridgeSelectPresenter> mPresenterProvider;

  public BeamBridgeSelectActivity_MembersInjector(
      Provider<BeamBridgeSelectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BeamBridgeSelectActivity> create(
      Provider<BeamBridgeSelectPresenter> mPresenterProvider) {
    return new BeamBridgeSelectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BeamBridgeSelectActivity instance) {
    // Each call asks the provider again, so whether the activity gets a new or a shared presenter
    // depends on how that provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
