/*
 * A LinearLayout row that edits one monthly plan detail: it inflates a layout holding a
 * child-project label, a single-quantity panel and a cut/fill panel, then turns the entered values
 * into an UploadMonthPlanDetail. setChildProject or setAllData first store the identifiers and the
 * build and part types, and initLl then picks which panel is visible; getReportData reads back
 * only the panel that is showing. The delete button either adds a copy of the row to mParentLayout
 * or removes this row, depending on imgType. Taps on the child-project label are passed on through
 * logMonthCallBack.
 */
package com.zenvevel.log.mvp.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvevel.common.widget.DecimalEditText
import com.zenvevel.log.R
import com.zenvevel.log.entity.MonthPlanDetail
import com.zenvevel.log.entity.UploadMonthPlanDetail
import com.zenvevel.log.mvp.ui.activity.LogMonthActivity

class ViewLogMonthData @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {


    /**
     * Receives taps on the child-project label; rows created by the plus button get the hosting
     * LogMonthActivity as their listener.
     */
    interface LogMonthCallBack {
        fun onChildProjectClick()
    }

    var logMonthCallBack: LogMonthCallBack? = null
    /**
     * Container that the plus button adds new rows to and the minus button removes this row from;
     * while it is null, both actions do nothing.
     */
    var mParentLayout: LinearLayout? = null

    /**
     * These two types decide in initLl which input panel is visible, and the part type also fixes
     * the units written by getReportData.
     */
    var project_build_type: Int = 0
    var project_item_part_type: Int = 0
    var project_item_part_sub = ""
    var project_item_part = ""
    var project_item = ""
    var project_item_sub = ""

    /**
     * These values go unchanged into the UploadMonthPlanDetail built by getReportData; month, plan
     * id and organ id are also copied to any row created by the plus button.
     */
    var rate_month_plan_detail_project_item_number = ""
    var rate_month_plan_detail_project_build_id_union: Int = 0
    var rate_month_plan_detail_plan_id_union: Int = 0
    var rate_month_plan_detail_organ_id_union: Int = 0
    var rate_month_plan_detail_month = ""

    /*1 是 +，2 是- */
    private var imgType = 1

    init {
        initView(context)
    }

    /**
     * Stores the mode used by onClick and restyles the button to match; if the inflated layout has
     * no deleteTv, only the mode changes.
     */
    fun setImgType(imgType: Int) {
        this.imgType = imgType
        if (findViewById<TextView?>(R.id.deleteTv) != null) {
            if (imgType == 1) {
                findViewById<TextView>(R.id.deleteTv).text = "+"
                findViewById<TextView>(R.id.deleteTv).background =
                    resources.getDrawable(R.drawable.log_shape_blue_bottom_radius)
            } else {
                findViewById<TextView>(R.id.deleteTv).text = "-"
                findViewById<TextView>(R.id.deleteTv).background =
                    resources.getDrawable(R.drawable.log_shape_gray_bottom_radius)
            }
        }

    }

    private fun initView(context: Context) {
        // Inflating with this as root attaches the layout to the row, so every findViewById in the
        // class searches this row's own children.
        inflate(context, R.layout.log_view_report_month_data, this)
        findViewById<TextView>(R.id.deleteTv).setOnClickListener(this)
        findViewById<TextView>(R.id.childProjectTv).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.deleteTv -> {
                if (imgType == 1) {

                    // The new row copies only the parent, month, plan id and organ id; its child
                    // project, types and quantities start empty, and it becomes a minus row.
                    ViewLogMonthData(context).apply {
                        this.mParentLayout = this@ViewLogMonthData.mParentLayout
                        this.rate_month_plan_detail_month = this@ViewLogMonthData.rate_month_plan_detail_month
                        this.rate_month_plan_detail_plan_id_union = this@ViewLogMonthData.rate_month_plan_detail_plan_id_union
                        this.rate_month_plan_detail_organ_id_union = this@ViewLogMonthData.rate_month_plan_detail_organ_id_union

                        setImgType(2)
                        // The context must be a LogMonthActivity, or this cast throws
                        // ClassCastException.
                        logMonthCallBack = (context as LogMonthActivity)
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Layout margins are in pixels, so this gap is 35 px whatever the
                            // screen density.
                            this.topMargin = 35
                        }
                    }.also {
                        this.mParentLayout?.addView(it)
                    }
                } else {
                    this.mParentLayout?.removeView(this)
                }
            }
            R.id.childProjectTv -> {
                logMonthCallBack?.onChildProjectClick()
            }
        }
    }

    /**
     * Returns null when a required input on the visible panel is empty or no child project is
     * chosen; otherwise it builds the upload from the stored identifiers and the typed numbers.
     */
    fun getReportData(): UploadMonthPlanDetail? {
        val countLl = findViewById<LinearLayout>(R.id.countLl)
        val culvertLl = findViewById<LinearLayout>(R.id.culvertLl)

        if (countLl.visibility == VISIBLE) {
            if (findViewById<DecimalEditText>(R.id.countNumberEt).text.isEmpty()) {
                return null
            }
        }
        if (culvertLl.visibility == VISIBLE) {
            // The cut/fill panel passes if either field has text; only both empty rejects the row.
            if (findViewById<DecimalEditText>(R.id.cutCountNumberEt).text.isEmpty() && findViewById<DecimalEditText>(
                    R.id.fillCountNumberEt
                ).text.isEmpty()
            ) {
                return null
            }
        }

        if (findViewById<TextView>(R.id.childProjectTv).text.isEmpty()) {
            return null
        }

        // For example, part type 101 with fill "12.5" and cut empty gives num 12.5 and ext_num
        // 0.0. Text that does not parse gives 1.0 on the count panel and 0.0 on the fill field,
        // and 1.0 is used when both panels are hidden.
        val rate_month_plan_detail_num = if (countLl.visibility == VISIBLE) {
            findViewById<DecimalEditText>(R.id.countNumberEt).text.toString().toDoubleOrNull() ?: 1.0
        } else {
            if (culvertLl.visibility == VISIBLE) {
                findViewById<DecimalEditText>(R.id.fillCountNumberEt).text.toString().toDoubleOrNull() ?: 0.0
            } else {
                1.0
            }
        }

        // The unit follows the part type even when the build type hides both panels; other part
        // types take countUnitEt's text, which setAllData fills from the saved unit.
        val rate_month_plan_detail_unit = when (project_item_part_type) {
            100, 101, 102 -> "m³"
            110 -> "m"
            120 -> "m²"
            130 -> "m"
            else -> findViewById<TextView>(R.id.countUnitEt).text.toString()


        }

        // ext_num holds the cut quantity and is 0.0 whenever the cut/fill panel is hidden.
        val rate_month_plan_detail_ext_num = if (culvertLl.visibility == VISIBLE) {
            findViewById<DecimalEditText>(R.id.cutCountNumberEt).text.toString().toDoubleOrNull() ?: 0.0
        } else {
            0.0
        }

        val rate_month_plan_detail_ext_unit = when (project_item_part_type) {
            100, 101, 102 -> "m³"
            110 -> "m"
            120 -> "m²"
            130 -> "m"
            else -> ""
        }
        return UploadMonthPlanDetail(
            rate_month_plan_detail_month,
            rate_month_plan_detail_num,
            rate_month_plan_detail_organ_id_union,
            rate_month_plan_detail_plan_id_union,
            rate_month_plan_detail_project_build_id_union,
            rate_month_plan_detail_project_item_number,
            rate_month_plan_detail_unit,
            rate_month_plan_detail_ext_num,
            rate_month_plan_detail_ext_unit
        )
    }

    /**
     * Stores a newly picked child project and refreshes the panels; month, plan id and organ id
     * stay as they were.
     */
    fun setChildProject(projectItemNumber: String?, projectBuildIdUnion: Int, projectItem: String?, project_build_type: Int, projectItemPartType: Int) {
        findViewById<TextView>(R.id.childProjectTv).text = projectItem

        rate_month_plan_detail_project_item_number = projectItemNumber ?: ""

        rate_month_plan_detail_project_build_id_union = projectBuildIdUnion

        this.project_build_type = project_build_type

        project_item_part_type = projectItemPartType

        initLl()

    }

    fun setAllData(item: MonthPlanDetail) {
        this.rate_month_plan_detail_project_item_number = item.rate_month_plan_detail_project_item_number
        this.rate_month_plan_detail_project_build_id_union = item.rate_month_plan_detail_project_build_id_union
        this.rate_month_plan_detail_plan_id_union = item.rate_month_plan_detail_plan_id_union
        this.rate_month_plan_detail_organ_id_union = item.rate_month_plan_detail_organ_id_union
        this.rate_month_plan_detail_month = item.rate_month_plan_detail_month

        findViewById<TextView>(R.id.childProjectTv).text = item.getShowName2()
        // Count and fill are both filled from the same num, because getReportData reads num from
        // whichever panel initLl leaves visible; Double.toString writes 3.0 as "3.0".
        findViewById<DecimalEditText>(R.id.countNumberEt).setText((item.rate_month_plan_detail_num).toString())
        findViewById<TextView>(R.id.countUnitEt).text = item.rate_month_plan_detail_unit
        findViewById<DecimalEditText>(R.id.cutCountNumberEt).setText((item.rate_month_plan_detail_ext_num).toString())
        findViewById<DecimalEditText>(R.id.fillCountNumberEt).setText((item.rate_month_plan_detail_num).toString())
        project_build_type = item.project_build_type
        project_item_part_type = item.project_item_part_type


        // initLl has to run after both types are assigned because it reads them; for part types
        // 110, 120 and 130 it also overwrites the unit just loaded into countUnitEt.
        initLl()

        project_item_part_sub = item.project_item_part_sub

        project_item_part = item.project_item_part

        project_item = item.project_item

        project_item_sub = item.project_item_sub

    }

    /**
     * 只有类型 1 和 101 显示数量输入区（100/101/102 显示填方、切方数量，其余显示数量），
     * 其他类型全部隐藏
     */
    private fun initLl() {
        // For any other part type countUnitEt keeps its current text, so a saved or typed unit
        // survives.
        if (project_build_type == 1 || project_build_type == 101) {

            when (project_item_part_type) {
                100, 101, 102 -> {

                    findViewById<LinearLayout>(R.id.countLl).visibility = View.GONE

                    findViewById<LinearLayout>(R.id.culvertLl).visibility = View.VISIBLE

                }
                110 -> {
                    findViewById<TextView>(R.id.countUnitEt).text = "m"

                    findViewById<LinearLayout>(R.id.countLl).visibility = View.VISIBLE

                    findViewById<LinearLayout>(R.id.culvertLl).visibility = View.GONE
                }
                120 -> {
                    findViewById<TextView>(R.id.countUnitEt).text = "m²"
                    findViewById<LinearLayout>(R.id.countLl).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.culvertLl).visibility = View.GONE
                }
                130 -> {
                    findViewById<TextView>(R.id.countUnitEt).text = "m"
                    findViewById<LinearLayout>(R.id.countLl).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.culvertLl).visibility = View.GONE
                }
                else -> {
                    findViewById<LinearLayout>(R.id.countLl).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.culvertLl).visibility = View.GONE
                }
            }
        } else {
            // With both panels hidden, getReportData checks only the child-project label and
            // reports num 1.0 and ext_num 0.0.
            findViewById<LinearLayout>(R.id.countLl).visibility = View.GONE
            findViewById<LinearLayout>(R.id.culvertLl).visibility = View.GONE
        }
    }

}
