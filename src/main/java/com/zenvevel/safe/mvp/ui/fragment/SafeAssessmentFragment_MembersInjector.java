/*
 * Supplies a SafeAssessmentFragment with a SafeAssessmentPresenter and an AdapterAssessment. The
 * presenter is stored through BaseFragment_MembersInjector.injectMPresenter, since that field
 * belongs to the base fragment. The adapter goes through the static injectAdapterAssessment, which
 * writes the fragment's field directly.
 */
package com.zenvevel.safe.mvp.ui.fragment;

import com.zenvevel.safe.mvp.presenter.SafeAssessmentPresenter;
import com.zenvevel.safe.mvp.ui.adapter.AdapterAssessment;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SafeAssessmentFragment_MembersInjector implements MembersInjector<SafeAssessmentFragment> {
  private final Provider<SafeAssessmentPresenter> mPresenterProvider;

  private final Provider<AdapterAssessment> adapterAssessmentProvider;

  public SafeAssessmentFragment_MembersInjector(
      Provider<SafeAssessmentPresenter> mPresenterProvider,
      Provider<AdapterAssessment> adapterAssessmentProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterAssessmentProvider = adapterAssessmentProvider;
  }

  public static MembersInjector<SafeAssessmentFragment> create(
      Provider<SafeAssessmentPresenter> mPresenterProvider,
      Provider<AdapterAssessment> adapterAssessmentProvider) {
    return new SafeAssessmentFragment_MembersInjector(mPresenterProvider, adapterAssessmentProvider);
  }

  // The presenter is set before the adapter. If the presenter provider throws, the adapter is not
  // set.
  @Override
  public void injectMembers(SafeAssessmentFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAdapterAssessment(instance, adapterAssessmentProvider.get());
  }

  // Plain assignment, so adapterAssessment must be visible to this package; a null adapter is
  // stored as null.
  public static void injectAdapterAssessment(SafeAssessmentFragment instance,
      AdapterAssessment adapterAssessment) {
    instance.adapterAssessment = adapterAssessment;
  }
}
