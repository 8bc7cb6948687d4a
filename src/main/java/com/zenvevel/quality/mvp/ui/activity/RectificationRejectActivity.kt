/*
 * Collects a rejection of one reply and sends it through the presenter. The rejection holds
 * content, a date and time, videos and pictures, and the reply is named by the "id" and "replyId"
 * extras. Clicks reach btnClick, which either submits or opens the date picker. Picker results
 * that come back through onActivityResult go to the picture list or to the video adapter. On
 * success, submitSuccessful shows a dialog and posts a list-update event. After two seconds it
 * closes both this screen and RectificationDetailActivity.
 */
package com.zenvevel.quality.mvp.ui.activity

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.ARouterApi
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.DatePickerDialog.OnDateSelectedListener
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerRectificationRejectComponent
import com.zenvevel.quality.di.module.RectificationRejectModule
import com.zenvevel.quality.mvp.contract.RectificationRejectContract
import com.zenvevel.quality.mvp.presenter.RectificationRejectPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.quality_activity_rectification_reject.*
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import org.simple.eventbus.EventBus
import com.zenvevel.common.util.PicSelUtil

@Route(path = ARouterApi.QUALITY_ACTIVITY_RECTIFICATION_REJECT)
class RectificationRejectActivity :
    IBaseActivity<RectificationRejectPresenter>(), RectificationRejectContract.View {

    @Inject
    lateinit var adapterVideo: AdapterVideo

    private var datePickerDialog: DatePickerDialog? = null

    private var id = 0

    private var replyId: Int = 0

    /**
     * Only the date picker callback in showDatePickerDialog1 fills these. submit sends them
     * together with the content and the ids.
     */
    private var mDate = ""
    private var mTime = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerRectificationRejectComponent
            .builder()
            .appComponent(appComponent)
            .rectificationRejectModule(RectificationRejectModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.quality_activity_rectification_reject
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.quality_rectification_reject)
        // Both extras default to 0 when missing.
        id = intent.getIntExtra("id", 0)
        replyId = intent.getIntExtra("replyId", 0)

        // The footer is added before the adapter is bound to videoList.
        adapterVideo.addFooter(this)
        videoList.setData(adapterVideo)
        // The reporter name is read from the stored "userName" value.
        tvPerson.text = DataHelper.getStringSF(baseContext, "userName")
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> submit()
            R.id.tvTime -> showDatePickerDialog1()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result is dropped before it is routed to any handler.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // 交给图片选择器处理
            PicSelUtil.RESULT_PICTURE_PRINTER_CODE, PicSelUtil.RESULT_PICTURE_CODE ->
                pictureList.onActivityResult(requestCode, resultCode, data)
            // 交给视频适配器处理
            PicSelUtil.RESULT_VIDEO_CODE, AdapterVideo.PERMISSION_CODE ->
                adapterVideo.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun submitSuccessful() {
        val dialog = DialogUtil.showSuccess(this, tip = R.string.submit_successful)
        dialog.show()
        // The event is tagged "quality_update_rectification_list" with the value 1. It is posted
        // at once, before the delay.
        EventBus.getDefault().post(1, "quality_update_rectification_list")
        // The timer is kept in the inherited timer field. After 2000 ms the dialog is dismissed,
        // the detail activity is removed from the app's activity stack, and this one finishes.
        timer = RxTimer()
        timer?.timer(2_000) {
            dialog.dismiss()

            AppManager.getAppManager().killActivity(RectificationDetailActivity::class.java)
            finish()
        }
    }

    private fun submit() {
        val content = tvContent.text
        // Submission needs non-blank content and non-blank time text. Otherwise a toast is shown
        // and nothing is sent.
        if (content.isNullOrBlank() || tvTime.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, R.string.please_input_full_info)
            return
        }
        mPresenter?.submit(
            adapterVideo.data,
            pictureList.data2,
            id,
            replyId,
            tvContent.text.toString(),
            mDate,
            mTime
        )
    }

    private fun showDatePickerDialog() {
        if (datePickerDialog == null) {
            val c = Calendar.getInstance()
            // DatePickerDialog months are zero-based, so month 0 with day 5 shows as year-01-05.
            datePickerDialog =
                DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                    tvTime.text =
                        "$year-${String.format(Locale.getDefault(), "%02d", month + 1)}-${String.format(
                            Locale.getDefault(),
                            "%02d",
                            dayOfMonth
                        )}"
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        }
        datePickerDialog?.show()
    }

    private fun showDatePickerDialog1() {
        DialogUtil.showDatePickerDialog(this,
            OnDateSelectedListener { results, dates, dateS ->
                tvTime.text = "$dateS:00"
                mDate = "${dates?.get(0)}-${dates?.get(1)}-${dates?.get(2)}"
                mTime = "${dates?.get(3)}:${dates?.get(4)}:00"
            })
    }
}
