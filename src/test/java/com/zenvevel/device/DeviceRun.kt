package com.zenvevel.device

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jess.arms.utils.DataHelper
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zenvevel.AppRun
import com.zenvevel.common.R
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.singlepickview.AdapterSinglePick
import com.zenvevel.device.mvp.ui.activity.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Drives the device and material screens as a user does. The main thread's clock moves on while
 * waiting, so the lists' delayed refresh and the screens' closing timers run.
 */
object DeviceRun {

    /** Runs the main looper (moving its clock on) until [done] holds, failing after [timeoutMs]. */
    fun until(timeoutMs: Long = 30_000, done: () -> Boolean) {
        // The deadline runs on the wall clock, not the looper clock. Each pass moves the looper on
        // by 100 ms, so screen timers pass much faster than the timeout.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // This is checked after done(), so a condition met on the last pass still counts.
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            // The short real sleep gives work off the main thread time to post its results.
            Thread.sleep(20)
        }
    }

    /** What the login screen stores for the seeded account 张建国 (account 1, permission node 2). */
    fun login() {
        val app: Application = RuntimeEnvironment.getApplication()
        // The keys and types (integer or string) must match what the screens read back.
        DataHelper.setIntergerSF(app, "accountId", 1)
        DataHelper.setStringSF(app, "userName", "张建国")
        DataHelper.setIntergerSF(app, "permission_node_id", 2)
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls)).setup()

    /** The device home screen once its tabs are built. */
    fun home(): HomeActivity {
        val home = open(HomeActivity::class.java).get()
        // The tabs are built after setup, and the pager has no adapter until then.
        until { pager(home).adapter != null }
        return home
    }

    fun pager(activity: Activity): ViewPager = activity.findViewById(com.zenvevel.device.R.id.viewPager)

    /** Shows tab [index] of a home screen and returns its page. */
    fun <F : Fragment> tab(activity: Activity, index: Int): F {
        val pager = pager(activity)
        // The page is selected first, so the fragment is shown before a caller reaches for its
        // view.
        pager.currentItem = index
        @Suppress("UNCHECKED_CAST")
        return (pager.adapter as FragmentPagerAdapter).getItem(index) as F
    }

    fun list(fragment: Fragment): RefreshRecyclerView = fragment.requireView().findViewById(com.zenvevel.device.R.id.listView)

    /** Waits until the tab's first load and its lazy load have ended, so that a filter set next starts its own. */
    fun idle(fragment: Fragment) {
        AppRun.settle()
        // None means the list is neither refreshing nor loading more.
        until { list(fragment).state == RefreshState.None }
    }

    /** The rows a list shows. */
    fun <T> rows(list: RefreshRecyclerView): List<T> = list.getAdappter<T>()!!.data

    /** The row view at [position] of a list, laid out as on a tall screen. */
    fun row(list: RecyclerView, position: Int): View {
        // A 20000 px tall list lays out every row of the seeded lists, so
        // findViewHolderForAdapterPosition finds them. A row that was not laid out fails on !!.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the view [id] in row [position] of a list. */
    fun tap(list: RecyclerView, position: Int, id: Int) {
        row(list, position).findViewById<View>(id).performClick()
    }

    /** Picks [name] in the single-choice dialog the screen shows, once it is there. */
    fun pick(activity: Activity, name: String) {
        var list: RecyclerView? = null
        // The dialog is found by its adapter type and may appear only after the screen's own load.
        until { list = find(activity.window.decorView) { it is RecyclerView && it.adapter is AdapterSinglePick } as RecyclerView?; list != null }
        val adapter = list!!.adapter as AdapterSinglePick
        val position = adapter.data.indexOfFirst { it.name == name }
        // On failure, the message lists the names that were offered.
        check(position >= 0) { "$name is not offered: ${adapter.data.map { it.name }}" }
        row(list!!, position).performClick()
        // Other dialogs, such as the date picker, use the same button id, so only the one shown is
        // tapped.
        find(activity.window.decorView) { it.id == R.id.btnDetermine && it.isShown }!!.performClick()
    }

    /**
     * Taps [view] until the single-choice dialog it opens is there (a screen whose choices are
     * still loading only asks for them), and answers the choices it offers.
     */
    fun offered(activity: Activity, view: View): List<String> {
        var list: RecyclerView? = null
        var tapped = 0L
        until {
            list = find(activity.window.decorView) { it is RecyclerView && it.adapter is AdapterSinglePick } as RecyclerView?
            if (list == null && System.currentTimeMillis() - tapped > 500) {
                view.performClick()
                tapped = System.currentTimeMillis()
            }
            list != null
        }
        return (list!!.adapter as AdapterSinglePick).data.map { it.name }
    }

    /** Opens the single-choice dialog of [view] as [offered] does and picks [name]. */
    fun pickFrom(activity: Activity, view: View, name: String) {
        offered(activity, view)
        pick(activity, name)
    }

    /** Confirms the date picker the screen shows (the date it offers first: today). */
    fun pickDate() {
        var dialog: DatePickerDialog? = null
        // The latest dialog can be an earlier one already dismissed, so the wait is for one that
        // is showing.
        until { dialog = ShadowDialog.getLatestDialog() as? DatePickerDialog; dialog?.isShowing == true }
        dialog!!.findViewById<View>(R.id.btnDetermine).performClick()
    }

    /** Hands [data] back to [activity] as the screen started for [requestCode] would. */
    fun result(activity: Activity, requestCode: Int, data: Intent) {
        shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_OK, data)
    }

    /** A photo taken with the app's camera, handed back to [activity] as the camera screen does. */
    fun takePhoto(activity: Activity, name: String) {
        // These three bytes are what an upload check later reads back from the server.
        val photo = File(activity.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // This is the request code and extra that PhotoPicker handles, as PhotoPickerTest shows.
        result(activity, 1013, Intent().putExtra("filepath", photo.path))
    }

    /** The persons the person picker (several-choice mode) hands back, by organisation. */
    fun persons(vararg persons: PersonE) = Intent().putExtra("data", HashMap(persons.groupBy { it.organ_id }.mapValues { ArrayList(it.value) }))

    /**
     * The phone number is built from the id: id 1 gives 13800000001. organId fills two fields.
     */
    fun person(id: Int, name: String, organId: Int) = PersonE(
        "1380000000$id", 0, id, null, null, name, null, null, 0, 1, null,
        null, null, "路桥集团", null, organId, organId, null, 2, 70, 1, null)

    /** The next screen [from] started (by Intent or by route), set up. */
    fun next(from: Activity): ActivityController<out Activity> {
        var next: Intent? = null
        // A screen opened by route is started from the application, so both queues are polled.
        until { next = shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        // An Intent without a component fails here.
        val cls = Class.forName(next!!.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, next).setup()
    }

    fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        // The search is depth-first, and the first match in child order wins.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
