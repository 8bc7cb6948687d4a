/*
 * Lets the current user confirm the rectification identified by the "id" extra, attaching a
 * content text, photos and videos. initData reads that id and shows the stored user name. submit
 * requires non-blank content and passes the media, id and text to the presenter. submitSuccessful
 * posts the same list-refresh event as the add screen, and after two seconds it closes both
 * RectificationDetailActivity and this screen.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerRectificationConfirmComponent
import com.zenvevel.safe.di.module.RectificationConfirmModule
import com.zenvevel.safe.mvp.contract.RectificationConfirmContract
import com.zenvevel.safe.mvp.presenter.RectificationConfirmPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.safe_activity_rectification_confirm.*
import javax.inject.Inject
import org.simple.eventbus.EventBus
import com.zenvevel.common.util.PicSelUtil

class RectificationConfirmActivity : IBaseActivity<RectificationConfirmPresenter>(), RectificationConfirmContract.View {

    @Inject
    lateinit var adapterVideo: AdapterVideo
    /**
     * This comes from the intent extra "id" and is 0 when the extra is absent.
     */
    private var id_2: Int = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerRectificationConfirmComponent
                .builder()
                .appComponent(appComponent)
                .rectificationConfirmModule(RectificationConfirmModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_rectification_confirm
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_confirm_rectification)
        id_2 = intent.getIntExtra("id", 0)

        adapterVideo.addFooter(this)
        videoList.setData(adapterVideo)
        // The person is not chosen here; the name is read from the stored "userName" preference.
        tvPerson.text = DataHelper.getStringSF(baseContext, "userName")
    }

    override fun submitSuccessful() {
        val layer = DialogUtil.showSuccess(this, null, R.string.submit_successful)
        layer.show()
        EventBus.getDefault().post(1, "safe_update_rectification_list")
        timer = RxTimer()
        timer?.timer(2000, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                layer.dismiss()
                // The detail screen is closed as well, so the user lands past it once the
                // confirmation is done.
                AppManager.getAppManager().killActivity(RectificationDetailActivity::class.java)
                finish()
            }
        })
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> submit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only picture and video results are handled; any other request code is ignored.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            PicSelUtil.RESULT_PICTURE_PRINTER_CODE, PicSelUtil.RESULT_PICTURE_CODE -> {
                pictureList.onActivityResult(requestCode, resultCode, data)
            }
            PicSelUtil.RESULT_VIDEO_CODE, AdapterVideo.PERMISSION_CODE -> {
                adapterVideo.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun submit() {
        // Only the content text is required; the photos and videos may be empty.
        if (tvContent.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, R.string.please_input_full_info)
            return
        }

        mPresenter?.submit(adapterVideo.getData(), pictureList.getData2(), id_2, tvContent.text.toString())
    }
}
