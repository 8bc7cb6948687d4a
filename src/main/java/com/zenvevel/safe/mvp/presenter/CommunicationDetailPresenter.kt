package com.zenvevel.safe.mvp.presenter

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import com.zenvevel.safe.mvp.contract.CommunicationDetailContract
import javax.inject.Inject

/**
 * The detail shows the record its list hands over, so it asks for nothing.
 */
@ActivityScope
class CommunicationDetailPresenter @Inject constructor(model: CommunicationDetailContract.Model, rootView: CommunicationDetailContract.View) :
        BasePresenter<CommunicationDetailContract.Model, CommunicationDetailContract.View>(model, rootView)
