package com.zenvevel.safe.mvp.presenter

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import com.zenvevel.safe.mvp.contract.SafeEducationContract
import javax.inject.Inject

/**
 * The safety education screen asks for nothing itself: its tabs load their own lists.
 */
@ActivityScope
class SafeEducationPresenter @Inject constructor(model: SafeEducationContract.Model, rootView: SafeEducationContract.View) :
        BasePresenter<SafeEducationContract.Model, SafeEducationContract.View>(model, rootView)
