/*
 * Form screen that collects a camera's name, channel number, serial, ezopen, RTMP and RTSP
 * addresses, the rgTurn choice, pictures and an organisation, then passes them to the presenter's
 * uploadYsyVideo. The organisation comes back from a routed chooser under request code 21113 and
 * is kept in organId, while rgTurn writes isTurn. submit runs checkEmpty first and sends only when
 * nothing is missing. uploadSuccessful, the View callback, shows a success dialog, posts a refresh
 * event and closes the screen two seconds later.
 */
package com.zenvevel.hardware.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.hardware.R
import com.zenvevel.hardware.di.component.DaggerCameraAddComponent
import com.zenvevel.hardware.di.module.CameraAddModule
import com.zenvevel.hardware.mvp.contract.CameraAddContract
import com.zenvevel.hardware.mvp.presenter.CameraAddPresenter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.hardware_activity_carmera_add.*
import org.simple.eventbus.EventBus
import com.zenvevel.common.util.PicSelUtil

class CameraAddActivity : IBaseActivity<CameraAddPresenter>(), CameraAddContract.View {
    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the Dagger component from the app-wide component and a module holding this view,
        // then injects this activity's fields.
        DaggerCameraAddComponent.builder()
            .appComponent(appComponent)
            .cameraAddModule(CameraAddModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int =
        R.layout.hardware_activity_carmera_add

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.hardware_camera_add)
        KeyBoardUtil(this)

        // rb2 gives 1, rb3 gives 2, and any other checked id gives 0.
        rgTurn.setOnCheckedChangeListener { _, checkedId ->
            isTurn = when (checkedId) {
                R.id.rb2 -> 1
                R.id.rb3 -> 2
                else -> 0
            }
        }
    }

    /**
     * Clicks are routed by view id: tvRight submits the form, and tvLocate opens the organisation
     * chooser with type 0 for a result under request 21113.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> submit()
            R.id.tvLocate -> {
                NavigateUtil.newIntent("/personnel/OrgChoose").putExtra("type", 0)
                    ?.navigation(this, 21113)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled chooser or picker leaves the form unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Both picture request codes go to the picList widget, which handles the result
            // itself.
            PicSelUtil.RESULT_PICTURE_PRINTER_CODE,
            PicSelUtil.RESULT_PICTURE_CODE -> {
                picList.onActivityResult(requestCode, resultCode, data)
            }
            21113 -> {
                //人员组织列表
                data?.getSerializableExtra("data")?.let {
                    // Only the first chosen organisation is used; its id is sent by submit, and
                    // its name fills tvLocate, which checkEmpty tests.
                    @Suppress("UNCHECKED_CAST")
                    it as ArrayList<OrgEntity>
                    val entity = it[0]
                    organId = entity.node.organ_id
                    tvLocate.text = entity.node.organ
                }
            }
        }
    }

    /**
     * isTurn starts at 0, the same value as the else branch, and organId stays 0 until an
     * organisation is chosen.
     */
    private var isTurn: Int = 0
    private var organId: Int = 0

    private fun submit() {
        // checkEmpty has already shown a toast when it returns true, so this just stops.
        if (checkEmpty()) return

        // Text values are trimmed here, while checkEmpty tested the untrimmed strings with
        // isBlank, so whitespace-only input never reaches this call.
        mPresenter?.uploadYsyVideo(
            picList.getData2(),
            etName.text.toString().trim(),
            etChannelNo.text.toString().trim(),
            isTurn,
            etSerial.text.toString().trim(),
            organId,
            etEzopen.text.toString().trim(),
            etRtmp.text.toString().trim(),
            etRtsp.text.toString().trim()
        )
    }

    override fun uploadSuccessful() {
        val dialog = DialogUtil.showSuccess(this, tip = R.string.submit_successful)
        dialog.show()
        // Posts 1 under the tag "refresh_list_safe" so that subscribers to that tag reload.
        EventBus.getDefault().post(1, "refresh_list_safe")
        timer = RxTimer()
        // After 2000 ms the dialog is dismissed and the activity finishes through killMyself.
        timer?.timer(2000L, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                dialog.dismiss()
                killMyself()
            }
        })
    }

    /**
     * Returns true after showing a toast when tvLocate is empty or any of the six text fields is
     * blank; the pictures are not checked.
     */
    private fun checkEmpty(): Boolean {
        if (tvLocate.text.toString().isEmpty()) {
            //请选择所定位置
            ToastUtil.show(this, R.string.hardware_please_choose_locate)
            return true
        }

        val name = etName.text.toString()
        val rtmp = etRtmp.text.toString()
        val rtsp = etRtsp.text.toString()
        val ezopen = etEzopen.text.toString()
        val serial = etSerial.text.toString()
        val channelNo = etChannelNo.text.toString()
        if (name.isBlank() || rtmp.isBlank() || rtsp.isBlank()
            || ezopen.isBlank() || serial.isBlank() || channelNo.isBlank()
        ) {
            ToastUtil.show(baseContext, R.string.please_input_full_info)
            return true
        }

        return false
    }
}
