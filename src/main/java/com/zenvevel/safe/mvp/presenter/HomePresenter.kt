package com.zenvevel.safe.mvp.presenter

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import com.zenvevel.safe.mvp.contract.HomeContract
import javax.inject.Inject

/**
 * The safety home asks for nothing itself: its entries follow the cached permission list.
 */
@ActivityScope
class HomePresenter @Inject constructor(model: HomeContract.Model, rootView: HomeContract.View) :
        BasePresenter<HomeContract.Model, HomeContract.View>(model, rootView)
