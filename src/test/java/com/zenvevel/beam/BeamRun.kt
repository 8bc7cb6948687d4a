package com.zenvevel.beam

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenvevel.AppRun
import com.zenvevel.beam.mvp.ui.activity.BeamMainActivity
import com.zenvevel.common.R
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.loopview.LoopView
import com.zenvevel.common.widget.tabLayout.SlidingTabLayout
import com.zenvevel.common.widget.singlepickview.AdapterSinglePick
import com.zenvevel.g360.mvp.ui.activity.MainActivity
import com.zenvevel.g360.mvp.ui.activity.adapter.AdapterMain
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Drives the beam screens as a user does: waits while the backend answers and the screens' timed
 * work (pull-to-refresh starts, animations) runs, opens the beam yard from the main screen's tile,
 * and answers the pickers the screens open.
 */
object BeamRun {

    /** Runs the main looper, its clock moving on, until [done] holds. */
    fun until(timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    /** As [until], laying the activity's window out each round (pages of a pager appear on layout). */
    fun until(activity: Activity, timeoutMs: Long = 30_000, done: () -> Boolean) =
        until(timeoutMs) { layout(activity.window.decorView); done() }

    /** Hands the result [child] finished with back to [from], which started it for a result. */
    fun resultTo(from: Activity, child: Activity) {
        check(child.isFinishing) { "still open" }
        shadowOf(from).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /** Lets pending work, replies and the lists' refresh animations settle. */
    fun settle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    fun layout(view: View, width: Int = 1080, height: Int = 1920) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
    }

    /** Taps the row at [position] of a list, as a finger does. */
    fun tapRow(list: RecyclerView, position: Int) {
        layout(list)
        list.scrollToPosition(position)
        layout(list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

    /** Logs in, taps the main screen's beam yard tile and returns the beam screen it opens. */
    fun openBeam(account: String = "13800000001", password: String = "123456"): BeamMainActivity {
        val main = AppRun.next(AppRun.login(account, password)).get() as MainActivity
        val tiles = main.findViewById<RecyclerView>(com.zenvevel.g360.R.id.listView)
        val position = (tiles.adapter as AdapterMain).data.indexOfFirst { it.first == com.zenvevel.g360.R.string.beam_field }
        tapRow(tiles, position)
        val beam = next(main) as BeamMainActivity
        layout(beam.window.decorView)
        return beam
    }

    /** The activity [from] starts next, started. */
    fun next(from: Activity): Activity {
        // past any permission request the screen made meanwhile
        until {
            val started = shadowOf(from).peekNextStartedActivity()
            if (started != null && started.component == null) shadowOf(from).nextStartedActivity
            started?.component != null
        }
        return AppRun.next(from).get()
    }

    /** Opens the production journal tab, as tapping it does, once its pages are there. */
    fun journal(beam: BeamMainActivity): View {
        val pager = beam.findViewById<ViewPager>(com.zenvevel.beam.R.id.myViewPager)
        until(beam) { (pager.adapter?.count ?: 0) > 1 }
        beam.findViewById<SlidingTabLayout>(com.zenvevel.beam.R.id.mTabLayout).setCurrentTab(1, false)
        until(beam) {
            val group = beam.productionJournalFragment.view?.findViewById<ViewGroup>(com.zenvevel.beam.R.id.myRadioGroup)
            group != null && (0 until group.childCount).any { group.getChildAt(it).visibility == View.VISIBLE }
        }
        return beam.productionJournalFragment.requireView()
    }

    /** The rows a journal page (or the monitor) lists. */
    @Suppress("UNCHECKED_CAST")
    fun <T> listed(fragment: Fragment): List<T> =
        fragment.view?.findViewById<RefreshRecyclerView>(com.zenvevel.beam.R.id.myRecycler)?.adappter?.data as List<T>? ?: emptyList()

    /** Picks [name] in the open single-pick dialog and confirms. */
    fun pick(activity: Activity, name: String) {
        val list = AppRun.view<RecyclerView>(activity, R.id.listView)!!
        val position = (list.adapter as AdapterSinglePick).data.indexOfFirst { it.name == name }
        check(position >= 0) { "$name is not offered: " + (list.adapter as AdapterSinglePick).data.map { it.name } }
        tapRow(list, position)
        AppRun.view<View>(activity, R.id.btnDetermine)!!.performClick()
    }

    /** The names the open single-pick dialog offers. */
    fun offered(activity: Activity): List<String> =
        (AppRun.view<RecyclerView>(activity, R.id.listView)!!.adapter as AdapterSinglePick).data.map { it.name }

    /** The names the open single-pick dialog offers, null while none is open. */
    fun offeredOrNull(activity: Activity): List<String>? =
        (AppRun.view<RecyclerView>(activity, R.id.listView)?.adapter as? AdapterSinglePick)?.data?.map { it.name }

    /** Turns the open wheel picker to [value] and confirms. */
    fun wheel(activity: Activity, value: String) {
        val loop = AppRun.view<LoopView>(activity, R.id.loopView)!!
        repeat(100) { if (loop.getCurrentItemValue() != value) loop.currentItem = loop.currentItem + 1 }
        check(loop.getCurrentItemValue() == value) { "$value is not offered" }
        AppRun.view<View>(activity, R.id.btn_determine)!!.performClick()
    }

    fun json(text: String): JsonObject = JsonParser.parseString(text).asJsonObject
}
