package com.zenvevel.pdf

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zenvevel.AppRun
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.g360.mvp.ui.activity.adapter.AdapterMain
import com.zenvevel.pdf.mvp.ui.activity.HomeActivity
import com.zenvevel.person.PersonRun

/**
 * Drives the drawings screens: opens them from the main screen's tile, reads the two lists, and
 * serves the seeded documents' files (the seed names them "files/<name>").
 */
object PdfRun {

    /** A PDF of [pages] empty A4 pages. */
    fun pdf(pages: Int): ByteArray {
        val objects = mutableListOf("<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${(0 until pages).joinToString(" ") { "${3 + it} 0 R" }}] /Count $pages >>")
        repeat(pages) { objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>" }
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    /** Stores each seeded document's file on the stand-in ([pages] pages each) and points the tree at it. */
    fun serveFiles(server: BackendServer, pages: Int) {
        fun walk(row: JsonObject) {
            val node = row.getAsJsonObject("node")
            val url = node.get("url").asString
            if (url.startsWith("files/")) node.addProperty("url", server.storeFile(url.removePrefix("files/"), pdf(pages)))
            row.getAsJsonArray("leaves").forEach { walk(it.asJsonObject) }
        }
        server.table("ProjectInfoProjectDoc").forEach { walk(it) }
    }

    /** Logs in, taps the main screen's drawings tile and waits for the first category's lists. */
    fun openDrawings(): HomeActivity {
        val main = AppRun.next(AppRun.login("13800000001", "123456")).get()
        val tiles = main.findViewById<RecyclerView>(com.zenvevel.g360.R.id.listView)
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        tiles.layout(0, 0, 1080, 1920)
        val position = (tiles.adapter as AdapterMain).data.indexOfFirst { it.first == com.zenvevel.g360.R.string.pdf }
        tiles.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val home = PersonRun.next<HomeActivity>(main)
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
        AppRun.until { AppRun.view<RecyclerView>(screen, com.zenvevel.common.R.id.listView) != null }
        val list = AppRun.view<RecyclerView>(screen, com.zenvevel.common.R.id.listView)!!
        val names = PersonRun.texts(list, com.zenvevel.common.R.id.tvName)
        PersonRun.tap(list, names.indexOf(name))
        AppRun.view<View>(screen, com.zenvevel.common.R.id.btnDetermine)!!.performClick()
    }
}
