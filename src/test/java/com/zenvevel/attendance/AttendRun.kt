/*
 * Drives the attendance screens in Robolectric tests by acting on the app's own entry points. It
 * signs a seeded account in by writing the app's preferences, and opens activities through
 * Robolectric controllers. It waits by polling conditions while moving the main looper's clock,
 * and reads or taps list rows after forcing a layout. It also adds rows straight into the server's
 * tables, and calls the punch screen's map and photo callbacks directly. The object keeps no
 * state; the application's preferences and the server's tables carry state between calls. login
 * must run before a screen that reads the signed-in user is opened.
 */
package com.zenvevel.attendance

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.amap.api.maps.MapsInitializer
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jess.arms.utils.DataHelper
import com.zenvevel.AppRun
import com.zenvevel.attendance.mvp.ui.activity.HomeActivity
import com.zenvevel.attendance.mvp.ui.activity.PunchAddActivity
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.common.widget.loopview.LoopView
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.common.widget.singlepickview.AdapterSinglePick
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.Calendar
import java.util.Locale

/**
 * Drives the attendance screens as a user does; the main thread's clock moves on while waiting,
 * so the lists' delayed refresh and the screens' timers run.
 */
object AttendRun {

    /**
     * Each round advances the looper 100 ms and then checks done, so a condition met on the last
     * round still passes. The timeout is counted on the wall clock, not the looper's. Each round
     * sleeps at least 20 ms, so a 15 000 ms timeout allows at most 750 rounds. Those 750 rounds
     * move the looper clock by up to 75 s, which lets long timers fire within a short real wait.
     * Failure throws IllegalStateException from check.
     */
    fun until(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // idleFor moves the paused main looper's clock forward and runs every task posted with
            // a delay that falls due inside that window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    fun settle(ms: Long = 600) = AppRun.settle(ms)

    /**
     * Signs the seeded account in as the login screen leaves it (what LoginPresenter stores), with
     * the map consent the launch screen gives and the location permission granted.
     */
    fun login(server: BackendServer, accountId: Int) {
        val app = RuntimeEnvironment.getApplication()
        // first throws NoSuchElementException when no seeded row has this account_id.
        val row = server.table("Account").first { it.get("account_id").asInt == accountId }
        // Gson fills LoginE from the row's JSON properties by field name, so the table's column
        // names must match the entity's fields.
        val user = Gson().fromJson(row, LoginE::class.java)
        DataHelper.setStringSF(app, "account", user.account)
        DataHelper.setIntergerSF(app, "accountId", user.account_id)
        DataHelper.setStringSF(app, "UserId", user.userid)
        DataHelper.setStringSF(app, "userName", user.account_name)
        DataHelper.saveDeviceData(app, "user", user)
        // The map SDK's privacy flags are set to shown and agreed before any screen creates map or
        // search objects, which the SDK checks.
        MapsInitializer.updatePrivacyShow(app, true, true)
        MapsInitializer.updatePrivacyAgree(app, true)
        // Granting through the shadow makes permission checks succeed without a system dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Without an intent, an explicit one for cls is built. setup() takes the activity through
     * create, start, post-create, resume and visible.
     */
    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls)).setup()

    /** The attendance home once its tabs are built. */
    fun home(): HomeActivity {
        val home = open(HomeActivity::class.java).get()
        // The pager gets its adapter only after the home screen has loaded, so the adapter is
        // polled for instead of read at once.
        until { pager(home).adapter != null }
        return home
    }

    fun pager(home: HomeActivity): ViewPager = home.findViewById(R.id.viewPager)

    /** Shows tab [index] of the home screen and returns its page. */
    fun <F : Fragment> tab(home: HomeActivity, index: Int): F {
        val pager = pager(home)
        pager.currentItem = index
        // Settling lets the pager attach and lay out the chosen page before the page is read.
        settle(300)
        // The cast to F is unchecked here; a wrong type only fails where the caller uses the
        // result.
        @Suppress("UNCHECKED_CAST")
        return (pager.adapter as FragmentPagerAdapter).getItem(index) as F
    }

    fun list(fragment: Fragment): RefreshRecyclerView = fragment.requireView().findViewById(R.id.listView)

    /**
     * The !! throws when the list has no adapter yet.
     */
    fun <T> rows(list: RefreshRecyclerView): List<T> = list.getAdappter<T>()!!.data

    /** The text a row of a list shows in [id]. */
    fun rowText(list: RefreshRecyclerView, position: Int, id: Int): String =
        layout(list.getRecyclerView()).findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<android.widget.TextView>(id).text.toString()

    /**
     * position counts data rows only; header rows are added to it to reach the adapter position.
     * For example, with one header, data row 2 is adapter position 3.
     */
    fun tapRow(list: RefreshRecyclerView, position: Int) {
        val rv = layout(list.getRecyclerView())
        rv.findViewHolderForAdapterPosition(position + ((rv.adapter as? BaseAdapter<*>)?.headerLayoutCount ?: 0))!!
            .itemView.performClick()
    }

    /**
     * A RecyclerView binds view holders only during layout, so it is measured and laid out first.
     * At 20 000 px tall, rows within that height get bound. Without this,
     * findViewHolderForAdapterPosition would return null.
     */
    private fun layout(rv: RecyclerView): RecyclerView {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        return rv
    }

    /** "yyyy-MM" of this month, and "yyyy-MM-dd" of a day of it. */
    fun thisMonth(): String = Calendar.getInstance().let { String.format(Locale.CHINA, "%d-%02d", it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1) }

    fun today(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    /**
     * day(5) gives this month's "yyyy-MM" followed by "-05".
     */
    fun day(d: Int) = String.format(Locale.CHINA, "%s-%02d", thisMonth(), d)

    /** A punch of [accountId] as the stand-in keeps one made at [time] of day [date] ("yyyy-MM-dd"). */
    fun storePunch(server: BackendServer, accountId: Int, date: String, time: String) {
        val rows = server.table("WorkerAppAttend")
        rows.add(JsonObject().apply {
            // The new id is one above the highest existing id. maxOf throws NoSuchElementException
            // if the table is empty.
            addProperty("app_attend_id", rows.maxOf { it.get("app_attend_id").asInt } + 1)
            addProperty("account_id", accountId)
            addProperty("app_attend_bak", "")
            addProperty("app_attend_date", date)
            addProperty("app_attend_time", time)
            // The string comparison is right only for zero-padded "HH:mm": "08:26" is below
            // "12:00" and gives AM, while "12:00" itself gives PM.
            addProperty("app_attend_half", if (time < "12:00") "AM" else "PM")
            addProperty("app_attend_proof", "")
        })
    }

    /** A leave of [accountId] over the days [start]..[end], approved. */
    fun storeLeave(server: BackendServer, accountId: Int, start: String, end: String) {
        val rows = server.table("WorkerLeave")
        rows.add(JsonObject().apply {
            // Same id rule as storePunch: highest leave_id plus one, and an empty table throws.
            addProperty("leave_id", rows.maxOf { it.get("leave_id").asInt } + 1)
            addProperty("account_id_union", accountId)
            addProperty("leave_type", 3)
            addProperty("leave_start", start)
            addProperty("leave_end", end)
            // 1 is the exam_status that the detail tests read back after an approval.
            addProperty("exam_status", 1)
        })
    }

    /** The map SDK reports a fix and then the address found for it. */
    fun locate(screen: PunchAddActivity, lat: Double, lng: Double, address: String) {
        // The screen's listener methods are called directly with this fix and address, so no
        // location provider or geocoding request is involved.
        screen.onMyLocationChange(Location("gps").apply { latitude = lat; longitude = lng })
        val query = RegeocodeQuery(LatLonPoint(lat, lng), 20f, GeocodeSearch.AMAP)
        screen.onRegeocodeSearched(RegeocodeResult(query, RegeocodeAddress().apply { formatAddress = address }), 1000)
    }

    /** The watermark camera hands back a photo. */
    fun takePhoto(screen: PunchAddActivity) {
        // The file only has to exist and be non-empty; its three bytes are not an image.
        val photo = java.io.File(screen.cacheDir, "punch.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        screen.findViewById<PhotoPicker>(R.id.photoPicker)
            .onActivityResult(1013, Activity.RESULT_OK, Intent().putExtra("filepath", photo.absolutePath))
    }

    /**
     * Depth-first, parent before children. It returns the first view that matches, or null when
     * none in the tree does.
     */
    fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Picks [name] in the single-choice dialog the screen shows. */
    fun pick(activity: Activity, name: String) {
        var list: RecyclerView? = null
        // The dialog appears after the click has been handled, so the search is polled. The list
        // is recognised by its AdapterSinglePick adapter, not by an id.
        until { list = find(activity.window.decorView) { it is RecyclerView && it.adapter is AdapterSinglePick } as RecyclerView?; list != null }
        // The first entry with this exact name is chosen.
        val position = (list!!.adapter as AdapterSinglePick).data.indexOfFirst { it.name == name }
        check(position >= 0) { "$name is not offered" }
        // The list is laid out first so that the row's view holder exists before it is clicked.
        layout(list!!).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Only a shown button with this id counts, so a hidden view with the same id elsewhere in
        // the tree is passed over.
        find(activity.window.decorView) { it.id == com.zenvevel.common.R.id.btnDetermine && it.isShown }!!.performClick()
    }

    /** Confirms the date picker the screen shows, its year wheel moved by [years] first. */
    fun pickDate(years: Int = 0) {
        // The most recent dialog must be a DatePickerDialog, or the cast throws
        // ClassCastException.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        val year = dialog.findViewById<LoopView>(com.zenvevel.common.R.id.loopYear)
        // The wheel index moves by years; -1 selects the year before the one the picker opened on.
        year.currentItem = year.currentItem + years
        dialog.findViewById<View>(com.zenvevel.common.R.id.btnDetermine).performClick()
    }
}
