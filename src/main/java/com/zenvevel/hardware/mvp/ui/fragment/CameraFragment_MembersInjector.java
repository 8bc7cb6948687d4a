/*
 * Fills in a CameraFragment's two dependencies, a CameraPresenter and an AdapterCamera. Both come
 * from providers captured at construction. injectMembers sets the presenter first, through the
 * base fragment's injector, and then assigns the adapter. The static injectAdapterCamera helper
 * can also be called on its own to set just the adapter on a given fragment.
 */
package com.zenvevel.hardware.mvp.ui.fragment;

import com.zenvevel.hardware.mvp.presenter.CameraPresenter;
import com.zenvevel.hardware.mvp.ui.adapter.AdapterCamera;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CameraFragment_MembersInjector implements MembersInjector<CameraFragment> {
  private final Provider<CameraPresenter> mPresenterProvider;

  private final Provider<AdapterCamera> adapterCameraProvider;

  public CameraFragment_MembersInjector(Provider<CameraPresenter> mPresenterProvider,
      Provider<AdapterCamera> adapterCameraProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterCameraProvider = adapterCameraProvider;
  }

  public static MembersInjector<CameraFragment> create(Provider<CameraPresenter> mPresenterProvider,
      Provider<AdapterCamera> adapterCameraProvider) {
    return new CameraFragment_MembersInjector(mPresenterProvider, adapterCameraProvider);
  }

  @Override
  public void injectMembers(CameraFragment instance) {
    // The presenter goes in before the adapter. Each provider's get() is called separately, so the
    // two lookups are independent of each other.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAdapterCamera(instance, adapterCameraProvider.get());
  }

  // Writes the field directly rather than through a setter. This means adapterCamera must not be
  // private on CameraFragment, because this class reaches it from the same package.
  public static void injectAdapterCamera(CameraFragment instance, AdapterCamera adapterCamera) {
    instance.adapterCamera = adapterCamera;
  }
}
