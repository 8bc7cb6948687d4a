/*
 * Creates or edits a beam yard's monthly plan and uploads it. The plan rows are
 * ViewBeamReportMouthData views kept in addLl. A row calls back into queryBridge or
 * queryBridgeNumber, and these remember the row so that the bridge picker's result or the
 * presenter's beam-number list goes back to it. The chosen yard, or the yard of the plan under
 * edit, sets the ids sent with the plan and the organ whose bridges may be picked. sendData
 * gathers each row's getResult, and the presenter commits the plan as a new plan or as a change.
 */
package com.zenvevel.beam.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.zenvevel.beam.R
import com.zenvevel.beam.di.component.DaggerBeamMonthReportComponent
import com.zenvevel.beam.di.module.BeamMonthReportModule
import com.zenvevel.beam.entity.BeamField
import com.zenvevel.beam.entity.BeamMonthlyPlan
import com.zenvevel.beam.entity.BridgeProject
import com.zenvevel.beam.entity.ProjectInfoBridgeComponentGroupE
import com.zenvevel.beam.entity.UploadBeamMonthPlanBody
import com.zenvevel.beam.entity.UploadBeamMonthPlanInfoBody
import com.zenvevel.beam.mvp.contract.BeamMonthReportContract
import com.zenvevel.beam.mvp.presenter.BeamMonthReportPresenter
import com.zenvevel.beam.mvp.ui.widget.ViewBeamReportMouthData
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.beam_activity_month_report.*
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * @Describe 梁场月计划: a beam yard's production plan for one month, one row per planned beam piece.
 * Opened with "time" (seconds, the month shown in the journal) and, to edit, "data" (the plan).
 */
class BeamMonthReportActivity : IBaseActivity<BeamMonthReportPresenter>(), BeamMonthReportContract.View, View.OnClickListener {

    /**
     * beamFieldList and beamFieldNameList are filled together in setBeamFieldData, so a picker
     * position indexes both of them.
     */
    private var beamFieldList: List<BeamField>? = null
    private val beamFieldNameList = mutableListOf<String>()
    /**
     * A non-null plan also locks the yard picker and makes the commit a modification.
     */
    private var data: BeamMonthlyPlan? = null //编辑模式传入数据
    /**
     * Organ of the chosen yard. While it is 0, queryBridge refuses to open the bridge picker.
     */
    private var monthly_plan_organ_id_union: Int = 0
    /**
     * Id of the chosen yard. While it is 0, sendData stops before uploading.
     */
    private var monthly_plan_beam_field_union: Int = 0
    /**
     * Stays 0 for a new plan. In edit mode it holds the plan's id and is sent in the upload body.
     */
    private var wisdom_beam_monthly_plan_id: Int = 0
    /** The row that asked for a bridge or a beam number; the answer goes to it. */
    private lateinit var viewBeamReportMouthData: ViewBeamReportMouthData
    /**
     * Time of the last accepted submit tap, in milliseconds. It starts at 0, so the first tap
     * always goes through.
     */
    private var clickTime: Long = 0L

    /**
     * Builds the Dagger component with this activity as the contract view and injects mPresenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerBeamMonthReportComponent.builder().appComponent(appComponent)
                .beamMonthReportModule(BeamMonthReportModule(this))
                .build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.beam_activity_month_report
    }

    override fun initData(savedInstanceState: Bundle?) {
        KeyBoardUtil(this@BeamMonthReportActivity)

        setTitle(R.string.beam_month_plan_report)
        // The first row is added before the edit data is applied, because setEditData fills rows
        // from index 0.
        addView(1)
        if (intent.hasExtra("data"))
            // Casting to a nullable type lets a null extra through, but an extra of another type
            // would throw ClassCastException.
            data = intent.getSerializableExtra("data") as BeamMonthlyPlan?
        if (data != null) setTitle(R.string.beam_month_plan_report_modify)

        // Must run after data is read and after the first row exists.
        setEditData()

        projectName.setOnClickListener(this)
        arrowImg.setOnClickListener(this)

        // An edited plan keeps its beam yard, so the yard list is only needed for a new plan.
        if (data == null)
            mPresenter?.queryWisdomBeamBeamField()

        tvRight.setOnClickListener {
            // 防止两秒内重复提交
            if (System.currentTimeMillis() - clickTime >= 2000) {
                // The clock is reset only when a submit is accepted, so ignored taps do not extend
                // the wait. Example: after a submit at t, a tap at t+1.5 s is ignored and a tap at
                // t+2 s sends again.
                clickTime = System.currentTimeMillis()
                sendData()
            }
        }
    }

    private fun setEditData() {
        // Copies the plan's yard, organ and id into the fields that sendData uploads. Returns at
        // once for a new plan.
        val plan = data ?: return
        wisdom_beam_monthly_plan_id = plan.wisdom_beam_monthly_plan_id
        monthly_plan_beam_field_union = plan.monthly_plan_beam_field_union
        monthly_plan_organ_id_union = plan.monthly_plan_organ_id_union
        projectName.text = plan.beam_field_name
        remarkEt.setText(plan.monthly_plan_remark)
        // With no plan lines, the single empty row stays as it is.
        if (plan.plan_info.isNullOrEmpty()) return
        // The first row exists already (addView(1)); one more row per further plan line, filled in
        // the same order.
        for (index in 2..plan.plan_info.size) addView(index)
        // Example: three plan lines add rows 2 and 3 in the loop above, then line i fills child i
        // for i = 0..2. With one line, the range 2..1 is empty and only row 0 is filled.
        plan.plan_info.forEachIndexed { i, info -> (addLl.getChildAt(i) as ViewBeamReportMouthData).setAllData(info) }
    }

    /**
     * 梁场选择: the first yard becomes the default.
     */
    override fun setBeamFieldData(list: List<BeamField>) {
        // An empty answer keeps both lists as they were and only shows a tip.
        if (list.isEmpty()) {
            showMessage(getString(R.string.beam_report_tip))
            return
        }
        beamFieldList = list
        // Cleared first, so a repeated answer does not duplicate names and picker positions still
        // match beamFieldList.
        beamFieldNameList.clear()
        list.forEach { beamFieldNameList.add(it.beam_field_name) }
        setBeamFieldView(list[0])
    }

    /**
     * Sets the shown name and both ids together, so what sendData uploads matches what the screen
     * shows.
     */
    private fun setBeamFieldView(beamField: BeamField) {
        projectName.text = beamField.beam_field_name
        monthly_plan_beam_field_union = beamField.beam_field_id
        monthly_plan_organ_id_union = beamField.beam_field_organ_id_union
    }

    override fun onClick(v: View?) {
        // Both the yard name and its arrow open the yard picker.
        if (v?.id == R.id.arrowImg || v?.id == R.id.projectName) {
            // In edit mode the yard is fixed, so the picker never opens.
            if (data != null) {
                ToastUtil.show(baseContext, "编辑模式，此项不可修改")
                return
            }
            DialogUtil.showSinglePickDialog(this, "请选择梁场", beamFieldNameList, object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    // getOrNull guards against a position that falls outside beamFieldList.
                    val beamField = beamFieldList?.getOrNull(position) ?: return
                    // Picking the current yard again keeps the rows that are already filled in.
                    if (beamField.beam_field_id == monthly_plan_beam_field_union) return
                    // Rows belong to the yard's bridges, so another yard starts again from one row.
                    addLl.removeAllViews()
                    addView(1)
                    setBeamFieldView(beamField)
                }
            })
        }
    }

    private fun sendData() {
        // Stops a new plan when no yard has been chosen yet.
        if (monthly_plan_beam_field_union == 0) {
            ToastUtil.show(baseContext, "请选择梁场")
            return
        }
        // Rows whose getResult returns null are skipped. When every row returns null, the upload
        // stops below.
        val list = mutableListOf<UploadBeamMonthPlanInfoBody>()
        (0 until addLl.childCount).forEach {
            (addLl.getChildAt(it) as ViewBeamReportMouthData).getResult()?.let { info -> list.add(info) }
        }
        if (list.isEmpty()) {
            ToastUtil.show(baseContext, getString(R.string.beam_only_one_err))
            return
        }
        // The "time" extra is in seconds, as the journal passes it; without it the plan is for
        // this month.
        val month = TimeUtil.longToStr(intent.getLongExtra("time", System.currentTimeMillis() / 1000), SimpleDateFormat("yyyy-MM", Locale.CHINA))
        // The body carries the account id from shared preferences, the yard, the month string, the
        // organ, the remark, the collected rows and the plan id, which is 0 for a new plan.
        val body = UploadBeamMonthPlanBody(
                DataHelper.getIntergerSF(this, "accountId"),
                monthly_plan_beam_field_union,
                month,
                monthly_plan_organ_id_union,
                remarkEt.text.toString(),
                list,
                wisdom_beam_monthly_plan_id
        )
        // isModify follows edit mode, so the presenter can tell adding a plan from changing one.
        mPresenter?.commit(body, isModify = data != null)
    }

    /**
     * A row calls this to pick its bridge. The row is remembered first, even when no yard has been
     * chosen yet.
     */
    fun queryBridge(viewBeamReportMouthData: ViewBeamReportMouthData) {
        this.viewBeamReportMouthData = viewBeamReportMouthData
        // Bridges are listed per organ, which comes with the chosen yard.
        if (monthly_plan_organ_id_union == 0) {
            showMessage("请选择梁场")
            return
        }
        val intent = Intent(this, BeamBridgeSelectActivity::class.java)
        intent.putExtra("organ_id_union", monthly_plan_organ_id_union)
        // The request code 10086 lets onActivityResult recognise the bridge picker's answer.
        startActivityForResult(intent, 10086)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK && data != null) {
            // The chosen bridge comes back as a Parcelable BridgeProject under "data" and goes to
            // the row that asked. A cancelled pick changes nothing.
            data.getParcelableExtra<BridgeProject>("data")?.let { viewBeamReportMouthData.setBridgeInfo(it) }
        }
    }

    fun queryBridgeNumber(viewBeamReportMouthData: ViewBeamReportMouthData, bridgeProjectId: Int) {
        // The row is stored before the request, because the answer arrives later in
        // setBridgeNumberList.
        this.viewBeamReportMouthData = viewBeamReportMouthData
        mPresenter?.queryBridgeNumber(bridgeProjectId)
    }

    override fun setBridgeNumberList(list: List<ProjectInfoBridgeComponentGroupE>, bridgeProjectId: Int) {
        // Only the first group's components are offered.
        val components = list.firstOrNull()?.component_list
        if (components.isNullOrEmpty()) {
            showMessage("暂无数据")
            return
        }
        // A beam number already planned on another row of the same bridge is not offered again.
        val nameList = components.map { it.bridge_component_num }.filter { num ->
            (0 until addLl.childCount).none {
                val row = addLl.getChildAt(it) as ViewBeamReportMouthData
                // Example: rows A and B are both on bridge 7, and B holds number 3. When A asks, 3
                // is left out. When B asks, its own 3 stays, because the identity check skips row
                // B.
                row !== viewBeamReportMouthData && row.bridgeProjectId == bridgeProjectId && row.bridge_component_num == num
            }
        }
        DialogUtil.showSinglePickDialog(this, "选择梁片编号", nameList, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                // The pick is matched back by number and not by position, because the shown list
                // is filtered. With duplicate numbers, the first match wins.
                components.firstOrNull { it.bridge_component_num == selStr }?.let { viewBeamReportMouthData.setBridgeNumberInfo(it) }
            }
        })
    }

    /**
     * 添加子项: type 1 is the first row (its button adds rows), any other type a removable row.
     */
    private fun addView(imgType: Int) {
        val row = ViewBeamReportMouthData(this)
        row.setParentLayout(addLl)
        row.setImgType(imgType)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Rows after the first get a top margin of 35, in pixels as LayoutParams takes it.
        if (imgType != 1) layoutParams.topMargin = 35
        row.layoutParams = layoutParams
        addLl.addView(row)
    }
}
