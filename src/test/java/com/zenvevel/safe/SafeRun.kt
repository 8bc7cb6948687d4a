package com.zenvevel.safe

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.R
import com.zenvevel.common.widget.singlepickview.AdapterSinglePick
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Drives the safety screens under Robolectric: signs in as LoginPresenter leaves it, starts a
 * screen as its caller does, lets time pass while the app's work lands, and works the lists and
 * pickers as a user does.
 */
object SafeRun {

    /** What LoginPresenter stores for a signed-in account (the seeded 张建国 on node 2 by default). */
    fun signIn(context: Context, accountId: Int = 1, node: Int = 2, name: String = "张建国") {
        // The keys and values LoginPresenter stores; screens read the signed-in account from them.
        DataHelper.setIntergerSF(context, "accountId", accountId)
        DataHelper.setIntergerSF(context, "permission_node_id", node)
        DataHelper.setStringSF(context, "userName", name)
    }

    /** Lets the main looper's clock run (the lists refresh after a delay) until [done] holds. */
    fun until(timeoutMs: Long = 30_000, done: () -> Boolean) {
        // The timeout is wall-clock time; the looper's clock runs separately, 100 ms per pass.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // Checked after done, so a condition met on the last pass still counts.
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            // Gives work on real background threads time to finish between passes.
            Thread.sleep(20)
        }
    }

    /**
     * setup runs the activity through create, start and resume, so it is visible when returned.
     */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
            Robolectric.buildActivity(cls, intent ?: Intent()).setup().get()

    /** The activity the given one started last, started the same way. */
    fun next(from: Activity): Activity {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call yields a different one
        // and intents left queued are returned first.
        until { intent = shadowOf(from).nextStartedActivity; intent != null }
        // Only an intent naming its component explicitly can be rebuilt here; otherwise this
        // throws.
        val cls = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Lays a list out on a phone-sized screen, so its rows exist. */
    fun layout(list: RecyclerView) {
        // AT_MOST lets the list take the height of its rows, up to 20000, on a 1080-wide screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
    }

    /** The rows of a list (its adapter's items, headers left out), laid out. */
    fun rows(list: RecyclerView): List<View> {
        layout(list)
        // Positions without a bound view holder are dropped, so an index here matches the adapter
        // position only when no earlier row is missing.
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    fun text(row: View, id: Int): String = row.findViewById<TextView>(id).text.toString()

    /** Picks [name] in the open single-pick dialog and confirms, as the user does. */
    fun pick(activity: Activity, name: String) {
        var list: RecyclerView? = null
        // The dialog may show after a post, so it is polled for.
        until { list = find(activity.window.decorView) { it is RecyclerView && it.adapter is AdapterSinglePick } as RecyclerView?; list != null }
        val adapter = list!!.adapter as AdapterSinglePick
        // The first entry with that name is taken; when none matches, the check lists every name
        // offered.
        val position = adapter.data.indexOfFirst { it.name == name }
        check(position >= 0) { "$name not offered: ${adapter.data.map { it.name }}" }
        rows(list!!)[position].performClick()
        // Confirms with the first btnDetermine found in the window.
        find(activity.window.decorView) { it.id == R.id.btnDetermine }!!.performClick()
    }

    /** The names the open single-pick dialog offers. */
    fun offered(activity: Activity): List<String> {
        var list: RecyclerView? = null
        until { list = find(activity.window.decorView) { it is RecyclerView && it.adapter is AdapterSinglePick } as RecyclerView?; list != null }
        return (list!!.adapter as AdapterSinglePick).data.map { it.name }
    }

    fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        // Depth-first, in child order: a match inside an earlier child wins over later siblings.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Hands [data] back to [activity] for [requestCode], as the screen it started would. */
    fun result(activity: Activity, requestCode: Int, data: Intent) {
        // Always RESULT_OK; a cancelled pick cannot be handed back through this.
        shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_OK, data)
    }

    /** The date range screen's answer: a Pair of start and end under "data". */
    fun dateRange(start: String, end: String): Intent = Intent().putExtra("data", Pair(start, end))
}
