package com.zenvevel.log

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.weather.LocalWeatherLive
import com.amap.api.services.weather.LocalWeatherLiveResult
import com.amap.api.services.weather.WeatherSearchQuery
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jess.arms.utils.DataHelper
import com.zenvevel.AppRun
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.log.mvp.ui.activity.LogMainActivity
import com.zenvevel.log.mvp.ui.fragment.LogJournalFragment
import com.zenvevel.log.mvp.ui.widget.ViewWeather
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/**
 * Drives the log screens as the program reaches them: signed in as LoginPresenter leaves it,
 * opened by route or by the intent the calling screen starts, the main queue run with its clock
 * moving (list refreshes and replies arrive later), screens laid out so that lists bind their rows.
 */
object LogRun {
    val app get() = RuntimeEnvironment.getApplication()

    /** What a successful login stores: the account and its permission node. */
    fun signIn() {
        // Account 1 is the id the tests later expect on stored reports.
        DataHelper.setIntergerSF(app, "accountId", 1)
        DataHelper.setIntergerSF(app, "permission_node_id", 2)
    }

    /** Runs the main queue, moving its clock, until [done] holds. */
    fun settle(timeoutMs: Long = 30_000, done: () -> Boolean = { true }) {
        // The deadline uses the wall clock, because the looper's clock is moved by hand and says
        // nothing about real time spent.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Each pass moves the main clock 100 ms, so posts delayed by refreshes and replies
            // come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // Fails the test with an IllegalStateException once the time runs out.
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            // Gives work off the main queue real time to move before the next pass.
            Thread.sleep(20)
        }
    }

    /** Lays out the activity's window on a phone-sized screen, so pagers and lists fill. */
    fun layout(activity: Activity) {
        val decor = activity.window.decorView
        // Exact specs, so the size is fixed at 1080 by 1920 whatever the layout asks for.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
    }

    /** Lays out [list] alone, tall enough for its rows, so its rows are bound. */
    fun layout(list: RecyclerView) {
        // A RecyclerView binds only the rows that fit, so 5000 px is tall enough for every row the
        // tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
    }

    /** The log home opened by its route (with a message's extra when given), its pages laid out. */
    fun openLog(extra: String? = null): LogMainActivity {
        // Routing only records the started intent; it is started by hand on the next line.
        ARouter.getInstance().build("/log/LogMainActivity").apply { if (extra != null) withString("extra", extra) }.navigation(app)
        val main = start(shadowOf(app).nextStartedActivity).get() as LogMainActivity
        val pager = main.findViewById<ViewPager>(R.id.myViewPager)
        settle { pager.adapter != null }
        // Laid out again on every pass, because the pages' views appear only after a layout once
        // the adapter is set.
        settle { layout(main); page(main, pager.currentItem).view != null }
        return main
    }

    /** The journal page [index] of the log home (0 plans, 1 logs with both rights). */
    fun page(main: LogMainActivity, index: Int) =
        (main.findViewById<ViewPager>(R.id.myViewPager).adapter as FragmentPagerAdapter).getItem(index) as LogJournalFragment

    /** The list of a journal page. */
    fun list(page: LogJournalFragment): RefreshRecyclerView = page.view!!.findViewById(R.id.myRecycler)

    /** Taps the edit icon of row [position] of a journal page and starts the form it opens. */
    fun edit(main: LogMainActivity, page: LogJournalFragment, position: Int = 0): Activity {
        val list = list(page)
        // The row must be loaded before it can be laid out and tapped.
        settle { list.getAdappter<Any>()!!.data.size > position }
        layout(list.getRecyclerView())
        list.getRecyclerView().findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.itemModifyImg).performClick()
        var form: Intent? = null
        // past any permission request the home screen made meanwhile
        settle { form = shadowOf(main).nextStartedActivity?.takeIf { it.component != null }; form != null }
        return start(form!!).get()
    }

    /** Starts the activity [intent] names, as the system would. */
    fun start(intent: Intent): ActivityController<out Activity> {
        // The intent must be explicit: one with no component fails here.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Picks [item] in the open single-pick dialog and confirms, as a user does. */
    fun pick(activity: Activity, item: String) {
        val list = AppRun.view<RecyclerView>(activity, com.zenvevel.common.R.id.listView)!!
        layout(list)
        // Throws NoSuchElementException when no row shows [item].
        val position = (0 until list.adapter!!.itemCount).first {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(com.zenvevel.common.R.id.tvName).text == item
        }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppRun.view<View>(activity, com.zenvevel.common.R.id.btnDetermine)!!.performClick()
    }

    /** Taps the section row until the sections have arrived and the picker opens, then picks [name]. */
    fun chooseSection(form: Activity, name: String) {
        // Tapped on every pass, because the row opens no picker until the sections have arrived.
        settle {
            form.findViewById<View>(R.id.projectName).performClick()
            AppRun.view<View>(form, com.zenvevel.common.R.id.btnDetermine) != null
        }
        pick(form, name)
    }

    /**
     * Kept across tests in the same process, so a later test also waits out the guard.
     */
    private var lastSubmit = 0L

    /** Taps a form's submit, past its 2 s (wall clock) guard against double taps. */
    fun submit(form: Activity) {
        // Sleeps until 2.1 s after the last submit, 100 ms past the guard: last submit at 1000 ms,
        // now at 1500 ms, so it sleeps 1600 ms.
        Thread.sleep(maxOf(0, lastSubmit + 2_100 - System.currentTimeMillis()))
        lastSubmit = System.currentTimeMillis()
        form.findViewById<View>(R.id.tvRight).performClick()
    }

    /** The live weather the map SDK's weather search answers (the tests make no outside calls). */
    fun weather(view: ViewWeather, weather: String = "晴", temperature: String = "26", wind: String = "3", humidity: String = "60") {
        val live = LocalWeatherLive().apply {
            setWeather(weather); setTemperature(temperature); setWindPower(wind); setHumidity(humidity); setCity("海口市")
        }
        // The result goes straight to the view's callback, so no search is made.
        view.onWeatherLiveSearched(LocalWeatherLiveResult.createPagedResult(WeatherSearchQuery("海口市", WeatherSearchQuery.WEATHER_TYPE_LIVE), live), 1000)
    }

    /** A part of the project as the part picker lists it (the stand-in's project items) and hands it back. */
    fun part(server: BackendServer, number: String): PartialChildE =
        Gson().fromJson(server.table("ProjectInfoProjectItem").first { it.get("project_item_number").asString == number }, PartialChildE::class.java)

    /** The picker's answer: RESULT_OK with the picked parts under "data". */
    fun parts(vararg picked: PartialChildE): Intent = Intent().putParcelableArrayListExtra("data", arrayListOf(*picked))

    /** A copy of the seeded row 1 of [table] (ids only: the stand-in answers its names), moved to [date] and renumbered [newId]. */
    private fun seededOn(server: BackendServer, table: String, key: String, detailKey: String, dateFields: List<String>, date: String, newId: Int): JsonObject {
        // Needs a seeded row whose key is 1 and that has a "details" array. It is deep-copied so
        // the seeded row stays unchanged.
        val row = server.table(table).first { it.get(key).asInt == 1 }.deepCopy()
        row.addProperty(key, newId)
        // Only fields the row already has are overwritten; none are added.
        dateFields.forEach { f -> if (row.has(f)) row.addProperty(f, date) }
        row.getAsJsonArray("details").map { it.asJsonObject }.forEach { d ->
            d.addProperty(detailKey, newId)
            dateFields.forEach { f -> if (d.has(f)) d.addProperty(f, date) }
        }
        server.table(table).add(row)
        return row
    }

    /**
     * [month] as "yyyy-MM", the form stored in the plan's month fields.
     */
    fun planOn(server: BackendServer, month: String, id: Int) = seededOn(server, "ProgressRateRateMonthPlan", "rate_month_plan_id",
        "rate_month_plan_detail_plan_id_union", listOf("rate_month_plan_month", "rate_month_plan_detail_month"), month, id)

    /**
     * [day] as "yyyy-MM-dd", set on the report and on each detail's day and date.
     */
    fun logOn(server: BackendServer, day: String, id: Int) = seededOn(server, "ProgressRateRateDailyProgress", "rate_daily_progress_id",
        "rate_daily_progress_detail_daily_id_union", listOf("rate_daily_progress_day", "rate_daily_progress_detail_day", "rate_daily_progress_detail_date"), day, id)

    /**
     * Defaults to a day; "yyyy-MM" gives the month.
     */
    fun today(pattern: String = "yyyy-MM-dd"): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date())

    fun json(text: String): JsonObject = JsonParser.parseString(text).asJsonObject
}
