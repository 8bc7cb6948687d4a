package com.zenvevel.safe.mvp.presenter

import android.app.Application
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.MonitorTokenE
import com.zenvevel.safe.entity.YsyE
import com.zenvevel.safe.mvp.contract.MonitorPlayContract
import com.zenvevel.safe.request.RToken
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class MonitorPlayPresenter @Inject constructor(model: MonitorPlayContract.Model, rootView: MonitorPlayContract.View) :
        BasePresenter<MonitorPlayContract.Model, MonitorPlayContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * Asks the app's server for the video platform's access token (with the platform's app key),
     * which playback and the pan/tilt commands need.
     */
    fun getToken() {
        // RToken is sent with its defaults, and the unwrapped token goes straight to startPlay.
        mModel.queryYsyToken(RToken())
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc<MonitorTokenE>())
                .subscribe(object : ErrorHandleSubscriber<MonitorTokenE>(mErrorHandler) {
                    override fun onNext(t: MonitorTokenE) {
                        mRootView.startPlay(t)
                    }
                })
    }

    /**
     * Starts ([start] true) or stops turning the camera in [direction] (0 up, 1 down, 2 left,
     * 3 right) through the video platform's open API; a refusal is shown with the platform's
     * message.
     */
    fun control(token: String, deviceSerial: String, channel: String, direction: Int, start: Boolean) {
        // The values are typed Any? so the Int direction, and later speed, can share the map with
        // the string fields.
        val params = mutableMapOf<String, Any?>(
                "accessToken" to token,
                "deviceSerial" to deviceSerial,
                "channelNo" to channel,
                "direction" to direction)
        // speed is sent only with start; the stop request carries the same four fields without it.
        if (start) params["speed"] = 1
        // Unlike the other calls, this one uses RxUtils.io_main instead of RxUtils.load, so the
        // view is not passed in.
        mModel.control(ysyUrl() + if (start) "api/lapp/device/ptz/start" else "api/lapp/device/ptz/stop", params)
                .compose(RxUtils.io_main())
                .subscribe(object : ErrorHandleSubscriber<YsyE>(mErrorHandler) {
                    override fun onNext(t: YsyE) {
                        // code is compared as a string, so any value other than "200" counts as a
                        // refusal; a transport error goes to mErrorHandler instead.
                        if (t.code != "200") mRootView.controlFailed(t.msg)
                    }
                })
    }

    /** The video platform's open API host: a setting (system property), the public host by default. */
    private fun ysyUrl(): String = System.getProperty("g360.ysyurl") ?: "https://open.ys7.com/"
}
