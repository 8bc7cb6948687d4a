/*
 * Runs the monthly progress report screen for one section, either creating a new plan or editing
 * one passed in the "data" extra. Each plan line is a ViewLogMonthData row inside addLl, and the
 * row at index 0 is the one given image type 1. The presenter supplies the section list through
 * setSectionList, and choosing a section rebuilds the rows. Child projects are picked on another
 * screen under request code 10086, and its result is merged into the existing rows. sendData
 * collects each row's report data and hands it to the presenter, and reportSuccess finishes the
 * screen with RESULT_OK.
 */
package com.zenvevel.log.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.log.R
import com.zenvevel.log.di.component.DaggerLogMonthComponent
import com.zenvevel.log.di.module.LogMonthModule
import com.zenvevel.log.entity.Organ
import com.zenvevel.log.entity.ProgressRateRateMonthPlan
import com.zenvevel.log.entity.UploadMonthPlanDetail
import com.zenvevel.log.entity.UploadProgressRateRateMonthPlan
import com.zenvevel.log.mvp.contract.LogMonthContract
import com.zenvevel.log.mvp.presenter.LogMonthPresenter
import com.zenvevel.log.mvp.ui.widget.ViewLogMonthData
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.log_activity_month.*
import java.text.SimpleDateFormat
import java.util.Locale

class LogMonthActivity : IBaseActivity<LogMonthPresenter>(), LogMonthContract.View, View.OnClickListener, ViewLogMonthData.LogMonthCallBack {
    /**
     * Section display names in the same order as organList; the pick dialog shows these, and a
     * selection is matched back to an Organ by name.
     */
    private val organStrList = mutableListOf<String>()
    /**
     * Reused buffer: getPartialChildList clears and refills it, so every call returns this same
     * list instance.
     */
    private val tempArrayList = arrayListOf<PartialChildE>()
    /**
     * Month as a "yyyy-MM" string built from the "time" extra; it is stamped onto rows and into
     * the upload.
     */
    private var time: String = ""

    private var organList: List<Organ>? = null

    /**
     * A non-null value means edit mode, which fills the form from it and locks the section choice
     * in onClick.
     */
    private var data: ProgressRateRateMonthPlan? = null
    /***编辑情况下的跟月计划ID的关联,如果是新增则为0 */
    private var rate_month_plan_id: Int = 0
    /***选择的标段ID */
    private var organId: Int = 0


    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLogMonthComponent
                .builder()
                .appComponent(appComponent)
                .logMonthModule(LogMonthModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.log_activity_month

    override fun initData(savedInstanceState: Bundle?) {
        KeyBoardUtil(this)
        setTitle(R.string.log_month_progress_report)
        // The first row is created before the edit data is applied, so setEditData can fill index
        // 0 and only adds rows from 2 upward.
        addView(1)
        if (intent.hasExtra("data")) {
            this.data = intent.getParcelableExtra("data")
        }

        time = TimeUtil.longToStr(intent.getLongExtra("time", 0L), SimpleDateFormat("yyyy-MM", Locale.CHINA))
        setEditData()

        projectName.setOnClickListener(this)
        arrowImg.setOnClickListener(this)
        // Sections are only fetched when no name was filled in from edit data, that is, for a new
        // report.
        if (projectName.text.isNullOrBlank()) {
            mPresenter?.querySection()
        }

        // Taps on the send button within 2000 ms of the last accepted tap are ignored. For
        // example, taps at 0 ms and 1500 ms upload once, and a tap at 2100 ms uploads again.
        tvRight.setOnClickListener(object : View.OnClickListener {
            private var clickTime: Long = 0

            override fun onClick(p0: View?) {
                if (System.currentTimeMillis() - clickTime >= 2000) {
                    clickTime = System.currentTimeMillis()
                    sendData()
                }
            }
        })

    }

    /**
     * 编辑状态设置数据
     */
    private fun setEditData() {
        if (data != null) {
            rate_month_plan_id = data!!.rate_month_plan_id
            organId = data!!.rate_month_plan_organ_id_union
            projectName.text = data!!.organ
            if (data!!.details.isNullOrEmpty()) return
            val size = data!!.details.size
            // With 3 details, rows 2 and 3 are added to the existing first row, so detail i fills
            // the row at index i.
            if (size > 1) for (i in 2..size) addView(i)
            if (size > 0) data!!.details.forEachIndexed { i, it -> (addLl.getChildAt(i) as ViewLogMonthData).setAllData(it) }

        }
    }

    /**
     * type is the row's image type: 1 marks the first row, which gets no top margin. Later rows
     * sit 35 px lower and are full width with wrapped height.
     */
    private fun addView(type: Int) {
        val data = ViewLogMonthData(this)
        data.mParentLayout = addLl
        data.logMonthCallBack = this
        data.rate_month_plan_detail_plan_id_union = rate_month_plan_id
        data.rate_month_plan_detail_month = time
        data.setImgType(type)
        val params = LinearLayout.LayoutParams(-1, -2)
        if (type != 1) {
            params.topMargin = 35
        }
        data.layoutParams = params
        addLl.addView(data)
    }

    /**
     * An empty result only shows a tip and leaves any earlier organList and names untouched.
     */
    override fun setSectionList(list: List<Organ>) {
        if (list.isEmpty()) {
            showMessage(getString(R.string.log_report_tip))
            return
        }
        organList = list
        organStrList.clear()
        list.forEach { organStrList.add(it.organ) }
    }

    /**
     * Changing section discards every row and leaves a single fresh row, which is then tagged with
     * the new organ id.
     */
    private fun setOrganView(organ: Organ) {
        projectName.text = organ.organ
        organId = organ.organ_id
        addLl.removeAllViews()
        addView(1)
        for (i in 0 until addLl.childCount) {
            val child = addLl.getChildAt(i)
            (child as ViewLogMonthData).rate_month_plan_detail_organ_id_union = organId
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.arrowImg || v?.id == R.id.projectName) {
            if (data != null) {
                ToastUtil.show(baseContext, getString(R.string.log_report_tip3))
                return
            }
            // Selection is matched by name against organList, and setOrganView runs only if the
            // match has a different id from the current section.
            DialogUtil.showSinglePickDialog(this, getString(R.string.log_please_select_section), organStrList, object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    organList!!.forEach {
                        if (it.organ == selStr && it.organ_id != organId) {
                            setOrganView(it)
                        }
                    }
                }
            })
        }
    }

    /**
     * A section must be chosen first. The current rows' picks are sent along, and the picked
     * result arrives in onActivityResult.
     */
    override fun onChildProjectClick() {
        if (organId == 0) {
            showMessage(getString(R.string.log_report_tip_2))
            return
        }
        NavigateUtil.newIntent("/personnel/PartialChoose")
                .putExtra("type", 2)
                .putExtra("planTime", time)
                .putExtra("data", getPartialChildList())
                .putExtra("id", organId)
                ?.navigation(this, 10086)
    }

    /**
     * Only rows with a non-blank project item number are included, so an untouched row adds
     * nothing.
     */
    private fun getPartialChildList(): ArrayList<PartialChildE> {
        tempArrayList.clear()
        for (i in 0 until addLl.childCount) {
            val child = addLl.getChildAt(i) as ViewLogMonthData
            if (child.rate_month_plan_detail_project_item_number.isNotBlank()) {
                tempArrayList.add(PartialChildE(
                        organ_id = child.rate_month_plan_detail_organ_id_union,
                        project_item_number = child.rate_month_plan_detail_project_item_number,
                        project_build_id_union = child.rate_month_plan_detail_project_build_id_union,
                        project_item_part = child.project_item_part,
                        project_item_part_sub = child.project_item_part_sub,
                        project_item = child.project_item,
                        project_item_sub = child.project_item_sub))
            }
        }
        return tempArrayList
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK && data != null) {
            //将之前添加的 .   因为修改的时候可能 导致这边某个项删除掉 .
            val dataList = data.getParcelableArrayListExtra<PartialChildE>("data") ?: return
            if (dataList.isNullOrEmpty()) return
            // Rows are walked from last to first so removeView does not shift rows not yet
            // visited. A row survives only if an entry matches both its item number and build id.
            // Each matched entry is dropped from dataList, so what remains afterwards are the new
            // picks. Example: rows A and B with result B and C remove A, keep B and append C.
            for (i in addLl.childCount - 1 downTo 0) {
                val child = addLl.getChildAt(i) as ViewLogMonthData
                var isExit = false
                donext@ for (j in dataList.size - 1 downTo 0) {
                    val e = dataList[j]
                    if (child.rate_month_plan_detail_project_item_number == e.project_item_number && child.rate_month_plan_detail_project_build_id_union == e.project_build_id_union) {
                        dataList.removeAt(j)
                        isExit = true
                        break@donext
                    }
                }
                if (!isExit) addLl.removeView(child)
            }
            //将新增的添加进去
            for ((i, e) in dataList.withIndex()) {
                val child = ViewLogMonthData(this)
                child.mParentLayout = addLl
                // The image type is computed from the current row count plus the loop index; row 0
                // is reset to type 1 after the loop.
                child.setImgType(addLl.childCount + i + 1)
                child.logMonthCallBack = this
                child.rate_month_plan_detail_month = time
                child.setChildProject(e.project_item_number, e.project_build_id_union, e.showName, e.project_build_type, e.project_item_part_type)
                child.project_item_part = e.project_item_part ?: ""
                child.project_item_part_sub = e.project_item_part_sub ?: ""
                child.project_item = e.project_item ?: ""
                child.project_item_sub = e.project_item_sub ?: ""
                child.rate_month_plan_detail_plan_id_union = rate_month_plan_id
                child.rate_month_plan_detail_organ_id_union = organId

                val params = LinearLayout.LayoutParams(-1, -2)
                // Only the first appended row skips the top margin, even when kept rows already
                // sit above it.
                if (i != 0) {
                    params.topMargin = 35
                }
                child.layoutParams = params
                addLl.addView(child)
            }
            //第0个 成为 加号
            if (addLl.childCount > 0) {
                val child = addLl.getChildAt(0) as ViewLogMonthData
                child.setImgType(1)
            }
        }
    }

    /**
     * Requires a section name. Rows whose getReportData returns null are skipped, and at least one
     * row must yield data before anything is uploaded.
     */
    private fun sendData() {
        if (projectName.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, getString(R.string.log_please_select_section))
            return
        }

        val arrayListOf = arrayListOf<UploadMonthPlanDetail>()
        for (i in 0 until addLl.childCount) {
            val child = addLl.getChildAt(i) as ViewLogMonthData
            child.getReportData()?.let { arrayListOf.add(it) }
        }

        if (arrayListOf.isNullOrEmpty()) {
            ToastUtil.show(baseContext, getString(R.string.log_only_one_err))
            return
        }

        // The account id is read from stored preferences. rate_month_plan_id stays 0 for a new
        // plan and carries the plan id when editing.
        val plan = UploadProgressRateRateMonthPlan(DataHelper.getIntergerSF(this, "accountId"), arrayListOf, rate_month_plan_id, time, organId)
        mPresenter?.uploadProgressRateRateMonthPlan(plan)
    }

    /**
     * RESULT_OK tells the calling screen that the upload succeeded before this screen closes.
     */
    override fun reportSuccess() {
        setResult(Activity.RESULT_OK)
        killMyself()
    }

}
