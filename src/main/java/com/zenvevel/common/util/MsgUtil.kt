/*
 * Routes a tapped push message or a stored message to a screen. onMsgClickDeal checks which
 * activities AppManager reports alive. With only the notification-click activity alive, or none at
 * all, it opens the app home page and passes the raw JSON as pushMsg. Otherwise it parses
 * body.custom into a MsgE and hands it to handle, which maps the module name to a MsgConfig route
 * and passes the message id.
 */
package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.config.ModuleUtil
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.mvp.ui.activity.IUmengNotifyClickActivity
import com.jess.arms.integration.AppManager
import java.util.Locale
import org.json.JSONObject

class MsgUtil {
    companion object {
        /**
         * A null message opens the message home page instead of a detail screen. For
         * module_eng_union "task" and msg_ext "300", valueOf looks up MsgConfig.TASK and the
         * intent carries id 300.
         */
        fun handle(context: Context?, msg: MsgE?) {
            if (context == null)
                return
            if (msg == null) {
                NavigateUtil.navigation(context, "/msg/HomeActivity")
                return
            }
            try {
                // An unknown module name makes valueOf throw, a null one fails the !!, and a
                // non-numeric msg_ext fails toInt; all are caught below, logged, and no screen
                // opens.
                val config =
                    ModuleUtil.MsgConfig.valueOf(msg.module_eng_union!!.uppercase(Locale.ROOT))
                NavigateUtil.newIntent(config.path)
                    .putExtra("id", msg.msg_ext.let { if (it.isBlank()) 0 else it.toInt() })
                    .apply {
                        if (!config.extra.isBlank())
                            putExtra("extra", config.extra)
                    }
                    ?.navigation(context)

            } catch (e: Exception) {
                e.printStackTrace()
                AppLog.e("未匹配到跳转项")
            }
        }

        /*
         *@describe 推送消息点击处理
         *实例
            {
                "body":{
                    "custom":{
                        "msg_type":"2",
                        "module_eng_union":"task",
                        "msg_ext":"300"
                    },
                    ...
                },
                ...
            }
         * */
        fun onMsgClickDeal(context: Context, json: JSONObject?) {
            val amActivityNum: Int = AppManager.getAppManager().getActivityList().size
            if (amActivityNum > 0) {
                //存在Activity
                if (amActivityNum == 1 &&
                    AppManager.getAppManager()
                        .activityClassIsLive(IUmengNotifyClickActivity::class.java)
                ) {
                    //存活Activity为默认启动页
                    AppLog.e("没有存活1")
                    if (json == null) {
                        NavigateUtil.navigation(context, "/app/HomeActivity")
                    } else {
                        NavigateUtil.newIntent("/app/HomeActivity")
                            .putExtra("pushMsg", json.toString())
                            ?.navigation()
                    }
                } else {
                    // Only this branch, where the app already has other screens open, parses the
                    // payload itself; a null json goes to the message home page, whereas the other
                    // branches use the app home page.
                    if (json == null) {
                        NavigateUtil.navigation(context, "/msg/HomeActivity")
                    } else {
                        try {
                            AppLog.e("推送消息：${json}")
                            //直接处理不会惊动主页面
                            val custom = json.getJSONObject("body").getJSONObject("custom")
                            // getInt also accepts a numeric string such as "2"; a missing body,
                            // custom or any of the three keys throws JSONException, which falls
                            // back to the app home page.
                            val msg_type: Int = custom.getInt("msg_type")
                            val module_eng_union: String = custom.getString("module_eng_union")
                            val msg_ext = custom.getString("msg_ext")
                            val msg =
                                MsgE(module_eng_union = module_eng_union, msg_ext = msg_ext, msg_type =  msg_type)
                            // A blank module name cannot be routed, so the app home page opens
                            // instead of calling handle.
                            if (msg.module_eng_union.isNullOrBlank()) {
                                NavigateUtil.navigation(context, "/app/HomeActivity")
                            } else {
                                handle(context, msg)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            AppLog.e("json转实体类失败")
                            NavigateUtil.navigation(context, "/app/HomeActivity")
                        }
                    }
                }
            }else{
                //没有存活的Activity
                AppLog.e("没有存活2")
                if (json == null) {
                    //跳转首页
                    AppLog.e("不带参数跳转首页")
                    NavigateUtil.navigation(context, "/app/HomeActivity")
                } else {
                    //带参数跳转到首页
                    AppLog.e("带参数跳转首页")
                    NavigateUtil.newIntent("/app/HomeActivity")
                        .putExtra("pushMsg", json.toString())
                        ?.navigation()
                }
            }
        }
    }
}
