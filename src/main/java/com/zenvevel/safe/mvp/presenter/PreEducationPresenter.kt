/*
 * Fetches paged pre-job education records for a fragment and hands each page wrapper to its view.
 * FragmentScope gives each fragment component its own instance. The request is built by position
 * from an organisation, a start and end time, and a page. A failure goes to the injected handler
 * and then to the view's loadListError.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.PreEducationE
import com.zenvevel.safe.mvp.contract.PreEducationContract
import com.zenvevel.safe.request.RSafePreEducation
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@FragmentScope
class PreEducationPresenter @Inject constructor(model: PreEducationContract.Model, rootView: PreEducationContract.View) :
        BasePresenter<PreEducationContract.Model, PreEducationContract.View>(model, rootView) {
    /**
     * Dagger sets this field after construction, so it is not ready inside the constructor.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * Loads one page of pre-job educations of an organisation within a date range; the view gets
     * the whole wrapper, so it can read the page count as well as the rows.
     */
    fun querySafeEducation(organId: Int, startTime: String, endTime: String, page: Int) {
        // The four arguments fill RSafePreEducation by position; swapping startTime and endTime,
        // or organId and page, would still compile.
        mModel.querySafeEducation(RSafePreEducation(organId, startTime, endTime, page))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<PreEducationE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<PreEducationE>) {
                        mRootView.setListData(t)
                    }

                    override fun onError(t: Throwable) {
                        // The super call keeps the global error handling; the view is told
                        // afterwards.
                        super.onError(t)
                        mRootView.loadListError()
                    }
                })
    }
}
