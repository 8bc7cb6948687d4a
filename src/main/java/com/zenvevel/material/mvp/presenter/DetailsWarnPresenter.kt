package com.zenvevel.material.mvp.presenter

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.material.entity.MaterialStatisticE
import com.zenvevel.material.mvp.contract.DetailsWarnContract
import com.zenvevel.material.request.RQueryMaterialStatistic
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * Presenter of the usage record details when the screen is given only the record's id.
 */
@ActivityScope
class DetailsWarnPresenter @Inject constructor(model: DetailsWarnContract.Model, rootView: DetailsWarnContract.View)
    : BasePresenter<DetailsWarnContract.Model, DetailsWarnContract.View>(model, rootView) {

    /**
     * Field injected after construction, so it is set only once injection has run and must be
     * before the first subscribe.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    /** Loads the usage record [id]; an unknown id leaves the screen as it is. */
    fun queryMaterialManagementUsageStatistics(id: Int) {
        // Only the id is set; the other filters keep their empty or zero defaults.
        mModel.queryMaterialManagementUsageStatistics(RQueryMaterialStatistic().apply { statisticsId = id })
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<MaterialStatisticE>())
                .subscribe(object : ErrorHandleSubscriber<List<MaterialStatisticE>>(mErrorHandler) {
                    // Only the first row is shown; any further rows are ignored.
                    override fun onNext(t: List<MaterialStatisticE>) {
                        if (t.isNotEmpty()) mRootView.updateDetail(t[0])
                    }
                })
    }
}
