/*
 * Hosts a Unity player in an activity and bridges messages both ways. Unity calls _ExecuteCommand
 * with a command#@params string, which is split and either handled here or passed to handleCommand
 * for subclasses; replies go back through sendMsgToUnity in the same format. Lifecycle, memory,
 * focus and input callbacks are forwarded to mUnityPlayer, which is created in onCreate and quit
 * in onDestroy before the process is killed. Subclasses override unityInitSuccessful to act once
 * Unity reports it is ready.
 */
package com.zenvevel.bim.mvp.ui.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Window
import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import com.unity3d.player.UnityPlayer
import org.json.JSONException

abstract class UnityPlayerActivity<P : IPresenter> : IBaseActivity<P>() {
    protected var mUnityPlayer: UnityPlayer? = null

    @Throws(JSONException::class)
    protected open fun unityInitSuccessful() {
    }

    protected open fun sendMsgToUnity(command: String, params: String?) {
        val sb = StringBuilder().apply {
            append(command)
            if (!params.isNullOrEmpty()) {
                append("#@").append(params)
            }
        }
        AppLog.e("unity:sendMsg=$sb")
        UnityPlayer.UnitySendMessage("RootManager", "ExecuteCommand", sb.toString())
    }

    /**
     * A window feature must be requested before content is added, so both window calls come before
     * super.onCreate, as does building the player.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFormat(PixelFormat.RGBX_8888)
        AppManager.getAppManager().addActivity(this)
        mUnityPlayer = UnityPlayer(this)
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        mUnityPlayer?.resume()
    }

    override fun onPause() {
        super.onPause()
        mUnityPlayer?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            mUnityPlayer?.quit()
        } catch (ignored: Exception) {

        }

        // Runs after quit and ends the whole process whenever this activity is destroyed.
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mUnityPlayer?.lowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Other trim levels are not forwarded.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer?.lowMemory()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mUnityPlayer?.configurationChanged(newConfig)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        mUnityPlayer?.windowFocusChanged(hasFocus)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only ACTION_MULTIPLE events are injected here; the rest take the normal path to
        // onKeyDown and onKeyUp, which inject them.
        return if (event?.action == KeyEvent.ACTION_MULTIPLE) {
            mUnityPlayer?.injectEvent(event) ?: super.dispatchKeyEvent(event)
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return mUnityPlayer?.injectEvent(event) ?: super.onTouchEvent(event)
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        return mUnityPlayer?.injectEvent(event) ?: super.onGenericMotionEvent(event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return mUnityPlayer?.injectEvent(event) ?: super.onKeyUp(keyCode, event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed and finishes the activity, so Unity never gets its key-down; without a
        // player, other keys fall back to super.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            back()
            true
        } else mUnityPlayer?.injectEvent(event) ?: super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        back()
    }

    private fun back() {
        finish()
    }

    //Unity2Native
    @Throws(JSONException::class)
    fun _ExecuteCommand(msg: String) {
        AppLog.e("unity: $msg")
        // For example, "1002#@x" gives command "1002" and params "x". Only the segment before any
        // second separator is kept, so "7#@a#@b" passes "a".
        val array = msg.split("#@")
        val params = if (array.size > 1) array[1] else null
        when (array[0]) {
            "0" //要求android返回服务器
            -> sendMsgToUnity("0", ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().baseUrl + "GD360_WC")
            "1" //Unity初始化完成
            -> unityInitSuccessful()
            "1002" -> handleCommand("1002", params)
            "2004" -> handleCommand("2004", params)
            "6001" //退出
            -> back()

            "10000" -> {         //返回错误信息
                // Only a digits-only 5 opens login. A digit string too long for Int throws in
                // toInt and is caught, and the toast in finally still shows.
                val p = params ?: "Unity出错"
                try {
                    val isN = TextUtils.isDigitsOnly(p)
                    if (isN && p.toInt() == 5) {
                        toLogin()
                    }
                } catch (e: Exception) {
                } finally {
                    ToastUtil.show(baseContext, p)
                }
            }
            else -> handleCommand(array[0], params)
        }
    }

    private fun toLogin() {
        // Saved credentials are cleared before the login screen opens.
        DataHelper.removeSF(baseContext, "user")
        DataHelper.removeSF(baseContext, "password")
        try {
            ToastUtil.show(baseContext, R.string.login_tip)
            ArmsUtils.startActivity(LoginActivity::class.java)
        } catch (ignore: Exception) {
        }
    }

    /**
     * Gets 1002, 2004 and any unmatched command; params is null when no separator was sent.
     */
    @Throws(JSONException::class)
    protected open fun handleCommand(command: String, params: String?) {}
    open fun handleMsg(command: String, params: String?) {}

}
