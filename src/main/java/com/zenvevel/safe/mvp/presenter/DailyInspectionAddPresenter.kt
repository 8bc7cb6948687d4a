/*
 * Drives the daily inspection add screen with three independent Rx chains: addData compresses
 * videos, resolves file names and submits the record through the model; getLocate loads location
 * labels; queryOrgan loads organisations. Each chain composes RxUtils.load with this presenter and
 * subscribes through an ErrorHandleSubscriber built on the injected RxErrorHandler, so failures go
 * to that handler and only emitted values reach the view callbacks. The presenter keeps no state
 * of its own between calls, so the methods can run in any order.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.safe.entity.InspectionLocateE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.mvp.contract.DailyInspectionAddContract
import com.zenvevel.safe.request.RInspectionAdd
import com.zenvevel.safe.request.ROrgan
import com.zenvevel.safe.request.RQueryLocate
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class DailyInspectionAddPresenter @Inject constructor(model: DailyInspectionAddContract.Model, rootView: DailyInspectionAddContract.View) :
        BasePresenter<DailyInspectionAddContract.Model, DailyInspectionAddContract.View>(model, rootView) {
    /**
     * Field-injected after construction, hence lateinit; every subscriber below is built on this
     * handler.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Serves as the Context for video compression, file name resolution and the shared preference
     * read.
     */
    @Inject
    lateinit var mApplication: Application

    /**
     * Changes r in place: its video and picture fields are overwritten before the model call, so
     * the caller's object keeps those values afterwards.
     */
    fun addData(videoList: List<FileE>, picList: List<String>, r: RInspectionAdd) {
        RxUtils.videoCompression(mApplication, videoList)
                .flatMap {
                    // Compressed video entries go in first and picture paths after them, and the
                    // combined list is passed with an empty third argument.
                    val list = arrayListOf<String>()
                    list.addAll(it)
                    list.addAll(picList)
                    RxUtils.getFileName(mApplication, list, "")
                }
                .flatMap {
                    val fileName = RxUtils.getFileName(it)
                    // The names are taken by position, index 0 for video and index 1 for pictures,
                    // so the result must hold at least two entries.
                    r.daily_inspection_video = fileName[0]
                    r.daily_inspection_pic = fileName[1]
                    mModel.uploadSafeDailyInspection(r)
                }
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    // The emitted value is ignored; each value the model call emits only triggers
                    // the success callback.
                    override fun onNext(t: Any) {
                        mRootView.addSuccessful()
                    }
                })
    }

    fun getLocate() {
        // RxUtils.load is composed onto the raw response before the list is unwrapped and each
        // InspectionLocateE is turned into its toString text.
        mModel.querySafeDailyInspectionPosition(RQueryLocate())
                .compose(RxUtils.load(mRootView, this, true))
                .map { NetListExtFunc<InspectionLocateE>().apply(it).map { locate -> locate.toString() } }
                .map {
                    // Every entry loses the "一级：" prefix, whatever its position.
                    it.map { s ->
                        s.replace("一级：", "")
                    }
                }
                .subscribe(object : ErrorHandleSubscriber<List<String>>(mErrorHandler) {
                    override fun onNext(t: List<String>) {
                        // The view gets a new mutable copy of the cleaned labels.
                        mRootView.updateLocate(t.toMutableList())
                    }
                })
    }

    fun queryOrgan() {
        // The stored permission node id scopes the organization query to its type-40 organisations,
        // as the other safety screens ask.
        val nodeId = DataHelper.getIntergerSF(mApplication, "permission_node_id")
        mModel.queryOrgan(ROrgan(organ_node = nodeId, organ_type = 40))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<OrganE>())
                .subscribe(object : ErrorHandleSubscriber<List<OrganE>>(mErrorHandler) {
                    override fun onNext(t: List<OrganE>) {
                        // setOrganList receives a new mutable copy of the unwrapped organisation
                        // list.
                        mRootView.setOrganList(t.toMutableList())
                    }
                })
    }
}
