package com.zenvevel.attendance.widgets

import android.content.Context
import android.widget.LinearLayout
import com.zenvevel.attendance.R

/**
 * The map mark of the attendance point: a flag labelled "考勤点" on a pole whose foot (about a
 * quarter across, three quarters down) stands on the point.
 */
class PunchMarker(context: Context) : LinearLayout(context) {

    /**
     * The layout is fixed; the marker holds no state.
     */
    init {
        inflate(context, R.layout.attend_marker_punch, this)
    }
}
