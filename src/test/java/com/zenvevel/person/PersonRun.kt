package com.zenvevel.person

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.jess.arms.utils.DataHelper
import com.zenvevel.AppRun
import com.zenvevel.common.view.mvp.ui.activity.FkActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Drives the person screens: waits with the clock running (the lists refresh after a delay, the
 * pickers close after a tip), starts screens by route from a signed-in screen as the other
 * modules do, and reads and taps list rows.
 */
object PersonRun {

    /** Runs the main looper, its clock moving on, until [done] holds. */
    fun until(timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // idleFor moves the looper's clock forward 100 ms so delayed posts run, such as list
            // refreshes and picker tips. A plain idle would leave them queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // The timeout is measured in wall time, not on the looper's clock.
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            // The pause gives background threads, such as network replies, time to post their
            // results.
            Thread.sleep(20)
        }
    }

    /** A screen of the app with the account signed in as login leaves it (account id, node). */
    fun signedIn(accountId: Int = 1, node: Int = 2): Activity {
        val host = Robolectric.buildActivity(FkActivity::class.java).setup().get()
        // These stored values are what the screens read as the signed-in account and its node.
        DataHelper.setIntergerSF(host, "accountId", accountId)
        DataHelper.setIntergerSF(host, "permission_node_id", node)
        return host
    }

    /** Starts what [from] starts next (after a tap or a route). */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(from: Activity): T {
        var next: Intent? = null
        // A start may only come after a network reply, so poll until one is queued.
        until { next = shadowOf(from).nextStartedActivity; next != null }
        // The activity is built from the intent's component, so the intent must name its class
        // explicitly.
        val cls = Class.forName(next!!.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, next).setup().get() as T
    }

    /** Opens a route from [host] for a result, as the calling modules do. */
    fun <T : Activity> route(host: Activity, postcard: Postcard?, requestCode: Int): T {
        postcard!!.navigation(host, requestCode)
        return next(host)
    }

    /** Hands [child]'s result to [parent], which started it for a result. */
    fun deliver(parent: Activity, child: Activity) {
        // The child's intent stands for the request it was started with. Its result code and data
        // reach the parent's result callback.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    private fun laidOut(list: RecyclerView): RecyclerView {
        // The 4000 px height gives every row of these short lists a holder. A row beyond it would
        // have none, and rows() would throw on the !!.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    /** The row views of a list, laid out. */
    fun rows(list: RecyclerView): List<View> = laidOut(list).let { l ->
        (0 until (l.adapter?.itemCount ?: 0)).map { l.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** The text of view [id] in each row. */
    fun texts(list: RecyclerView, id: Int): List<String> = rows(list).map { it.findViewById<TextView>(id).text.toString() }

    /** Taps view [id] of row [position] (the row itself when id is 0). */
    fun tap(list: RecyclerView, position: Int, id: Int = 0) {
        val row = rows(list)[position]
        (if (id == 0) row else row.findViewById(id)).performClick()
    }

    fun <T : View> view(activity: Activity, id: Int): T = AppRun.view(activity, id)!!
}
