package com.zenvevel.safe.mvp.presenter

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import com.zenvevel.safe.mvp.contract.AssessmentDetailContract
import javax.inject.Inject

/**
 * The detail shows the record its list hands over, so it asks for nothing.
 */
@ActivityScope
class AssessmentDetailPresenter @Inject constructor(model: AssessmentDetailContract.Model, rootView: AssessmentDetailContract.View) :
        BasePresenter<AssessmentDetailContract.Model, AssessmentDetailContract.View>(model, rootView)
