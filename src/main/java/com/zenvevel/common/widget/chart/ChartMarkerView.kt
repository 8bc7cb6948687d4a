/*
 * Shows a tooltip over a tapped MPAndroidChart point that lists that position's value from every
 * data set, one per line. refreshContent rounds the entry's x to an index, can put the formatted x
 * label first, then walks the chart's data sets forward or in reverse. For each set it adds an
 * optional label, either the entry's String data or its y value, and an optional unit. The joined
 * text goes into the marker's TextView before the base class measures it.
 */
package com.zenvevel.common.widget.chart

import android.content.Context
import android.widget.TextView
import com.zenvevel.common.R
import com.zenvevel.common.util.orZero
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.utils.MPPointF
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * units are matched to data sets by position; revers lists the sets last-to-first; needX puts the
 * x-axis label first; showLabel puts each set's label before its value.
 */
class ChartMarkerView(
    context: Context,
    var units: List<String>? = null,
    val revers: Boolean = false,
    val needX: Boolean = false,
    val showLabel: Boolean = false
) : MarkerView(context, R.layout.layout_barchart_marker) {

    private var tvContent: TextView? = findViewById(R.id.tvValue)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val chartView = chartView
        if (chartView.data != null) {
            val dataSetByIndex: List<IDataSet<*>> = chartView.data.dataSets
            // The x value is rounded half-up and used as the entry index in every data set, so it
            // only lines up when x matches the entry position; x 2.5 gives 3, x 2.4 gives 2, and a
            // null entry gives 0.
            val index = BigDecimal((e?.x ?: 0f).toDouble()).setScale(0, RoundingMode.HALF_UP).toInt()

            val sb = StringBuilder()

            if (needX) {
                val formatValue = chartView.xAxis.valueFormatter.getFormattedValue(e?.x.orZero())
                // Formatters such as StringAxisValueFormatter return an empty string for an
                // out-of-range x, and that case adds no header line.
                if (formatValue.isNotBlank()) sb.append(formatValue).append("\n")
            }

            /**
             * 处理展示值
             * 支持自定义是否含义列标题
             * 支持反向排序
             * 支持带单位
             */
            if (revers) { // 反向
                for (i in dataSetByIndex.indices.reversed()) {
                    val dataSet = dataSetByIndex[i]
                    // A data set with fewer entries than the index adds nothing, so shorter series
                    // just drop out of the tooltip.
                    if (index in 0 until dataSet.entryCount) {
                        val valueForIndex = dataSet.getEntryForIndex(index)
                        if (showLabel) sb.append(dataSet.label).append("：")
                        // A String in the entry's data takes the place of the numeric y, so
                        // callers can show preformatted text.
                        if (valueForIndex?.data is String) sb.append(valueForIndex?.data)
                        else sb.append(valueForIndex?.y)
                        // The unit is looked up by the data set's own index i, not by its place in
                        // the output, so in reverse order each value still gets its own set's
                        // unit.
                        if (units.isNullOrEmpty().not()) sb.append(units?.getOrNull(i))
                        sb.append("\n")
                    }
                }
            } else {
                for (i in dataSetByIndex.indices) {
                    val dataSet = dataSetByIndex[i]
                    if (index in 0 until dataSet.entryCount) {
                        val valueForIndex = dataSet.getEntryForIndex(index)
                        if (showLabel) sb.append(dataSet.label).append("：")
                        if (valueForIndex?.data is String) sb.append(valueForIndex?.data)
                        else sb.append(valueForIndex?.y)
                        if (units.isNullOrEmpty().not()) sb.append(units?.getOrNull(i))
                        sb.append("\n")
                    }
                }
            }

            tvContent?.text = sb.toString()
        }
        // The base refreshContent runs after the text is set, so the marker is measured and laid
        // out with the new content.
        super.refreshContent(e, highlight)
    }

    /**
     * Moving by half the width left and the full height up centres the marker horizontally above
     * the point.
     */
    override fun getOffset(): MPPointF = MPPointF(-(width / 2).toFloat(), (-height).toFloat())

}
