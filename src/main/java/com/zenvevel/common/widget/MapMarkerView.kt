/*
 * Builds one map marker from map_marker_layout: a label with the given name, a background that
 * depends on whether the marker is selected, and an icon chosen by a type code. Only the
 * four-argument constructor inflates and fills the layout. The other constructors leave the
 * LinearLayout empty.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvevel.common.R

/**
 * @function: 地图标点的view
 **/

class MapMarkerView : LinearLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        type: Int,
        name: String,
        check: Boolean
    ) : this(context) {
        // This runs after this(context), so the inflated layout is attached as children of the
        // finished view.
        initView(context, type, name, check)
    }

    private fun initView(context: Context?, type: Int, name: String, check: Boolean) {
        inflate(context, R.layout.map_marker_layout, this)
        findViewById<TextView>(R.id.tvContent).text = name
        // Selected markers get white text and the selected background. The others get the plain
        // background and color_tv_main text.
        if (check) {
            findViewById<TextView>(R.id.tvContent).setTextColor(Color.WHITE)
            findViewById<LinearLayout>(R.id.markerView)
                .setBackgroundResource(R.mipmap.pop_bim_map_sel)
        } else {
            findViewById<LinearLayout>(R.id.markerView)
                .setBackgroundResource(R.mipmap.pop_bim_map)
            // With a null context, the text keeps the color set by the layout.
            context?.let {
                findViewById<TextView>(R.id.tvContent)
                    .setTextColor(context.resources.getColor(R.color.color_tv_main))
            }
        }
        // Types 2, 3 and 4 pick the bridge, tunnel and hub icons. Any other value, such as 0 or 5,
        // also shows the tunnel icon.
        when (type) {
            //大桥
            2 -> {
                findViewById<ImageView>(R.id.marker_icon)
                    .setImageResource(R.mipmap.icon_homepage_bridge)
            }
            //隧道
            3 -> {
                findViewById<ImageView>(R.id.marker_icon)
                    .setImageResource(R.mipmap.icon_homepage_tunnel)
            }
            //枢纽
            4 -> {
                findViewById<ImageView>(R.id.marker_icon)
                    .setImageResource(R.mipmap.icon_homepage_yard)
            }
            else -> {
                findViewById<ImageView>(R.id.marker_icon)
                    .setImageResource(R.mipmap.icon_homepage_tunnel)
            }
        }
    }
}
