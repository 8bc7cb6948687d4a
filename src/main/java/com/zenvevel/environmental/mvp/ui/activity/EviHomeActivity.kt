/*
 * Shows an environmental monitoring dashboard for one section (organ_id) and one date: six
 * latest-reading values and six line charts. On start it fetches the section list and takes the
 * first entry. It then asks the presenter for the latest reading and the chart series, and the
 * presenter answers through updateLast and updateChartData. Picking another section reloads both;
 * picking a date reloads only the charts. The charts, empty views, colors, fills, labels and list
 * types are all matched by position 0–5, so their orders must stay in step.
 */
package com.zenvevel.environmental.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ChartHelper
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.orZero
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.chart.ChartMarkerView
import com.zenvevel.common.widget.chart.StringAxisValueFormatter
import com.zenvevel.environmental.EviChartE
import com.zenvevel.environmental.EviItem
import com.zenvevel.environmental.EviLast
import com.zenvevel.environmental.R
import com.zenvevel.environmental.REvi
import com.zenvevel.environmental.di.component.DaggerEviHomeComponent
import com.zenvevel.environmental.di.module.EviHomeModule
import com.zenvevel.environmental.mvp.contract.EviHomeContract
import com.zenvevel.environmental.mvp.presenter.EviHomePresenter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.evi_activity_home.*
import java.math.BigDecimal

@Route(path = "/evi/EviMainActivity")
class EviHomeActivity : IBaseActivity<EviHomePresenter>(), EviHomeContract.View {

    /**
     * Starts as the stored "permission_node_id" and is then replaced by the first fetched section
     * or by the section picked in the dialog; every query and every list screen uses it.
     */
    private var organ_id: Int = 0

    /**
     * These style lists are read by the same index as the charts in updateChartData and stay empty
     * until initView fills them.
     */
    private var fill_drawable: List<Int> = listOf()
    private var line_color: List<Int> = listOf()
    private var line_label: List<String> = listOf()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerEviHomeComponent
                .builder()
                .appComponent(appComponent)
                .eviHomeModule(EviHomeModule(this))
                .build()
                .inject(this)
    }

    /**
     * 2110 is the request code used when launching DateChooseActivity in btnClick. The chosen
     * value comes back as a Pair, and its first element becomes the tvDate text, which loadData
     * then reads as the query date.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2110 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val pair = data?.getSerializableExtra("data") as Pair<*, *>
                    tvDate.text = pair.first.toString()
                    loadData()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.evi_activity_home
    }

    /**
     * The stored id is only a starting value; the section callback set up in initView overwrites
     * it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        title = getString(R.string.evi_app_name)

        organ_id = DataHelper.getIntergerSF(baseContext, "permission_node_id")

        initView()
    }

    private fun initView() {
        // loadData sends the text of tvDate as the date in REvi, so this "yyyy-MM-dd" format is
        // the format the chart query receives.
        tvDate.text = TimeUtil.getToday("yyyy-MM-dd")

        fill_drawable = listOf(R.drawable.evi_inspection_fill_1, R.drawable.evi_inspection_fill_2, R.drawable.evi_inspection_fill_3,
                R.drawable.evi_inspection_fill_4, R.drawable.evi_inspection_fill_5, R.drawable.evi_inspection_fill_6)
        line_color = listOf(R.color.evi_line_1, R.color.evi_line_2, R.color.evi_line_3,
                R.color.evi_line_4, R.color.evi_line_5, R.color.evi_line_6)
        line_label = listOf("噪声", "PM2.5", "PM10", "TSP", "温度", "湿度")

        val context = this.baseContext
        ChartHelper.initChart(context, chartZs)
        ChartHelper.initChart(context, chartPm25)
        ChartHelper.initChart(context, chartPm10)
        ChartHelper.initChart(context, chartTsp)
        ChartHelper.initChart(context, chartWd)
        ChartHelper.initChart(context, chartSd)

        ChartHelper.addMarkerView(chartZs, ChartMarkerView(context, needX = true, showLabel = true))
        ChartHelper.addMarkerView(chartPm25, ChartMarkerView(context, needX = true, showLabel = true))
        ChartHelper.addMarkerView(chartPm10, ChartMarkerView(context, needX = true, showLabel = true))
        ChartHelper.addMarkerView(chartTsp, ChartMarkerView(context, needX = true, showLabel = true))
        ChartHelper.addMarkerView(chartWd, ChartMarkerView(context, needX = true, showLabel = true))
        ChartHelper.addMarkerView(chartSd, ChartMarkerView(context, needX = true, showLabel = true))

        // If the returned section list is empty, organ_id becomes 0 through orZero and the label
        // becomes empty. Both the latest reading and the charts are still requested.
        CommonRequestUtils.getSection(context, this, onNext = {
            organ_id = it.getOrNull(0)?.organ_id.orZero()
            tvSection.text = it.getOrNull(0)?.organ.defaultValue("")
            loadData(false)
        })

    }

    /**
     * With the default all = true (after a date change) only the charts reload; with false (first
     * load or section change) the latest reading is queried too.
     */
    private fun loadData(all: Boolean = true) {
        if (!all) {
            mPresenter?.queryLast(organ_id)
        }

        mPresenter?.getChartData(REvi(organ_id, tvDate.text.toString().defaultValue(""), hour = 1))
    }

    /**
     * Dispatches on the clicked view id. The list types 1–6 follow the same order as the charts:
     * noise, PM2.5, PM10, TSP, temperature, humidity.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnSection -> {
                // Only sections can be chosen here, not companies. The picked name and id replace
                // the current ones, and then both data sets reload.
                SectionUtil.showDialog(this@EviHomeActivity, this@EviHomeActivity, canChooseCompany = false) { name, id ->
                    tvSection.text = name
                    organ_id = id
                    loadData(false)
                }
            }
            R.id.btnDate -> {
                // The request code 2110 must match the case handled in onActivityResult, or the
                // picked date is never applied.
                startActivityForResult(Intent(this, DateChooseActivity::class.java)
                        .putExtra("type", 1)
                        .putExtra("canAfter", true), 2110)
            }
            R.id.btnZs -> {
                EviListActivity.skip(this@EviHomeActivity, 1, "噪声数据列表", organ_id)
            }
            R.id.btnPm25 -> {
                EviListActivity.skip(this@EviHomeActivity, 2, "PM2.5数据列表", organ_id)
            }
            R.id.btnPm10 -> {
                EviListActivity.skip(this@EviHomeActivity, 3, "PM10数据列表", organ_id)
            }
            R.id.btnTsp -> {
                EviListActivity.skip(this@EviHomeActivity, 4, "TSP数据列表", organ_id)
            }
            R.id.btnWd -> {
                EviListActivity.skip(this@EviHomeActivity, 5, "温度数据列表", organ_id)
            }
            R.id.btnSd -> {
                EviListActivity.skip(this@EviHomeActivity, 6, "湿度数据列表", organ_id)
            }
        }

    }

    /**
     * A null reading, or a null field within it, shows as "0".
     */
    override fun updateLast(last: EviLast?) {
        tvZs.text = last?.environmental_noise.defaultValue("0")
        tvPm25.text = last?.environmental_pm25.defaultValue("0")
        tvPm10.text = last?.environmental_pm10.defaultValue("0")
        tvTsp.text = last?.environmental_tsp.defaultValue("0")
        tvWd.text = last?.environmental_temperature.defaultValue("0")
        tvSd.text = last?.environmental_humidity.defaultValue("0")
    }

    /**
     * Chart i uses series i. If data holds only four series, the temperature and humidity charts
     * (indexes 4 and 5) are hidden and their empty views are shown. For an index past the end of a
     * style list, the first color and fill and an empty label are used.
     */
    override fun updateChartData(data: List<EviChartE>?) {
        val views = listOf(chartZs, chartPm25, chartPm10, chartTsp, chartWd, chartSd)
        val emptys = listOf(emptyZs, emptyPm25, emptyPm10, emptyTsp, emptyWd, emptySd)
        views.forEachIndexed { index, v ->
            if (data?.getOrNull(index)?.list.isNullOrEmpty()) {
                v.visibility = View.GONE
                emptys[index].visibility = View.VISIBLE
            } else {
                v.visibility = View.VISIBLE
                emptys[index].visibility = View.GONE

                val line = data?.getOrNull(index)?.list
                val lineColor = if (index in line_color.indices) line_color[index] else R.color.evi_line_1
                val fillDrawable = if (index in fill_drawable.indices) fill_drawable[index] else R.drawable.evi_inspection_fill_1
                val lineLabel = if (index in line_label.indices) line_label[index] else ""
                updateChart(v, line, lineColor, fillDrawable, lineLabel)
            }
        }
    }

    /**
     * Each point has its list index as x and its value as y, and the BigDecimal is kept as the
     * entry data for the marker. The axis maximum is taken from the largest value, and max starts
     * at 5 so that a series of small values still gets an axis of at least getYAxisMax(5, 5).
     */
    private fun updateChart(chart: LineChart, data: List<EviItem>? = null, lineColor: Int, fill: Int, label: String) {
        val entry: ArrayList<Entry> = arrayListOf()
        val list = arrayListOf<String>()
        var max = BigDecimal(5)
        val dataList = arrayListOf<EviItem>()
        data?.let { dataList.addAll(it) }
        dataList.forEachIndexed { index, eviItem ->
            if (eviItem.data > max) {
                max = eviItem.data
            }
            entry.add(Entry(index.toFloat(), eviItem.data.toFloat(), eviItem.data))
            // Drops the last 3 characters of the day text and keeps the 5 before them. For a
            // 19-character "yyyy-MM-dd HH:mm:ss", substring(11, 16) yields "HH:mm".
            list.add(eviItem.day.substring(eviItem.day.length - 8, eviItem.day.length - 3))
        }
        // Clears the previous fixed maximum before the new one is set below.
        chart.axisLeft.resetAxisMaximum()
        if (dataList.isEmpty()) {
            chart.clear()
        } else if (chart.data != null && chart.data.dataSetCount > 0) {
            val set: LineDataSet = chart.data.getDataSetByIndex(0) as LineDataSet
            set.values = entry.toList()
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            val set = LineDataSet(entry.toList(), label)
            val lineData = LineData(set)

            set.mode = LineDataSet.Mode.CUBIC_BEZIER
            set.cubicIntensity = 0.2F
            set.setDrawCircles(false)
            set.fillDrawable = resources.getDrawable(fill)
            set.setDrawCircleHole(false)
            set.setDrawValues(false)
            set.setDrawFilled(true)
            set.color = ContextCompat.getColor(baseContext, lineColor)
            set.lineWidth = 1.2f
            chart.data = lineData
        }
        // toInt truncates, so a peak of 37.8 is passed as 37; the step argument is 5.
        chart.axisLeft.axisMaximum = ChartHelper.getYAxisMax(max.toInt(), 5)
        chart.xAxis.valueFormatter = StringAxisValueFormatter(list)
        // Forcing exactly 10 labels spreads them evenly over the x range whatever the number of
        // points.
        chart.xAxis.setLabelCount(10, true)
        chart.postInvalidate()
    }
}
