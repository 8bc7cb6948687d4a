/*
 * Draws separators between RecyclerView items in a vertical or horizontal list and reserves space
 * for them. getItemOffsets shifts every item after the first down or right by mDividerHeight.
 * onDraw then fills that gap after each visible child except the last. The separator is the
 * theme's listDivider drawable, plus a solid colored rectangle when the four-argument constructor
 * is used; if both exist, both are drawn in the same bounds.
 */
package com.zenvevel.common.widget.multiview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration : RecyclerView.ItemDecoration {
    /**
     * The theme may not define listDivider, in which case mDivider stays null.
     */
    private val ATTRS = intArrayOf(android.R.attr.listDivider)

    /**
     * These equal LinearLayout's constants, so callers can pass LinearLayout.HORIZONTAL or
     * VERTICAL directly.
     */
    val HORIZONTAL_LIST = LinearLayout.HORIZONTAL

    val VERTICAL_LIST = LinearLayout.VERTICAL

    /**
     * This is never reassigned, so it stays 0 and the bounds sit exactly inside the parent's
     * padding.
     */
    private var padding : Int = 0
    private var mDivider : Drawable? = null

    private var mPaint : Paint? = null

    private var mOrientation : Int = 0

    /**
     * The thickness in pixels of both the reserved offset and the drawn band; the drawable is
     * stretched to this rather than using its own size.
     */
    private var mDividerHeight = 2

    constructor(context: Context, orientation: Int){
        val a = context.obtainStyledAttributes(ATTRS)
        mDivider = a.getDrawable(0)
        a.recycle()
        setOrientation(orientation)
    }

    /**
     * dividerColor is a color resource id; dividerHeight replaces the default of 2.
     */
    constructor(context: Context, orientation: Int, dividerHeight: Int, dividerColor: Int) : this(context, orientation) {
        mDividerHeight = dividerHeight
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, dividerColor)
            style = Paint.Style.FILL
        }
    }

    private fun setOrientation(orientation: Int) {
        // Any value other than the two list constants throws IllegalArgumentException.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw IllegalArgumentException("invalid orientation")
        }
        mOrientation = orientation
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft - this@DividerItemDecoration.padding
        val right = parent.width - parent.paddingRight - this@DividerItemDecoration.padding

        val childCount = parent.childCount
        for (index in 0 until childCount - 1) { //分别画N-1个item的下面的分隔线
            val child = parent.getChildAt(index)
            val params = child.layoutParams as RecyclerView.LayoutParams

            // For example, a child with bottom 300, bottomMargin 0 and height 2 gets a band from
            // 300 to 302, which is exactly the gap reserved above the next item.
            val top = child.bottom + params.bottomMargin
            val bottom = top + mDividerHeight
            if (mDivider != null){
                mDivider!!.setBounds(left, top, right, bottom)
                mDivider!!.draw(c)
            }
            if (mPaint != null){
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint!!)
            }
        }
    }

    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop - this@DividerItemDecoration.padding
        val bottom = parent.height - parent.paddingBottom - this@DividerItemDecoration.padding

        val childCount = parent.childCount
        for (index in 0 until childCount - 1) { //分别画N-1个item的右边的分隔线
            val child = parent.getChildAt(index)
            val params = child.layoutParams as RecyclerView.LayoutParams

            // This mirrors the vertical case along the x axis, using the right edge plus the right
            // margin.
            val left = child.right + params.rightMargin
            val right = left + mDividerHeight

            if (mDivider != null){
                mDivider!!.setBounds(left, top, right, bottom)
                mDivider!!.draw(c)
            }
            if (mPaint != null){
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint!!)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Views being removed report NO_POSITION (-1), so like position 0 they get no offset.
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition > 0 ) { //第1个item不需要offset
            if (mOrientation == VERTICAL_LIST) {
                outRect.top = mDividerHeight
            } else {
                outRect.left = mDividerHeight
            }
        }
    }

}
