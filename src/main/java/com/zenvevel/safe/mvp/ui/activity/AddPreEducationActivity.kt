/*
 * Collects a pre-job education form and hands it, with its media, to AddPreEducationPresenter.
 * Dagger fills the presenter and the video adapter in setupActivityComponent. btnClick routes taps
 * to the section picker, the time picker or submit, and submit checks every field before anything
 * is sent. Results from the picture and video pickers are passed back to the widget that asked for
 * them. On success the screen sets RESULT_OK, shows a message and closes when a timer fires.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jess.arms.di.component.AppComponent
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerAddPreEducationComponent
import com.zenvevel.safe.di.module.AddPreEducationModule
import com.zenvevel.safe.mvp.contract.AddPreEducationContract
import com.zenvevel.safe.mvp.presenter.AddPreEducationPresenter
import com.zenvevel.safe.request.RUploadPreEducation
import kotlinx.android.synthetic.main.safe_activity_add_pre_education.*
import javax.inject.Inject
import com.zenvevel.common.util.PicSelUtil

/**
 * Records a pre-job education session: section, theme, trainees, time, content, photos (taken
 * with the location watermark, which is why the list asks for the location permission first) and
 * videos. The list that started it for a result reloads when it closes with RESULT_OK.
 */
class AddPreEducationActivity : IBaseActivity<AddPreEducationPresenter>(), AddPreEducationContract.View {

    /**
     * This one adapter instance backs the videoList widget and is also what submit reads, so the
     * videos shown are the videos sent.
     */
    @Inject
    lateinit var adapterVideo: AdapterVideo

    /** 0 until a section is picked. */
    private var organId = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        // The module receives this activity as its view; injection sets adapterVideo and the
        // presenter, so anything that reads them must run afterwards.
        DaggerAddPreEducationComponent.builder()
                .appComponent(appComponent)
                .addPreEducationModule(AddPreEducationModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_add_pre_education
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_add_pre_education)
        adapterVideo.addFooter(this)
        // The adapter gets its footer before it is attached, so the widget shows the footer from
        // the start.
        videoList.setData(adapterVideo)
    }

    /**
     * Taps whose view id is not listed here are ignored.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> submit()
            // addZero = false is passed to the section dialog as it stands. Each pick replaces the
            // earlier name and id, so the last pick wins.
            R.id.tvSection -> SectionUtil.showDialog(this, this, addZero = false) { name, id ->
                tvSection.text = name
                organId = id
            }
            // Only the third lambda argument is used. The picked time is kept only in tvTime's
            // text, which submit reads back.
            R.id.tvTime -> DialogUtil.showDatePickerDialog(this, { _, _, time ->
                // The picker gives minutes, the record keeps seconds as well.
                tvTime.text = "$time:00"
            })
        }
    }

    /**
     * Results are dispatched by request code. Any result other than RESULT_OK, such as a cancelled
     * pick, is dropped before it reaches either widget.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Both picture request codes go to pictureList, which reads the returned data itself.
            PicSelUtil.RESULT_PICTURE_PRINTER_CODE, PicSelUtil.RESULT_PICTURE_CODE -> pictureList.onActivityResult(requestCode, resultCode, data)
            // The adapter's own permission request code is routed to it along with the video code.
            PicSelUtil.RESULT_VIDEO_CODE, AdapterVideo.PERMISSION_CODE -> adapterVideo.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun submit() {
        // An organId of 0 means no section has been picked, so this check must stay in step with
        // that default. isNullOrBlank also rejects fields that hold only spaces.
        if (organId == 0 || tvTheme.text.isNullOrBlank() || tvTarget.text.isNullOrBlank()
                || tvTime.text.isNullOrBlank() || tvContent.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, R.string.please_input_full_info)
            return
        }
        // Field texts are copied as typed, without trimming; the time already carries the ':00'
        // added by the picker.
        val r = RUploadPreEducation(education_content = tvContent.text.toString(), education_target = tvTarget.text.toString(),
                education_theme = tvTheme.text.toString(), education_time = tvTime.text.toString(), organ_id_union = organId)
        // mPresenter is called with ?., so if it is null nothing is sent and no message is shown.
        mPresenter?.submit(adapterVideo.data, pictureList.getData2(), r)
    }

    override fun addSuccessful() {
        val layer = DialogUtil.showSuccess(this, null, R.string.submit_successful)
        layer.show()
        // The result is set as soon as the save succeeds, so it still holds if the user leaves
        // before the timer fires.
        setResult(Activity.RESULT_OK)
        // The timer is kept in a field rather than a local, and each success replaces it with a
        // new RxTimer.
        timer = RxTimer()
        // The success message stays up for 2 s before the screen closes.
        timer?.timer(2000, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                // The dialog is dismissed before finish, so it is not left showing on a closing
                // activity.
                layer.dismiss()
                finish()
            }
        })
    }
}
