package com.zenvevel.bim

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.AppRun
import com.zenvevel.bim.mvp.ui.activity.HomeActivity
import com.zenvevel.bim.mvp.ui.adapter.AdapterUnit
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Reaches the BIM screens as a user does: log in, tap the main screen's BIM button, and work the
 * lists on the screens that open.
 */
object BimRun {

    /** Logs in and taps BIM on the main screen; returns the map screen once its units arrived. */
    @Suppress("UNCHECKED_CAST")
    fun home(account: String = "13800000001", password: String = "123456", units: Int = 3): ActivityController<HomeActivity> {
        // Returns the main screen the login leads to.
        val main = AppRun.next(AppRun.login(account, password)).get()
        main.findViewById<View>(com.zenvevel.g360.R.id.btnBim).performClick()
        val home = AppRun.next(main) as ActivityController<HomeActivity>
        // Waits for exactly `units` rows; pass a different count when the account or the stored
        // units differ.
        AppRun.until { unitAdapter(home.get()).data.size == units }
        return home
    }

    fun unitAdapter(home: HomeActivity) = home.findViewById<RecyclerView>(R.id.listViewPrj).adapter as AdapterUnit

    /** Runs the main thread's clock forward, for what is posted with a delay (a list's refresh starting and closing). */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    /** Lays the list out and taps the row at [position]. */
    fun tapRow(list: RecyclerView, position: Int) {
        // A 1080x1920 layout makes the list create view holders. Without it the lookup below is
        // null and `!!` throws. position must fall within the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The first RecyclerView at or under [view]. */
    fun recyclerIn(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        // Depth-first; the first RecyclerView in child order wins.
        if (view is ViewGroup) for (i in 0 until view.childCount) recyclerIn(view.getChildAt(i))?.let { return it }
        return null
    }
}
