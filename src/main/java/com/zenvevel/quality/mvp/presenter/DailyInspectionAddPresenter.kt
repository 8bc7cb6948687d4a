/*
 * Handles the add-daily-inspection screen. addData processes the videos with
 * RxUtils.videoCompression, merges the results with the picture paths, resolves them through
 * RxUtils.getFileName and uploads the filled request through the model. getLocate and queryOrgan
 * load the location options and the organ list for the view. Each chain ends in an
 * ErrorHandleSubscriber on the shared mErrorHandler, and only onNext passes results to mRootView.
 */
package com.zenvevel.quality.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.mvp.contract.DailyInspectionAddContract
import com.zenvevel.quality.request.RInspectionAdd
import com.zenvevel.quality.request.ROrgan
import com.zenvevel.quality.request.RQueryLocate
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class DailyInspectionAddPresenter @Inject
constructor(model: DailyInspectionAddContract.Model, rootView: DailyInspectionAddContract.View) :
    BasePresenter<DailyInspectionAddContract.Model, DailyInspectionAddContract.View>(model, rootView) {
    // Field-injected after construction, so it can be used only once injection has run; every
    // subscriber in this class sends its errors here.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    // Serves as the context for the RxUtils calls and for reading the stored permission_node_id.
    @Inject
    lateinit var mApplication: Application

    // Runs as one sequential chain: file-name resolution starts only after video processing emits,
    // and the upload starts only after both fields of r are set; r is changed in place.
    fun addData(videoList: MutableList<FileE>, picList: MutableList<String>, r: RInspectionAdd) {
        RxUtils.videoCompression(mApplication, videoList)
                .flatMap {
                    // Video results go first and picList entries follow, which fixes the order
                    // that getFileName receives.
                    val list = arrayListOf<String>()
                    list.addAll(it)
                    list.addAll(picList)
                    RxUtils.getFileName(mApplication, list, "")
                }
                .flatMap {
                    // Needs at least two entries: index 0 fills the video field and index 1 the
                    // picture field. A shorter list throws inside flatMap, and Rx turns that into
                    // onError for mErrorHandler.
                    val list = RxUtils.getFileName(it)
                    r.daily_inspection_video = list[0]
                    r.daily_inspection_pic = list[1]
                    mModel.uploadSafeDailyInspection(r)
                }
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        // Runs for each emission of the upload; failures skip it and go to
                        // mErrorHandler.
                        mRootView.addSuccessful()
                    }
                })
    }

    fun getLocate() {
        // Unlike queryOrgan, this applies load before the mapping and passes an extra true flag.
        mModel.querySafeDailyInspectionPosition(RQueryLocate())
                .compose(RxUtils.load(mRootView, this, true))
                .map(NetListExtFunc())
                .map { list -> list.map { it.toString() } }
                .subscribe(object : ErrorHandleSubscriber<List<String>>(mErrorHandler) {
                    // Every element has been turned into a string with toString, so the view gets
                    // text rather than the response objects.
                    override fun onNext(t: List<String>) {
                        mRootView.updateLocate(t)
                    }
                })
    }

    fun queryOrgan() {
        // permission_node_id is read from stored data on each call, so the request uses whatever
        // value is stored at that moment.
        mModel.queryOrgan(ROrgan(permission_node_id = DataHelper.getIntergerSF(mApplication, "permission_node_id")))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<OrganE>>(mErrorHandler) {
                    override fun onNext(t: List<OrganE>) {
                        mRootView.setOrganList(t)
                    }
                })
    }
}
