/*
 * Flow layout whose items each pair a text label with a delete icon; the icon resource, icon size,
 * spacing and vertical text offset are read from XML in init. addView(String) wraps each label and
 * icon in a horizontal row and adds that row as one child. Tapping the text reports the content
 * and its current position, while tapping the icon removes the row and then notifies the delete
 * listener.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvevel.common.R
import me.jessyan.autosize.utils.AutoSizeUtils

open class FlowDelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FlowTvLayout(context, attrs) {
    private var delIcon: Int = R.mipmap.btn_jurisdiction_input_reduce //删除按钮
    private var tvDelIconPadding: Int = AutoSizeUtils.mm2px(context, 5f)//字体删除距离
    private var tvDelIconTop: Int = 0//垂直偏移
    private var iconSize: Int = AutoSizeUtils.mm2px(context, 30f)//删除按钮大小
    private var delListener: OnItemDelListener? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.FlowDelLayout).apply {
            delIcon = getResourceId(R.styleable.FlowDelLayout_flow_del_icon, delIcon)
            iconSize = getDimensionPixelSize(R.styleable.FlowDelLayout_flow_del_icon_size, iconSize)
            tvDelIconTop = getDimensionPixelSize(R.styleable.FlowDelLayout_flow_tv_del_icon_top, tvDelIconTop)
            tvDelIconPadding = getDimensionPixelSize(R.styleable.FlowDelLayout_flow_tv_del_icon_padding, tvDelIconPadding)
            recycle()
        }
    }

    fun setOnItemDelListener(delListener: OnItemDelListener) {
        this.delListener = delListener
    }

    /**
     * Positions come from indexOfChild(parentView), which works because each row is a direct child
     * of this layout.
     */
    override fun addView(content: String) {
        val parentView = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val tv = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@FlowDelLayout.textSize)
            setTextColor(this@FlowDelLayout.textColor)
            text = content
            // The position is looked up at click time, so it stays correct after earlier items
            // are removed.
            setOnClickListener { this@FlowDelLayout.onClickListener?.onClick(content, indexOfChild(parentView), this) }
        }
        // The top margin shifts the text down by tvDelIconTop so it can be lined up against the
        // icon.
        val tvLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { setMargins(0, tvDelIconTop, 0, 0) }

        parentView.addView(tv, tvLayoutParams)
        val icon = ImageView(context).apply {
            setImageResource(delIcon)
        }
        val iconParam = LinearLayout.LayoutParams(iconSize, iconSize).apply {
            marginStart = tvDelIconPadding
        }

        icon.setOnClickListener {
            // The index is read before removal; with three rows, tapping the second icon passes 1
            // to removeItem and then to the listener, along with getChildCount() taken after
            // removeItem returns.
            val index = indexOfChild(parentView)
            removeItem(index)
            delListener?.onItemDelClick(index, getChildCount())
        }
        parentView.addView(icon, iconParam)
        val layoutParam = MarginLayoutParams(
            MarginLayoutParams.WRAP_CONTENT,
            MarginLayoutParams.WRAP_CONTENT
        )
        // Calls the ViewGroup addView overload, not this String version, so there is no recursion.
        addView(parentView, layoutParam)
    }


    interface OnItemDelListener {
        fun onItemDelClick(position: Int, count: Int)
    }
}
