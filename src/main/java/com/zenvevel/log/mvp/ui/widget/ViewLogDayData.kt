/*
 * Builds one editable row of a daily progress report as a LinearLayout: it inflates its layout,
 * fills its fields from a chosen child project or a saved DailyProgressDetail, and packs the
 * inputs into an UploadDailyProgressDetail through reportData. Rows sit side by side in
 * mParentLayout. A "+" row adds a new sibling that copies its daily id, organ id and day, and each
 * "-" row removes itself. setChildProject or setAllData sets project_build_type and
 * project_item_part_type and then calls initLl. Those types and the section visibility decide
 * which inputs reportData checks and reads, and which units it writes.
 */
package com.zenvevel.log.mvp.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.log.R
import com.zenvevel.log.entity.DailyProgressDetail
import com.zenvevel.log.entity.UploadDailyProgressDetail
import com.zenvevel.log.mvp.ui.activity.LogDayActivity
import kotlinx.android.synthetic.main.log_view_report_day_data.view.*

class ViewLogDayData  : LinearLayout, View.OnClickListener {

    // Container that holds this row and its siblings; the add and remove button acts on it, and
    // does nothing while it is null.
    var mParentLayout: LinearLayout? = null
    // Daily id and the organ id below are copied into each row added by "+", and both go into the
    // upload.
    var rate_daily_progress_detail_daily_id_union = 0
    var rate_daily_progress_detail_organ_id_union = 0
    // Only 1 and 101 make initLl show the quantity sections; any other value hides them all.
    var project_build_type = 0
    // Chooses between the count and culvert sections and picks the unit strings that reportData
    // writes.
    var project_item_part_type = 0
    var rate_daily_progress_detail_project_build_id_union = 0
    // Stays empty until setChildProject or setAllData sets it.
    var rate_daily_progress_detail_project_item_number = ""
    // Set by setTime or setAllData and copied into rows added by "+".
    var rate_daily_progress_detail_day = ""
    // These four are assigned only in setAllData and are not read in this class.
    var project_item_part_sub = ""
    var project_item_part = ""
    var project_item = ""
    var project_item_sub = ""

    // Receives child-project taps; rows created by "+" get the hosting LogDayActivity here.
    var logDayCallBack: LogDayCallBack? = null

    interface LogDayCallBack {
        fun onChildProjectClick()
    }

    // The click handler reads this: 1 adds a sibling row, and any other value removes this row.
    private var imgType = 1// 1 ：+号  2：-号

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    // Keeps the stored role and the button's sign and background in step.
    fun setImgType(imgType: Int) {
        this.imgType = imgType
        if (deleteTv != null) {
            if (imgType == 1) {
                deleteTv.text = "+"
                deleteTv.background = getResources().getDrawable(R.drawable.log_shape_blue_bottom_radius)
            } else {
                deleteTv.text = "-"
                deleteTv.background = getResources().getDrawable(R.drawable.log_shape_gray_bottom_radius)
            }
        }
    }

    // Inflates into this view itself, so the synthetic view references work only after this call,
    // which every constructor reaches.
    private fun initView(context: Context) {
        View.inflate(context, R.layout.log_view_report_day_data, this)
        deleteTv.setOnClickListener(this)
        childProjectTv.setOnClickListener(this)
        workTimeTv.setOnClickListener(this)
    }

    // Updates the stored day and the shown work time together.
    fun setTime(time: String) {
        rate_daily_progress_detail_day = time
        workTimeTv.text = rate_daily_progress_detail_day
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.deleteTv -> {
                if (imgType != 1) {
                    mParentLayout?.removeView(this)
                } else {
                    // The new row gets role 2, the same parent, both ids and the day; child
                    // project, people and counts start empty.
                    val viewLogDayData = ViewLogDayData(
                        getContext()
                    )
                    viewLogDayData.mParentLayout = mParentLayout
                    viewLogDayData.setImgType(2)
                    viewLogDayData.logDayCallBack = getContext() as LogDayActivity
                    viewLogDayData.rate_daily_progress_detail_organ_id_union = rate_daily_progress_detail_organ_id_union
                    viewLogDayData.rate_daily_progress_detail_daily_id_union = rate_daily_progress_detail_daily_id_union
                    viewLogDayData.setTime(rate_daily_progress_detail_day)
                    val layoutParams =
                        LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT //设置组件高度
                        )
                    // Layout margins are in pixels, so this gap does not scale with screen
                    // density.
                    layoutParams.topMargin = 35
                    viewLogDayData.layoutParams = layoutParams
                    mParentLayout?.addView(viewLogDayData)
                }
            }
            R.id.workTimeTv -> {
                // The chosen date string only replaces the shown work time;
                // rate_daily_progress_detail_day is left unchanged.
                DialogUtil.showDatePickerDialog(
                    context,
                    DatePickerDialog.OnDateSelectedListener { _, _, s ->  workTimeTv.text = s },
                    "-",
                    null,
                    null,
                    null,
                    -1,
                    -1,
                    false
                )
            }
            R.id.childProjectTv -> {
                // Does nothing when no callback is set.
                logDayCallBack?.onChildProjectClick()
            }
        }
    }

    // Returns null for an incomplete row, so callers can tell it apart from a filled one; e.g. a
    // blank workPeopleTv gives null even when every count is filled.
    val reportData:UploadDailyProgressDetail?
        get() {
            // A hidden section is never checked, so its empty inputs do not block the result.
            if (countLl.visibility == View.VISIBLE) {
                if (countNumberEt.text.length == 0) {
                    return null
                }
            }
            if (culvertLl.visibility == View.VISIBLE) {
                // The culvert section passes when at least one of its two inputs has text.
                if (cutCountNumberEt.text.length == 0 && fillCountNumberEt.text.length == 0) {
                    return null
                }
            }
            if (childProjectTv.text.length == 0) {
                return null
            }
            if (workPeopleTv.text.length == 0) {
                return null
            }
            if (supervisorPeopleTv.text.length == 0) {
                return null
            }
            if (workTimeTv.text.length == 0) {
                return null
            }
            // With the count section shown, non-numeric text such as "abc" keeps 1.0; with the
            // culvert section shown, the fill value is used and unparsable text gives 0.0; with
            // neither shown, 1.0 is sent.
            var count = 1.0
            if (countLl.visibility == View.VISIBLE) {
                countNumberEt.text.toString().toDoubleOrNull()?.let { count = it }
            } else {
                if (culvertLl.visibility == View.VISIBLE) {
                    count = fillCountNumberEt.text.toString().toDoubleOrNull() ?: 0.0
                }
            }
            var count_unit = ""
            // Fixed units override the typed unit, e.g. part type 120 sends "m²"; any other type
            // sends whatever countUnitEt holds.
            when (project_item_part_type) {
                100, 101, 102 ->{
                    count_unit = "m³"
                }
                110 ->{
                    count_unit = "m"
                }
                120 ->{
                    count_unit = "m²"
                }
                130 ->{
                    count_unit = "m"
                }
                else ->{
                    count_unit = countUnitEt.text.toString()
                }
            }

            // Stays 0.0 unless the culvert section is shown and the cut value parses.
            var cutCount = 0.0
            if (culvertLl.visibility == View.VISIBLE) {
                cutCountNumberEt.text.toString().toDoubleOrNull()?.let { cutCount = it }
            }

            // Same mapping as count_unit, except that other types send an empty unit instead of
            // the typed one.
            var count_ext_unit = ""
            when (project_item_part_type) {
                100, 101, 102 ->{
                    count_ext_unit = "m³"
                }
                110 ->{
                    count_ext_unit = "m"
                }
                120 ->{
                    count_ext_unit = "m²"
                }
                130 ->{
                    count_ext_unit = "m"
                }
                else ->{
                    count_ext_unit = ""
                }
            }

            // Arguments are positional, so their order must match the UploadDailyProgressDetail
            // constructor.
            val projectDailyTemp = UploadDailyProgressDetail(
                workPeopleTv.text.toString(),               //施工人数
                rate_daily_progress_detail_daily_id_union,      // 日报ID
                workTimeTv.text.toString(),   //施工时间
                rate_daily_progress_detail_day,       //日报日期
                count,     //完成数量
                rate_daily_progress_detail_organ_id_union,      //工点id
                rate_daily_progress_detail_project_build_id_union,             //  施工段ID
                rate_daily_progress_detail_project_item_number,   // 子项目Code  ，ItemNumber
                supervisorPeopleTv.text.toString(),                   //旁站监理人数
                count_unit,         //计量单位
                cutCount,         //完成数量
                count_ext_unit             //计量单位
            )
            return projectDailyTemp
        }

    // A null item number is stored as an empty string; initLl runs last so the sections follow the
    // new types.
    fun setChildProject(
        projectItemNumber: String?,
        projectBuildIdUnion: Int,
        projectItem: String?,
        project_build_type: Int,
        projectItemPartType: Int
    ) {
        childProjectTv.setText(projectItem)
        rate_daily_progress_detail_project_item_number = projectItemNumber ?:""
        rate_daily_progress_detail_project_build_id_union = projectBuildIdUnion
        this.project_build_type = project_build_type
        this.project_item_part_type = projectItemPartType
        initLl()
    }

    private fun initLl() {
        // Shows the quantity area, with its divider, only for build types 1 and 101.
        if (project_build_type == 1 || project_build_type == 101) {
            countCutOffLine.visibility = View.VISIBLE
            when (project_item_part_type) {
                // Part types 100 to 102 use the culvert inputs instead of the single count.
                100, 101, 102 ->{
                    countLl.visibility = View.GONE
                    culvertLl.visibility = View.VISIBLE
                }
                110 ->{
                    countLl.visibility = View.VISIBLE
                    // Types 110 and 130 preset "m" and 120 presets "m²"; the else branch leaves
                    // countUnitEt for the user to fill.
                    countUnitEt.setText("m")
                    culvertLl.visibility = View.GONE
                }
                120 ->{
                    countLl.visibility = View.VISIBLE
                    countUnitEt.setText("m²")
                    culvertLl.visibility = View.GONE
                }
                130 ->{
                    countLl.visibility = View.VISIBLE
                    countUnitEt.setText("m")
                    culvertLl.visibility = View.GONE
                }
                else ->{
                    countLl.visibility = View.VISIBLE
                    culvertLl.visibility = View.GONE
                }
            }

        } else {
            countLl.visibility = View.GONE
            countCutOffLine.visibility = View.GONE
            culvertLl.visibility = View.GONE

        }
    }

    fun setAllData(item: DailyProgressDetail) {
        rate_daily_progress_detail_project_item_number = item.rate_daily_progress_detail_project_item_number
        rate_daily_progress_detail_project_build_id_union = item.rate_daily_progress_detail_project_build_id_union
        rate_daily_progress_detail_daily_id_union = item.rate_daily_progress_detail_daily_id_union
        rate_daily_progress_detail_organ_id_union = item.rate_daily_progress_detail_organ_id_union
        rate_daily_progress_detail_day = item.rate_daily_progress_detail_day
        // Fills the visible fields from the saved record; numbers are shown through toString, so
        // 12.5 appears as "12.5".
        childProjectTv.setText(item.getShowName2())
        workPeopleTv.setText(item.rate_daily_progress_detail_construction)
        workTimeTv.setText(item.rate_daily_progress_detail_date)
        countNumberEt.setText(item.rate_daily_progress_detail_num.toString())
        supervisorPeopleTv.setText(item.rate_daily_progress_detail_supervision)
        countUnitEt.setText(item.rate_daily_progress_detail_unit)
        // The types are assigned before initLl so the shown sections match the saved record.
        project_build_type = item.project_build_type
        project_item_part_type = item.project_item_part_type

        cutCountNumberEt.setText(item.rate_daily_progress_detail_ext_num.toString())
        // The saved count goes into both countNumberEt and fillCountNumberEt, so the count is
        // shown whichever section initLl makes visible.
        fillCountNumberEt.setText(item.rate_daily_progress_detail_num.toString())
        initLl()

        project_item_part_sub = item.project_item_part_sub
        project_item_part = item.project_item_part
        project_item = item.project_item
        project_item_sub = item.project_item_sub
    }
}
