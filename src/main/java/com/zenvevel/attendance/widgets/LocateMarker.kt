package com.zenvevel.attendance.widgets

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvevel.attendance.R

/**
 * The map mark of a position: a dot, yellow when [warn] (out of the attendance range) and in the
 * theme colour otherwise, with the label "打卡位置" above it when [showLabel] (a recorded punch;
 * the live position of the punch screen has none).
 */
class LocateMarker @JvmOverloads constructor(
    context: Context,
    warn: Boolean,
    showLabel: Boolean = true
) : LinearLayout(context) {

    /**
     * inflate attaches the layout to this view, so the lookups below find its children.
     */
    init {
        inflate(context, R.layout.attend_marker_locate, this)
        findViewById<View>(R.id.viewDot).setBackgroundResource(
            if (warn) R.drawable.attend_shape_dot_warn else R.drawable.attend_shape_dot
        )
        // GONE leaves the dot alone, with no empty space above it.
        findViewById<TextView>(R.id.tvLabel).visibility = if (showLabel) View.VISIBLE else View.GONE
    }
}
