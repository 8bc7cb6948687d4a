/*
 * Turns float axis or entry values into labels taken from a fixed list, using the value's integer
 * part as the index. All four overrides follow one rule, so axis labels, value labels and marker
 * headers agree. Any value outside the list's range gives an empty string.
 */
package com.zenvevel.common.widget.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

class StringAxisValueFormatter(val labels: List<String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        // The value is truncated after the bounds check: with 3 labels, 1.9 gives labels[1] and
        // 2.0 gives labels[2]. 2.1 is above size - 1 and gives "", and so does -0.5. An empty list
        // makes size - 1 equal -1, so every value gives "".
        return if (value < 0 || value > labels.size - 1) "" else labels[value.toInt()]
    }

    override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
        return if (value < 0 || value > labels.size - 1) "" else labels[value.toInt()]
    }

    override fun getFormattedValue(value: Float): String {
        return if (value < 0 || value > labels.size - 1) "" else labels[value.toInt()]
    }

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return if (value < 0 || value > labels.size - 1) "" else labels[value.toInt()]
    }
}
