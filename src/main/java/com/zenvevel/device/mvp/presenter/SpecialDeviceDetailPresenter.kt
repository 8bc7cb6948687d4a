package com.zenvevel.device.mvp.presenter

import com.zenvevel.device.mvp.contract.SpecialDeviceDetailContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

/**
 * Presenter of the special-device detail screen, which shows the device handed to it.
 */
@ActivityScope
class SpecialDeviceDetailPresenter @Inject constructor(model: SpecialDeviceDetailContract.Model, rootView: SpecialDeviceDetailContract.View) :
    BasePresenter<SpecialDeviceDetailContract.Model, SpecialDeviceDetailContract.View>(model, rootView)
