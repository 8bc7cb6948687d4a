package com.zenvevel.safe.mvp.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import com.videogo.openapi.EZOpenSDK
import com.videogo.openapi.EZPlayer
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.Constans
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerMonitorPlayComponent
import com.zenvevel.safe.di.module.MonitorPlayModule
import com.zenvevel.safe.entity.MonitorTokenE
import com.zenvevel.safe.mvp.contract.MonitorPlayContract
import com.zenvevel.safe.mvp.presenter.MonitorPlayPresenter
import kotlinx.android.synthetic.main.safe_activity_monitor_play.*

/**
 * Plays one camera (extras "deviceSerial", "channel") through the EZVIZ (Ysy) SDK once the app's
 * server has handed out the platform's token and app key. A camera with "control" 1 can be turned:
 * holding a direction button turns it, letting go stops it.
 */
class MonitorPlayActivity : IBaseActivity<MonitorPlayPresenter>(), MonitorPlayContract.View {

    private var deviceSerial = ""
    private var channel = ""
    private var token = ""
    private var player: EZPlayer? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMonitorPlayComponent.builder()
                .appComponent(appComponent)
                .monitorPlayModule(MonitorPlayModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_monitor_play
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_video_monitor)
        // Missing extras become "", so the code below handles empty strings, never null.
        deviceSerial = intent.getStringExtra("deviceSerial") ?: ""
        channel = intent.getStringExtra("channel") ?: ""
        // Without a "control" extra the default is 0, which keeps the direction pad hidden.
        llControl.visibility = if (intent.getIntExtra("control", 0) == 1) View.VISIBLE else View.GONE
        // Each direction turns the camera while its button is held; the numbers are the platform's.
        bindDirection(btnUp, 0)
        bindDirection(btnDown, 1)
        bindDirection(btnLeft, 2)
        bindDirection(btnRight, 3)
        // Playback waits for the token; startPlay runs once it arrives.
        mPresenter?.getToken()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindDirection(button: View, direction: Int) {
        // Returning false leaves the event to the button itself. Being clickable, it takes
        // ACTION_DOWN, so the matching ACTION_UP still reaches this listener.
        button.setOnTouchListener { _, event ->
            // Nothing can be turned before the token has arrived.
            if (token.isNotEmpty()) when (event.action) {
                MotionEvent.ACTION_DOWN -> mPresenter?.control(token, deviceSerial, channel, direction, true)
                // ACTION_CANCEL also stops the turn, so a touch taken away mid-press does not
                // leave the camera turning.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mPresenter?.control(token, deviceSerial, channel, direction, false)
            }
            false
        }
    }

    override fun startPlay(token: MonitorTokenE) {
        // The token is stored before the channel is checked, so the direction buttons work even
        // when playback cannot start.
        this.token = token.token
        // The platform's app key and token come from the app's server; they are kept for later use.
        DataHelper.setStringSF(this, Constans.YSY_KEY, token.token_app_key)
        DataHelper.setStringSF(this, Constans.YSY_TOKEN, token.token)
        // The SDK is initialised with the app key before getInstance is used for the token and the
        // player.
        EZOpenSDK.initLib(application, token.token_app_key)
        EZOpenSDK.getInstance().setAccessToken(token.token)
        // The channel arrives as a string extra. If it is not a number, a toast shows, no player
        // is made, and onDestroy has nothing to release.
        val camera = channel.toIntOrNull()
        if (camera == null) {
            ToastUtil.show(this, getString(R.string.safe_monitor_err))
            return
        }
        player = EZOpenSDK.getInstance().createPlayer(deviceSerial, camera).apply {
            setSurfaceHold(surfaceView.holder)
            startRealPlay()
        }
    }

    override fun controlFailed(message: String) {
        ToastUtil.show(this, message)
    }

    override fun onDestroy() {
        // The player is stopped and released before the surface goes away.
        player?.stopRealPlay()
        player?.release()
        player = null
        super.onDestroy()
    }
}
