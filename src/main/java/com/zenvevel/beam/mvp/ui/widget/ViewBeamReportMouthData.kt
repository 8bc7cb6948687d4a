/*
 * One editable row of a monthly beam plan, holding bridge, beam number, beam type and length, plus
 * ids carried from loaded data into the upload body. Rows live in a parent LinearLayout given
 * through setParentLayout. The row whose imgType is 1 shows a + button that appends new rows;
 * other rows show - and remove themselves. The bridge and beam-number pickers are run by the
 * hosting BeamMonthReportActivity, which receives this row. setBridgeInfo and setBridgeNumberInfo
 * fill the row from the picked items, setAllData loads an existing plan entry, and getResult turns
 * the fields into an upload body.
 */
package com.zenvevel.beam.mvp.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvevel.beam.R
import com.zenvevel.beam.entity.BridgeProject
import com.zenvevel.beam.entity.Component
import com.zenvevel.beam.entity.PlanInfo
import com.zenvevel.beam.entity.UploadBeamMonthPlanInfoBody
import com.zenvevel.beam.mvp.ui.activity.BeamMonthReportActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil

class ViewBeamReportMouthData : LinearLayout, View.OnClickListener {
    /**
     * Must be set through setParentLayout before the +/- button is tapped, or the lateinit access
     * throws.
     */
    private lateinit var mParentLayout: LinearLayout
    private var beamPosition = 0
    /**
     * 1 marks the add row, any other value a removable row; new rows get the parent's child count
     * plus one, so they get 1 only if the parent is empty.
     */
    private var imgType = 1
    private fun initView(context: Context) {
        View.inflate(context, R.layout.beam_view_report_mouth_data, this)
        findViewById<TextView>(R.id.deleteTv).setOnClickListener(this)
        findViewById<TextView>(R.id.typeTv).setOnClickListener(this)
        findViewById<TextView>(R.id.bridgeEt).setOnClickListener(this)
        findViewById<TextView>(R.id.beamNoEt).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.deleteTv -> {
                if (imgType != 1) // 不是添加按钮，删除条目
                    mParentLayout.removeView(this)
                else {
                    //点击了添加按钮
                    val view = ViewBeamReportMouthData(context)
                    view.setParentLayout(mParentLayout)
                    view.setImgType(mParentLayout.childCount + 1)
                    val params = LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    // Layout margins are raw pixels, so this gap is 35 px, not dp.
                    params.topMargin = 35
                    view.layoutParams = params
                    mParentLayout.addView(view)
                }
            }
            R.id.typeTv -> {

                val ss = resources.getStringArray(R.array.beam_type_array)
                DialogUtil.showSinglePickDialog(context, "请选择梁片类型", ss.toList(),
                    object : DialogUtil.OnItemSelectedListener {
                        override fun onItemSelected(selStr: String, position: Int) {
                            // Cycles the picked index onto 1..3, e.g. index 4 gives 2.
                            beamPosition = position % 3 + 1
                            // Each entry needs at least one '-': for an entry such as "T-30m",
                            // typeTv gets "T" and lengthEt gets "30" once every "m" is removed.
                            selStr.split("-").let {
                                findViewById<TextView>(R.id.typeTv).text = it[0]
                                findViewById<TextView>(R.id.lengthEt).text = it[1].replace("m", "")
                            }
                        }
                    })
            }
            R.id.bridgeEt -> {
                (context as BeamMonthReportActivity).queryBridge(this)
            }
            R.id.beamNoEt -> {
                // 0 means no bridge is set yet, so beam numbers can be queried only after
                // setBridgeInfo or setAllData has given an id.
                if (bridgeProjectId == 0) {
                    ToastUtil.show(context, "请选择桥梁")
                } else {
                    (context as BeamMonthReportActivity).queryBridgeNumber(
                        this, bridgeProjectId
                    )
                }
            }
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }


    fun setParentLayout(mParentLayout: LinearLayout) {
        this.mParentLayout = mParentLayout
    }

    fun setImgType(imgType: Int) {
        this.imgType = imgType
        // The add row gets "+" on a blue background and every other row gets "-" on a gray one.
        if (findViewById<TextView>(R.id.deleteTv) != null) {
            if (imgType == 1) {
                findViewById<TextView>(R.id.deleteTv).text = "+"
                findViewById<TextView>(R.id.deleteTv).background =
                    resources.getDrawable(R.drawable.beam_shape_blue_bottom_radius)
            } else {
                findViewById<TextView>(R.id.deleteTv).text = "-"
                findViewById<TextView>(R.id.deleteTv).background =
                    resources.getDrawable(R.drawable.beam_shape_gray_bottom_radius)

            }
        }
    }

    /**
     * Ids and numbers copied from setAllData or the pickers and passed unchanged into getResult's
     * body; 0 or "" means not set.
     */
    private var monthly_plan_id_union = 0
    private var unit_id_union = 0
    var bridgeProjectId = 0
    private var wisdom_beam_monthly_plan_info_id = 0
    var bridge_component_num = ""
    private var monthly_plan_item_number = ""

    fun getResult(): UploadBeamMonthPlanInfoBody? {
        // Returns null unless all four text fields are non-empty; a length that doesn't parse as a
        // number is sent as 0.0.
        return if (findViewById<TextView>(R.id.bridgeEt).text.isNotEmpty() &&
            findViewById<TextView>(R.id.beamNoEt).text.isNotEmpty() &&
            findViewById<TextView>(R.id.typeTv).text.isNotEmpty() &&
            findViewById<TextView>(R.id.lengthEt).text.isNotEmpty()
        ) {
            val length = findViewById<TextView>(R.id.lengthEt).text.toString().toDoubleOrNull()?:0.0
            val bridge = findViewById<TextView>(R.id.bridgeEt).text.toString()
            val name = findViewById<TextView>(R.id.beamNoEt).text.toString()

            val type = findViewById<TextView>(R.id.typeTv).text.toString()
            UploadBeamMonthPlanInfoBody(
                monthly_plan_id_union,
                length,
                bridge,
                name,
                type,
                wisdom_beam_monthly_plan_info_id,
                if (wisdom_beam_monthly_plan_info_id == 0) 1 else 2,
                unit_id_union,
                bridgeProjectId,
                monthly_plan_item_number
            )
        } else
            null
    }

    fun setAllData(planInfo: PlanInfo) {
        monthly_plan_id_union = planInfo.monthly_plan_id_union
        wisdom_beam_monthly_plan_info_id = planInfo.wisdom_beam_monthly_plan_info_id
        findViewById<TextView>(R.id.lengthEt).text = planInfo.monthly_plan_info_length.toString()
        findViewById<TextView>(R.id.bridgeEt).text = planInfo.monthly_plan_info_name
        findViewById<TextView>(R.id.beamNoEt).text = planInfo.monthly_plan_info_serial
        findViewById<TextView>(R.id.typeTv).text = planInfo.monthly_plan_info_type
        unit_id_union = planInfo.monthly_plan_unit_id_union
        bridgeProjectId = planInfo.monthly_plan_project_id_union
        // Keeps the hidden component number equal to the serial shown in beamNoEt.
        bridge_component_num = planInfo.monthly_plan_info_serial
        monthly_plan_item_number = planInfo.monthly_plan_item_number
    }

    fun setBridgeInfo(bridgeProject: BridgeProject) {
        // Clearing the beam number makes getResult return null until a number is picked again;
        // bridge_component_num and monthly_plan_item_number keep their old values until then.
        findViewById<TextView>(R.id.beamNoEt).text = ""
        findViewById<TextView>(R.id.bridgeEt).text = bridgeProject.bridge_project_name
        bridgeProjectId = bridgeProject.bridge_project_id
        unit_id_union = bridgeProject.bridge_project_bridge_unit_id_union
    }

    fun setBridgeNumberInfo(component: Component) {
    // The shown text and bridge_component_num take the same value, while the item number goes only
    // into the field that getResult sends.
    findViewById<TextView>(R.id.beamNoEt).text = component.bridge_component_num
    bridge_component_num = component.bridge_component_num
    monthly_plan_item_number = component.bridge_item_number
    }
}
