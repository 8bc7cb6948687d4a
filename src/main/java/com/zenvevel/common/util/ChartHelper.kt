/*
 * Gives MPAndroidChart charts one shared look: markers on, legend and description off, a no-data
 * text, a one-second linear Y animation and a bottom X axis with labels one unit apart. Bar and
 * line charts also get the same border, right-axis, touch and left-axis setup through initChartY;
 * other chart types get only the shared part. The other helpers build on a chart set up this way:
 * one attaches a marker view, one widens a line chart's X scale for long data, and one rounds a
 * value up to a Y-axis maximum.
 */
package com.zenvevel.common.util

import android.content.Context
import android.graphics.Matrix

import androidx.core.content.ContextCompat

import com.zenvevel.common.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis

object ChartHelper {

    fun initChart(context: Context, chart: Chart<*>) {
        //标记View
        chart.setDrawMarkers(true)
        //图例配置 - 需要根据不同类型Chart进行图例配置
        val legend = chart.legend
        legend.isEnabled = false

        //设置柱状、线性图形
        if (chart is BarChart) {
            chart.setDrawBorders(false)                      //是否有边框
            chart.setBorderWidth(2f)
            chart.setBorderColor(ContextCompat.getColor(context, R.color.color_line_bac))
            chart.setDrawGridBackground(false)      //是否显示网格背景
            val axisRight = chart.axisRight
            axisRight.isEnabled = false
            val axisLeft = chart.axisLeft
            axisLeft.setDrawAxisLine(false)
        }
        if (chart is LineChart) {
            chart.setDrawBorders(false)                      //是否有边框
            chart.setBorderWidth(2f)
            chart.setBorderColor(ContextCompat.getColor(context, R.color.color_line_bac))
            chart.setDrawGridBackground(false)      //是否显示网格背景
            val axisRight = chart.axisRight
            axisRight.isEnabled = false
            val axisLeft = chart.axisLeft
            axisLeft.setDrawAxisLine(false)
        }
        //没有数据时显示的文字
        chart.setNoDataText(context.getString(R.string.default_no_data))
        //没有数据时显示文字的颜色
        chart.setNoDataTextColor(ContextCompat.getColor(context, R.color.color_tv_hint))
        //动画效果
        chart.animateY(1000, Easing.Linear) //设置Y轴动画
        val description = Description()         //右下字描述
        description.isEnabled = false
        chart.description = description

        val bottomAxis = chart.xAxis                 //X轴
        bottomAxis.setDrawLabels(true)              //是否绘制X轴上的对应值
        bottomAxis.setDrawAxisLine(true)           //是否绘制轴线
        bottomAxis.setDrawGridLines(false)         //设置x轴上每个点对应的线
        bottomAxis.position = XAxis.XAxisPosition.BOTTOM//X轴的显示位置
        bottomAxis.granularity = 1f                //坐标文字间隔
        bottomAxis.textColor = ContextCompat.getColor(context, R.color.color_tv_aux)
        bottomAxis.textSize = 10f                 //显示文字的size
        if (chart is BarChart) {
            // Scaling and pinch zoom are off but dragging stays on, so a line chart widened by
            // scaleChart can still be panned sideways to reach its hidden points.
            chart.setScaleEnabled(false)      //支持缩放和拖拽  SetScale——内容是否可以整体缩放，默认是可以缩放的
            chart.setPinchZoom(false)
            chart.setTouchEnabled(true)         //设置是否能触摸
            chart.setDragEnabled(true)            //拖拽
            val leftAxis = chart.axisLeft                //Y轴
            initChartY(context, leftAxis)
        }
        if (chart is LineChart) {
            chart.setScaleEnabled(false)      //支持缩放和拖拽  SetScale——内容是否可以整体缩放，默认是可以缩放的
            chart.setPinchZoom(false)
            chart.setTouchEnabled(true)         //设置是否能触摸
            chart.setDragEnabled(true)             //拖拽
            val leftAxis = chart.axisLeft                //Y轴
            initChartY(context, leftAxis)
        }
    }

    /**
     * Grid lines are dashed 10 on and 10 off, and the axis always starts at 0. It asks for 5
     * labels without forcing exactly 5, so the library may choose fewer, rounder steps.
     */
    private fun initChartY(context: Context, yAxis: YAxis) {
        yAxis.setDrawAxisLine(false)
        yAxis.enableGridDashedLine(10f, 10f, 0f)    //虚线配置
        yAxis.setDrawLabels(true)                  //是否绘制Y轴上的对应值
        yAxis.axisMinimum = 0f                      //设置Y轴的最小值
        yAxis.textColor = ContextCompat.getColor(context, R.color.color_tv_aux)
        yAxis.textSize = 10f                        //显示文字的size
        yAxis.setLabelCount(5, false)
    }

    fun addMarkerView(chart: Chart<*>, markerView: MarkerView) {
        //标记View
        chart.setDrawMarkers(true)
        // The marker view and the chart are linked both ways, so the marker view can reach the
        // chart it is drawn on.
        markerView.chartView = chart
        chart.marker = markerView
    }

    /**
     * 按数据量横向缩放，数据多于fixedNumber时放大X轴
     */
    fun scaleChart(chart: LineChart, dataSize: Int, fixedNumber: Int = 5) {
        // The matrix below replaces the current one, so the factor starts from 1 and repeated
        // calls do not compound.
        var sx = 1f
        if (dataSize > fixedNumber) {
            // Integer division floors the factor: 12 points with fixedNumber 5 give 12 / 5 = 2, so
            // sx is 2, while 7 points give 1 and no widening.
            sx *= (dataSize / fixedNumber)
        }
        val matrix = Matrix()
        matrix.postScale(sx, 1f)
        // The last argument false skips an immediate redraw, so the new scale shows on the chart's
        // next draw.
        chart.viewPortHandler.refresh(matrix, chart, false)
    }

    /**
     * Y轴最大值设置，向上取整为count的倍数
     */
    fun getYAxisMax(number: Int, count: Int): Float {
        var max: Int
        // With count 5, 23 is not a multiple, so it gives (23 / 5 + 1) * 5 = 25. 20 stays 20, and
        // 0 becomes 5, so the axis never gets a zero maximum.
        if (number % count == 0) {
            max = if (number / count == 0) {
                count
            } else {
                number
            }
        } else {
            max = (number / count + 1) * count
        }
        return max.toFloat()
    }
}
