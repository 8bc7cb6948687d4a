/*
 * Backs the new-rectification form. It submits a rectification with its media, and it loads the
 * position and organisation choices the form offers. addData runs a fixed chain: compress the
 * videos, upload those paths together with the pictures, write the returned names into the
 * request, then send it. A failure at any step stops the chain before uploadSafeRectify. The two
 * lookups are independent of each other and of addData.
 */
package com.zenvevel.safe.mvp.presenter

import android.annotation.SuppressLint
import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.mvp.contract.RectificationAddContract
import com.zenvevel.safe.request.ROrgan
import com.zenvevel.safe.request.RQueryLocate
import com.zenvevel.safe.request.RRectificationAdd
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class RectificationAddPresenter @Inject constructor(model: RectificationAddContract.Model, rootView: RectificationAddContract.View)
    : BasePresenter<RectificationAddContract.Model, RectificationAddContract.View>(model, rootView) {
    /**
     * Dagger sets this field after construction; every subscriber in this class uses it.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    //新增安全整改
    @SuppressLint("CheckResult")
    fun addData(videoList: List<FileE>, picList: List<String>, r: RRectificationAdd) {
        // The upload list takes the output of videoCompression, not the original FileE list, so
        // only the compressed paths are sent.
        RxUtils.videoCompression(mApplication, videoList)
                .flatMap {
                    // A new list is built, so the caller's picList is left unchanged; video paths
                    // come first, then the pictures.
                    val list = ArrayList<String>()
                    list.addAll(it)
                    list.addAll(picList)
                    return@flatMap RxUtils.getFileName(mApplication, list, "")
                }
                .flatMap {
                    // The one-argument getFileName turns the upload result into a list that is
                    // read by index. It must hold at least two entries, or reading list[1] throws.
                    val list = RxUtils.getFileName(it)
                    // r is changed in place, so after this step the caller's RRectificationAdd
                    // holds the uploaded names.
                    r.rectify_video = list[0]
                    r.rectify_pic = list[1]
                    // Only this request's result reaches onNext; the earlier upload results stop
                    // here.
                    return@flatMap mModel.uploadSafeRectify(r)
                }
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        // Success is signalled whatever the response body holds.
                        mRootView.addSuccessful()
                    }
                })
    }

    //查询位置
    @SuppressLint("CheckResult")
    fun getLocate() {
        // The position query uses fixed zero arguments rather than any input from the view, so
        // every call sends the same request.
        mModel.querySafeRectifyPosition(RQueryLocate(0, 0, 0))
                .compose(RxUtils.load(mRootView, this, true))
                .map(NetListExtFunc())
                // 将位置列表转为文字列表
                .map { list -> list.map { it.toString() } }
                .subscribe(object : ErrorHandleSubscriber<List<String>>(mErrorHandler) {
                    // Each label is the position object's toString text, so how that type prints
                    // itself decides what the user sees.
                    override fun onNext(t: List<String>) {
                        mRootView.updateLocate(t)
                    }
                })
    }

    //查询分部
    @SuppressLint("CheckResult")
    fun queryOrgan() {
        // The node id is read from preferences on every call.
        val nodeId = DataHelper.getIntergerSF(mApplication, "permission_node_id")
        // ROrgan is filled by position with twelve arguments, and nodeId is the sixth; a change to
        // that constructor's parameter order would move it.
        mModel.queryOrgan(ROrgan(null, null, null, 0, null, nodeId, null, 0, null, 0, 0, 0))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<OrganE>>(mErrorHandler) {
                    // If this call fails, setOrganList is not called and only the error handler
                    // reacts.
                    override fun onNext(t: List<OrganE>) {
                        mRootView.setOrganList(t)
                    }
                })
    }

}
