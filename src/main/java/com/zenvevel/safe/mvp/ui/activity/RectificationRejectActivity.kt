/*
 * Lets the user reject a reply to a rectification by entering content, a time and optional
 * pictures and videos, then submitting through the presenter. The record id and reply id come from
 * the intent extras set by the detail screen. The time picker fills both the visible time text and
 * the mDate and mTime fields that submit sends. Picture and video pick results come back through
 * onActivityResult and are routed to the list that handles them. On success a list refresh is
 * broadcast, and both this screen and the detail screen are closed.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerRectificationRejectComponent
import com.zenvevel.safe.di.module.RectificationRejectModule
import com.zenvevel.safe.mvp.contract.RectificationRejectContract
import com.zenvevel.safe.mvp.presenter.RectificationRejectPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.safe_activity_rectification_reject.*
import org.simple.eventbus.EventBus
import com.zenvevel.common.util.PicSelUtil

class RectificationRejectActivity : IBaseActivity<RectificationRejectPresenter>(), RectificationRejectContract.View {
    /**
     * Rectification id and reply id from the "id" and "replyId" extras; both default to 0 when
     * missing.
     */
    private var id = 0
    private var replyId = 0
    /**
     * Date and time sent on submit; they stay empty until the picker callback fills them.
     */
    private var mDate = ""
    private var mTime = ""

    @Inject
    lateinit var adapterVideo: AdapterVideo
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerRectificationRejectComponent
                .builder()
                .appComponent(appComponent)
                .rectificationRejectModule(RectificationRejectModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_rectification_reject
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_rectification_reject)
        id = intent.getIntExtra("id", 0)
        replyId = intent.getIntExtra("replyId", 0)
        adapterVideo.addFooter(this)
        videoList.setData(adapterVideo)
        // The reporter name comes from the "userName" value in shared preferences, not from the
        // intent.
        tvPerson.text = DataHelper.getStringSF(baseContext, "userName")
    }

    /**
     * Dispatches clicks by view id; any other id is ignored.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> submit()
            R.id.tvTime -> {
                showDatePickerDialog1()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are dropped before any routing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Both picture request codes go to the picture list, while the video and
            // video-permission codes go to the video adapter; other codes are ignored.
            PicSelUtil.RESULT_PICTURE_PRINTER_CODE,
            PicSelUtil.RESULT_PICTURE_CODE ->
                pictureList.onActivityResult(requestCode, resultCode, data)
            PicSelUtil.RESULT_VIDEO_CODE,
            AdapterVideo.PERMISSION_CODE -> adapterVideo.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun submit() {
        // Both the content and the shown time must be non-blank; otherwise a toast asks for full
        // info and nothing is sent.
        if (tvContent.text.isNullOrBlank() || tvTime.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, R.string.please_input_full_info)
        } else {
            mPresenter?.submit(videoList = adapterVideo.data, pictureList = pictureList.data2, id = id, replyId = replyId, content = tvContent.text.toString(), date = mDate,time = mTime)
        }
    }

    override fun submitSuccessful() {
        val dialog = DialogUtil.showSuccess(this, null, R.string.submit_successful)
        dialog.show()
        // Posts 1 under the "safe_update_rectification_list" tag so that subscribers to that tag
        // can reload.
        EventBus.getDefault().post(1, "safe_update_rectification_list")
        timer = RxTimer()
        // After 2000 ms the dialog closes, the detail screen is removed as well, and this screen
        // finishes, so neither screen stays open.
        timer?.timer(2000, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                dialog.dismiss()
                AppManager.getAppManager().killActivity(RectificationDetailActivity::class.java)
                finish()
            }
        })
    }

    private var datePickerDialog: DatePickerDialog? = null
    private fun showDatePickerDialog() {
        if (datePickerDialog == null) {
            val c = Calendar.getInstance()
            datePickerDialog = DatePickerDialog(this,
                    DatePickerDialog.OnDateSetListener { _, year, month, day ->
                        tvTime.text = "$year-${String.format(Locale.getDefault(), "%02d", (month + 1))}-${String.format(Locale.getDefault(), "%02d", day)}"
                    },
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        }
        datePickerDialog?.show()
    }

    private fun showDatePickerDialog1() {
        DialogUtil.showDatePickerDialog(this, { ints, strings, info ->
            tvTime.text = "$info:00"
            mDate = "${strings?.get(0)}-${strings?.get(1)}-${strings?.get(2)}"
            mTime = "${strings?.get(3)}:${strings?.get(4)}:00"
        })
    }
}
