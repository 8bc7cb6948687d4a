/*
 * Small screen helpers: setting margins, a tablet check, and the screen size in pixels.
 */
package com.zenvevel.common.util

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup

object DeviceUtil {

    fun setMargins(view: View, start: Int, top: Int, end: Int, bottom: Int) {
        // Views whose layout params carry no margins are left as they are.
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        lp.marginStart = start
        lp.topMargin = top
        lp.marginEnd = end
        lp.bottomMargin = bottom
        // Assigning layoutParams again makes the view lay out with the new margins.
        view.layoutParams = lp
    }

    /**
     * The infix and binds more tightly than >=, so the size bits are masked first; large and
     * xlarge screens count as pads.
     */
    fun isPad(context: Context): Boolean =
        context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
