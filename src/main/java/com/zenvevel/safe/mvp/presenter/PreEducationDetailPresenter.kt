package com.zenvevel.safe.mvp.presenter

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import com.zenvevel.safe.mvp.contract.PreEducationDetailContract
import javax.inject.Inject

/**
 * The detail shows the record its list hands over, so it asks for nothing.
 */
@ActivityScope
class PreEducationDetailPresenter @Inject constructor(model: PreEducationDetailContract.Model, rootView: PreEducationDetailContract.View) :
        BasePresenter<PreEducationDetailContract.Model, PreEducationDetailContract.View>(model, rootView)
