/*
 * Drives the settings screen by subscribing to the model's observables, passing each through
 * RxUtils.load with the view and this presenter, then reporting success to the view or with a
 * toast. Errors go to the injected RxErrorHandler through ErrorHandleSubscriber, so the onNext
 * overrides are the only places the view is told about success.
 */
package com.zenvevel.common.view.mvp.presenter

import android.app.Application
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.mvp.contract.SettingContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class SettingPresenter @Inject constructor(model: SettingContract.Model, rootView: SettingContract.View) : BasePresenter<SettingContract.Model, SettingContract.View>(model, rootView) {
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    fun updatePic(picPath: String) {
        var headUrl: String? = null
        // getFileName may return null; the safe calls then skip the whole chain, so no upload runs
        // and the view is not notified.
        RxUtils.getFileName(mApplication, picPath)
                ?.flatMap {
                    // The pair's second value is kept before uploading so onNext can report it;
                    // the upload's own response body is ignored.
                    headUrl = it.second
                    mModel.updatePic(it.second)
                }
                ?.compose(RxUtils.load(mRootView, this))
                ?.subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.updatePicSuccessful(headUrl)
                    }
                })
    }

    fun loginOut() {
        mModel.logout()
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    // Reported on each onNext; a failed logout never reaches loginOutSuccessful.
                    override fun onNext(t: Any) {
                        mRootView.loginOutSuccessful()
                    }
                })
    }


    fun pushMsg() {
        mModel.pushMsg()
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        // No view callback exists for push, so success is shown only as a fixed
                        // toast through the application context.
                        ToastUtil.show(mApplication, "推送消息发送成功")
                    }
                })
    }
}
