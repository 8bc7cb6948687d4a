/*
 * Shows a list of strings as a flow of clickable TextViews, styled from the constructor's
 * attributes. It keeps the string list and the child views in step, so string i matches child i.
 * setNewData, addItem and removeItem always change both together.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.zenvevel.common.R

/**
 * @function: 流式布局Demo，使用TextView，没使用adapter
 **/

open class FlowTvLayout : FlowLayout {
    protected var onClickListener: OnClickListener? = null
    /**
     * Kept at the same indexes as the child views. addItem checks it for duplicates.
     */
    private val data = mutableListOf<String>()
    protected var textColor: Int = 0
    protected var textSize: Float = 0f
    protected var backgroundRes: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        textColor = context.resources.getColor(R.color.color_tv_main)
        textSize = context.resources.getDimension(R.dimen.dm_tv_m)
        context.obtainStyledAttributes(attrs, R.styleable.FlowTvLayout).apply {
            // getDimension returns pixels as a float, and here it is cut to an int for the
            // default. So 14.6px becomes 14 unless flow_textSize is set.
            textSize = this.getDimensionPixelSize(
                R.styleable.FlowTvLayout_flow_textSize, textSize.toInt()
            ).toFloat()
            textColor =
                this.getColor(R.styleable.FlowTvLayout_flow_textColor, textColor)
            backgroundRes =
                this.getResourceId(R.styleable.FlowTvLayout_flow_background, backgroundRes)
        }.recycle()
    }

    interface OnClickListener {
        fun onClick(text: String, position: Int, view: TextView)
    }

    fun setOnItemClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    protected open fun addView(content: String) {
        val tv = TextView(context).apply {
            // This is qualified because TextView has its own textSize inside apply. The unit is
            // pixels because the value was read as a pixel size.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@FlowTvLayout.textSize)
            setTextColor(textColor)
            text = content
            setBackgroundResource(backgroundRes)
            setOnClickListener {
                // The index is looked up when the item is tapped, so it stays correct after
                // earlier items are removed.
                onClickListener?.onClick(content, indexOfChild(this), this)
            }
        }
        addView(tv, MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * removeAll runs first, so the old strings and views are dropped. Unlike addItem, duplicates
     * within items are kept.
     */
    fun setNewData(items: List<String>) {
        removeAll()
        data.addAll(items)
        for (item in items) {
            addView(item)
        }
    }

    fun removeAll() {
        data.clear()
        removeAllViews()
    }

    protected fun removeItem(position: Int) {
        val size = data.size
        // Out-of-range positions are ignored, including every position when the list is empty.
        if (position in 0 until size) {
            data.removeAt(position)
            removeViewAt(position)
        }
    }

    fun addItem(item: String) {
        if (item !in data) {
            this.data.add(item)
            addView(item)
            requestLayout()
        }
    }

}
