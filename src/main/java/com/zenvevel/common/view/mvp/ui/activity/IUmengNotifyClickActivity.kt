package com.zenvevel.common.view.mvp.ui.activity

import android.os.Bundle
import com.jess.arms.mvp.IPresenter
import com.zenvevel.common.util.MsgUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * The screen a tapped push notification opens: it has no view of its own, hands the message on to
 * the screen its module names and closes.
 */
class IUmengNotifyClickActivity : com.zenvevel.common.base.IUmengNotifyClickActivity<IPresenter>() {

    override fun initView(savedInstanceState: Bundle?) = 0

    override fun initData(savedInstanceState: Bundle?) {}

    override fun handlePushMsg(msgBody: String) {
        try {
            MsgUtil.onMsgClickDeal(this, JSONObject(msgBody))
        } catch (e: JSONException) {
            MsgUtil.onMsgClickDeal(this, null)
        }
        finish()
    }
}
