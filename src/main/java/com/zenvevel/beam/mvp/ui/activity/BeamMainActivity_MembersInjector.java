/*
 * Injects a BeamMainActivity with its presenter and two fragments. The three providers are
 * captured at construction. injectMembers pulls one object from each, in the order presenter,
 * BeamFragment, ProductionJournalFragment, and assigns them. The presenter goes through the shared
 * base-activity injector, while the two fragments are written straight into the activity's fields
 * by the static helpers, which other code can also call to set a single field.
 */
package com.zenvevel.beam.mvp.ui.activity;

import com.zenvevel.beam.mvp.presenter.BeamMainPresenter;
import com.zenvevel.beam.mvp.ui.fragment.BeamFragment;
import com.zenvevel.beam.mvp.ui.fragment.ProductionJournalFragment;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeamMainActivity_MembersInjector implements MembersInjector<BeamMainActivity> {
  private final Provider<BeamMainPresenter> mPresenterProvider;

  private final Provider<BeamFragment> beamFragmentProvider;

  private final Provider<ProductionJournalFragment> productionJournalFragmentProvider;

  public BeamMainActivity_MembersInjector(Provider<BeamMainPresenter> mPresenterProvider,
      Provider<BeamFragment> beamFragmentProvider,
      Provider<ProductionJournalFragment> productionJournalFragmentProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.beamFragmentProvider = beamFragmentProvider;
    this.productionJournalFragmentProvider = productionJournalFragmentProvider;
  }

  public static MembersInjector<BeamMainActivity> create(
      Provider<BeamMainPresenter> mPresenterProvider,
      Provider<BeamFragment> beamFragmentProvider,
      Provider<ProductionJournalFragment> productionJournalFragmentProvider) {
    return new BeamMainActivity_MembersInjector(mPresenterProvider, beamFragmentProvider, productionJournalFragmentProvider);
  }

  @Override
  public void injectMembers(BeamMainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // The fragment fields are assigned directly from this class, so they must not be private in
    // BeamMainActivity; the activity sees all three values only after injectMembers returns.
    injectBeamFragment(instance, beamFragmentProvider.get());
    injectProductionJournalFragment(instance, productionJournalFragmentProvider.get());
  }

  /**
   * This is static, so a caller can set only this field without building an injector or touching
   * the presenter.
   */
  public static void injectBeamFragment(BeamMainActivity instance, BeamFragment beamFragment) {
    instance.beamFragment = beamFragment;
  }

  public static void injectProductionJournalFragment(BeamMainActivity instance,
      ProductionJournalFragment productionJournalFragment) {
    instance.productionJournalFragment = productionJournalFragment;
  }
}
