package com.zenvevel.pdf

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.AppRun
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.g360.mvp.ui.activity.adapter.AdapterMain
import com.zenvevel.pdf.mvp.ui.activity.HomeActivity
import com.zenvevel.person.PersonRun

/**
 * Drives the drawings screens: opens them from the main screen's tile and reads the two lists.
 */
object PdfRun {

    /** Logs in, taps the main screen's drawings tile and waits for the first category's lists. */
    fun openDrawings(): HomeActivity {
        val main = AppRun.next(AppRun.login("13800000001", "123456")).get()
        val tiles = main.findViewById<RecyclerView>(com.zenvevel.g360.R.id.listView)
        // A RecyclerView under Robolectric creates no row views until it is measured and laid out.
        // The fixed 1080x1920 size gives holders only to tiles that fit, so the drawings tile must
        // lie within that height.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        tiles.layout(0, 0, 1080, 1920)
        // indexOfFirst gives -1 when no tile carries the drawings string, and the next line then
        // fails on a null holder.
        val position = (tiles.adapter as AdapterMain).data.indexOfFirst { it.first == com.zenvevel.g360.R.string.pdf }
        tiles.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val home = PersonRun.next<HomeActivity>(main)
        // Callers read the lists right away, so this waits until the first category's entries have
        // loaded.
        PersonRun.until { left(home).isNotEmpty() }
        return home
    }

    fun list(screen: View, id: Int): RecyclerView = screen.findViewById<RefreshRecyclerView>(id).getRecyclerView()

    /** The names in the left (second level) and right (files) lists under [root]: a screen or the search layer. */
    fun left(root: View) = PersonRun.texts(list(root, R.id.listLeft), R.id.tvLeftContent)

    fun right(root: View) = PersonRun.texts(list(root, R.id.listRight), R.id.tvRightContent)

    fun left(screen: Activity) = left(screen.window.decorView)

    fun right(screen: Activity) = right(screen.window.decorView)

    /** The search layer: the last view put on the screen's decor view. */
    fun layer(screen: Activity): View = (screen.window.decorView as ViewGroup).let { it.getChildAt(it.childCount - 1) }

    /** Picks [name] in the single-pick dialog shown over [screen]. */
    fun pick(screen: Activity, name: String) {
        // The dialog's list appears only after the click is handled, so wait for it before
        // reading.
        AppRun.until { AppRun.view<RecyclerView>(screen, com.zenvevel.common.R.id.listView) != null }
        val list = AppRun.view<RecyclerView>(screen, com.zenvevel.common.R.id.listView)!!
        val names = PersonRun.texts(list, com.zenvevel.common.R.id.tvName)
        // A name that is not offered gives index -1, and rows()[-1] throws.
        PersonRun.tap(list, names.indexOf(name))
        // The choice takes effect only once the confirm button is pressed.
        AppRun.view<View>(screen, com.zenvevel.common.R.id.btnDetermine)!!.performClick()
    }
}
