/*
 * Screen for replying to or confirming an existing rectification, identified by the "id" extra. It
 * shows the stored user name, collects reply text plus pictures and videos, and hands them to the
 * presenter with the id. On success it posts the same list-refresh event as the add screen. After
 * two seconds it closes both itself and RectificationDetailActivity.
 */
package com.zenvevel.quality.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.ARouterApi
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerRectificationConfirmComponent
import com.zenvevel.quality.di.module.RectificationConfirmModule
import com.zenvevel.quality.mvp.contract.RectificationConfirmContract
import com.zenvevel.quality.mvp.presenter.RectificationConfirmPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.quality_activity_rectification_confirm.*
import org.simple.eventbus.EventBus
import javax.inject.Inject
import com.zenvevel.common.util.PicSelUtil

@Route(path = ARouterApi.QUALITY_ACTIVITY_RECTIFICATION_REPLY)
class RectificationConfirmActivity : IBaseActivity<RectificationConfirmPresenter>(), RectificationConfirmContract.View {

    @Inject
    lateinit var adapterVideo: AdapterVideo

    /**
     * This holds the record id from the "id" extra and falls back to 0 when the extra is absent;
     * it is sent unchanged with the reply.
     */
    private var id_2 = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerRectificationConfirmComponent
                .builder().appComponent(appComponent)
                .rectificationConfirmModule(RectificationConfirmModule(this))
                .build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.quality_activity_rectification_confirm
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.quality_confirm_rectification)
        id_2 = intent.getIntExtra("id", 0)
        adapterVideo.addFooter(this)
        videoList.setData(adapterVideo)
        // The executor name is not chosen here; it is read from stored preferences under
        // "userName".
        tvPerson.text = DataHelper.getStringSF(baseContext, "userName")
    }

    override fun submitSuccessful() {
        val dialog = DialogUtil.showSuccess(this, null, R.string.submit_successful)
        dialog.show()
        EventBus.getDefault().post(1, "quality_update_rectification_list")
        timer = RxTimer()
        // The dialog is shown for 2000 ms, and then the timer callback does the cleanup.
        timer?.timer(2000L) {
            dialog.dismiss()
            // Removing the detail screen means finishing this one does not return the user to the
            // record they just confirmed.
            AppManager.getAppManager().killActivity(RectificationDetailActivity::class.java)
            finish()
        }
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> submit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results are ignored, so cancelled picture or video picks leave the lists
        // untouched.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            PicSelUtil.RESULT_PICTURE_PRINTER_CODE, PicSelUtil.RESULT_PICTURE_CODE -> {       //拍照
                pictureList.onActivityResult(requestCode, resultCode, data)
            }
            PicSelUtil.RESULT_VIDEO_CODE, AdapterVideo.PERMISSION_CODE -> {      //视频
                adapterVideo.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun submit() {
        // Only the reply text is required; the media lists may be empty and id_2 may be 0.
        if (tvContent.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, R.string.please_input_full_info)
            return
        }
        mPresenter?.submit(adapterVideo.data, pictureList.data2, id_2, tvContent.text.toString())
    }

}
