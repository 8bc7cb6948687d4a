package com.zenvevel.quality

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.amap.api.location.AMapLocationClient
import com.jess.arms.utils.DataHelper
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zenvevel.AppRun
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.singlepickview.AdapterSinglePick
import com.zenvevel.quality.mvp.ui.activity.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Drives the quality screens as a user does. Time on the main thread moves on while waiting, so
 * the lists' delayed refresh and the screens' closing timers run.
 */
object QualityRun {

    /** Runs the main looper (moving its clock on) until [done] holds, failing after [timeoutMs]. */
    fun until(timeoutMs: Long = 30_000, done: () -> Boolean) {
        // The timeout runs on wall-clock time, while each round moves the looper's clock on by 100
        // ms. Delayed main-thread work therefore runs far sooner than it would in real time.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // The check comes after done(), so a condition met in the last round still passes.
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            // Gives background threads, such as requests to the backend, time to run between
            // rounds.
            Thread.sleep(20)
        }
    }

    /** Moves the main thread's clock on by [ms] while the background work goes on. */
    fun settle(ms: Long = 500) = AppRun.settle(ms)

    /**
     * Signs [accountId] in the way the program's start does: the location consent the launch screen
     * gives, then what the login screen stores, which is what the screens read.
     */
    fun login(accountId: Int, name: String, permissionNode: Int) {
        val app: Application = RuntimeEnvironment.getApplication()
        // The location client needs both the show and the agree consent before it is created.
        AMapLocationClient.updatePrivacyShow(app, true, true)
        AMapLocationClient.updatePrivacyAgree(app, true)
        // These keys are what the screens read, so they must be stored before a screen is opened.
        DataHelper.setIntergerSF(app, "accountId", accountId)
        DataHelper.setStringSF(app, "userName", name)
        DataHelper.setIntergerSF(app, "permission_node_id", permissionNode)
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls)).setup()

    /** The quality home screen once its tabs are built. */
    fun home(): HomeActivity {
        val home = open(HomeActivity::class.java).get()
        // The tabs are built after setup, so the pager's adapter can still be null right away.
        until { pager(home).adapter != null }
        return home
    }

    fun pager(home: HomeActivity): ViewPager = home.findViewById(com.zenvevel.quality.R.id.viewPager)

    /** Shows tab [index] of the home screen and returns its page. */
    fun <F : Fragment> tab(home: HomeActivity, index: Int): F {
        val pager = pager(home)
        // Selecting the tab first is what makes the pager show its page.
        pager.currentItem = index
        @Suppress("UNCHECKED_CAST")
        return (pager.adapter as FragmentPagerAdapter).getItem(index) as F
    }

    /** The rows a list shows. */
    fun <T> rows(list: RefreshRecyclerView): List<T> = list.getAdappter<T>()!!.data

    fun list(fragment: Fragment): RefreshRecyclerView = fragment.requireView().findViewById(com.zenvevel.quality.R.id.listView)

    /** Waits until the tab's refreshes have ended: its first load and its lazy load both run before a filter is set. */
    fun idle(fragment: Fragment) {
        settle()
        // RefreshState.None means neither a refresh nor a load-more is running.
        until { list(fragment).state == RefreshState.None }
    }

    /** Taps row [position] of a list. */
    fun tapRow(list: RecyclerView, position: Int) {
        // A RecyclerView binds no holders until it is measured and laid out. The 20000 px height
        // lets many rows bind at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // Adapters with header rows shift positions by the header count; other adapters shift by
        // 0.
        list.findViewHolderForAdapterPosition(position + ((list.adapter as? BaseAdapter<*>)?.headerLayoutCount ?: 0))!!.itemView.performClick()
    }

    /** Picks [name] in the single-choice dialog the screen shows, once it is there. */
    fun pick(activity: Activity, name: String) {
        var list: RecyclerView? = null
        // The dialog's list is searched until found, since the dialog appears after the tap that
        // asked for it.
        until { list = find(activity.window.decorView) { it is RecyclerView && it.adapter is AdapterSinglePick } as RecyclerView?; list != null }
        val adapter = list!!.adapter as AdapterSinglePick
        val position = adapter.data.indexOfFirst { it.name == name }
        check(position >= 0) { "$name is not offered: ${adapter.data.map { it.name }}" }
        tapRow(list!!, position)
        // isShown skips any btnDetermine that is present but hidden, such as one on the screen
        // itself.
        val determine = find(activity.window.decorView) { it.id == R.id.btnDetermine && it.isShown }!!
        determine.performClick()
    }

    /** The names the single-choice dialog offers, once it is there. */
    fun offered(activity: Activity): List<String> {
        var list: RecyclerView? = null
        until { list = find(activity.window.decorView) { it is RecyclerView && it.adapter is AdapterSinglePick } as RecyclerView?; list != null }
        return (list!!.adapter as AdapterSinglePick).data.map { it.name }
    }

    /** Confirms the date picker the screen shows (the date it offers first: now). */
    fun pickDate() {
        var dialog: DatePickerDialog? = null
        // The latest dialog must be a DatePickerDialog that is showing, not just any dialog.
        until { dialog = ShadowDialog.getLatestDialog() as? DatePickerDialog; dialog?.isShowing == true }
        dialog!!.findViewById<View>(R.id.btnDetermine).performClick()
    }

    /**
     * Hands [data] back to [activity] as the picker it started for [requestCode] would, and returns
     * the Intent that started the picker.
     */
    fun result(activity: Activity, requestCode: Int, data: Intent): Intent {
        var started: ShadowActivity.IntentForResult? = null
        until { started = shadowOf(activity).nextStartedActivityForResult; started != null }
        // Fails if the screen started its picker for a different request code than the one
        // expected.
        check(started!!.requestCode == requestCode) { "started for ${started!!.requestCode}, not $requestCode" }
        shadowOf(activity).receiveResult(started!!.intent, Activity.RESULT_OK, data)
        return started!!.intent
    }

    /** Hands [data] back to the screen that last started another for a result, as that one would. */
    fun fragmentResult(activity: FragmentActivity, data: Intent) {
        // This does not wait: the screen must already have started the picker, or started is null.
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
    }

    /** The person the person picker hands back. */
    fun person(id: Int, name: String, organId: Int, job: String? = null) = PersonE(
            "1380000000$id", 0, id, null, job, name, null, null, 0, 1, null,
            null, null, "路桥集团", null, organId, organId, null, 2, 70, 1, null)

    /** The next screen [from] started (by Intent or by route), set up. */
    fun next(from: Activity): ActivityController<out Activity> {
        var next: Intent? = null
        // Some screens are started through the application rather than the activity, so both are
        // checked.
        until { next = shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        val cls = Class.forName(next!!.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, next).setup()
    }

    fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        // Depth-first, in child order: the first match wins.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
