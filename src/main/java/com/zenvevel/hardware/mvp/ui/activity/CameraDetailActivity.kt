/*
 * Read-only screen that shows one camera, passed in the intent as the Serializable extra
 * "cameraInfo". initData sets the title and then fills every text view and the picture list from
 * that CameraE in a single pass; nothing is edited or sent back.
 */
package com.zenvevel.hardware.mvp.ui.activity

import android.os.Bundle
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.hardware.R
import com.zenvevel.hardware.di.component.DaggerCameraDetailComponent
import com.zenvevel.hardware.di.module.CameraDetailModule
import com.zenvevel.hardware.entity.CameraE
import com.zenvevel.hardware.mvp.contract.CameraDetailContract
import com.zenvevel.hardware.mvp.presenter.CameraDetailPresenter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.hardware_activity_carmera_detail.*

class CameraDetailActivity : IBaseActivity<CameraDetailPresenter>(), CameraDetailContract.View {
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerCameraDetailComponent.builder()
            .appComponent(appComponent)
            .cameraDetailModule(CameraDetailModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int =
        R.layout.hardware_activity_carmera_detail

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.hardware_camera_detail)
        initViewValue()
    }

    private fun initViewValue() {
        // The cast throws if the extra is absent or of another type, so callers must put a CameraE
        // under "cameraInfo".
        val camera = intent.getSerializableExtra("cameraInfo") as CameraE
        tvName.text = camera.camera
        tvLocate.text = camera.organ
        tvTime.text = camera.camera_submit_time
        tvRtmp.text = camera.video_rtmp
        tvRtsp.text = camera.video_rtsp
        tvEzopen.text = camera.video_ezopen
        tvSerial.text = camera.camera_dev_serial
        tvChannelNo.text = camera.camera_channel
        // camera_control 1 shows the "is" string, 2 shows the "not" string, and any other value
        // shows "unknown".
        val control = when (camera.camera_control) {
            1 -> getString(R.string.`is`)
            2 -> getString(R.string.not)
            else -> getString(R.string.unknown)
        }
        tvIsControl.text = control
        // Only the single url is added to picList.
        picList.addItem(camera.url)
    }
}
