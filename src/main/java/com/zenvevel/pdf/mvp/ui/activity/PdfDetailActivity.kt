/*
 * Shows a remotely downloaded PDF in a swipeable pager, lets the user jump to a typed page number,
 * and can switch to another document from a list passed in the intent. initData reads the intent
 * extras and builds a RemotePDFViewPager, which downloads the file and reports back through this
 * activity's DownloadFile.Listener callbacks. onSuccess wraps the local file in a PDFPagerAdapter,
 * wires the page counter and inserts the pager into the container. The page search relies on that
 * adapter. Picking a different document in the dialog replaces the pager and starts a new
 * download, and onDestroy closes the adapter.
 */
package com.zenvevel.pdf.mvp.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.pdf.R
import com.zenvevel.pdf.di.component.DaggerPdfDetailComponent
import com.zenvevel.pdf.di.module.PdfDetailModule
import com.zenvevel.pdf.entity.PdfRightE
import com.zenvevel.pdf.mvp.contract.PdfDetailContract
import com.zenvevel.pdf.mvp.presenter.PdfDetailPresenter
import com.jess.arms.di.component.AppComponent
import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import java.util.ArrayList

class PdfDetailActivity : IBaseActivity<PdfDetailPresenter>(), PdfDetailContract.View, DownloadFile.Listener {

    private var pdfPagerAdapter: PDFPagerAdapter? = null
    /**
     * Index in pdfList of the document on screen; it starts from the "position" extra and lets the
     * dialog skip reloading the same entry.
     */
    private var prePosition = 0
    private var pdfList = listOf<PdfRightE>()
    /**
     * One title per pdfList entry in the same order, so a dialog position indexes both lists.
     */
    private val titleList = ArrayList<String>()
    /**
     * Assigned in initData before any download callback, and replaced on each document switch.
     */
    private lateinit var pdfViewPager: RemotePDFViewPager

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPdfDetailComponent.builder()
                .appComponent(appComponent)
                .pdfDetailModule(PdfDetailModule(this))
                .build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.pdf_activity_pdf_detail
    }


    override fun initData(savedInstanceState: Bundle?) {
        setTitle(intent.getStringExtra("title"))
        val url = intent.getStringExtra("url")
        prePosition = intent.getIntExtra("position", 0)
        // Unchecked cast: the "data" extra must be a serializable list of PdfRightE, or this line
        // throws.
        pdfList = intent.getSerializableExtra("data") as List<PdfRightE>
        for (e in pdfList) {
            titleList.add(defaultValue(e.node.project_doc))
        }
        // Constructing the pager starts downloading url, and the result arrives in onSuccess or
        // onFailure.
        pdfViewPager = RemotePDFViewPager(this, url, this)
        initWidget()
    }

    private fun initWidget() {
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (pdfPagerAdapter?.count == 0) {
                    ToastUtil.show(this, getString(R.string.search_error_tips))
                } else {
                    try {
                        // The user types a 1-based page number, so "3" becomes index 2.
                        // Non-numeric text throws NumberFormatException, which the catch below
                        // turns into the error toast.
                        val page = findViewById<EditText>(R.id.etSearch).text.toString().toInt() - 1
                        if (page < 0) {
                            ToastUtil.show(baseContext, "请输入正确的页码")
                            return@setOnEditorActionListener true
                        }
                        // page is zero-based, so the last valid index is count - 1
                        if (page >= pdfPagerAdapter?.count!!) {
                            ToastUtil.show(this, getString(R.string.search_error_tips))
                        } else {
                            pdfViewPager.setCurrentItem(page, true)
                            KeyBoardUtil.hideSoftInput(this, findViewById<EditText>(R.id.etSearch))
                        }
                    } catch (e: Exception) {
                        ToastUtil.show(this, getString(R.string.search_error_tips))
                    }

                }

                // Every search action is consumed, whether or not it navigated.
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun onSuccess(url: String?, destinationPath: String?) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        // destinationPath is the downloaded local file that the adapter renders pages from.
        pdfPagerAdapter = PDFPagerAdapter(this, destinationPath)
        pdfViewPager.adapter = pdfPagerAdapter
        //获取pdf页码总数
        val integer: Int? = pdfPagerAdapter?.count
        val tvPage = findViewById<TextView>(R.id.tvPage)
        tvPage.text = "1/$integer"
        //pdf翻页监听
        pdfViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                tvPage.text = "${position + 1}/$integer"
            }
        })
        val layout = findViewById<RelativeLayout>(R.id.pdfContainer)
        // Index 0 adds the pager as the container's first child, so it is drawn beneath the
        // container's other children.
        layout.addView(pdfViewPager, 0)
    }

    override fun onProgressUpdate(progress: Int, total: Int) {

    }

    override fun onFailure(e: Exception?) {
        // On failure no adapter or pager is attached, so the search shows its error toast.
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        ToastUtil.show(this, getString(R.string.loading_error))
    }

    override fun onDestroy() {
        // The adapter is null when no download has succeeded, so nothing is closed then.
        pdfPagerAdapter?.close()
        super.onDestroy()
    }

    fun btnClick(view: View) {
    }

    private fun showSinglePickDialog() {
        DialogUtil.showSinglePickDialog(this, getString(R.string.pdf_select_category), titleList, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                // Choosing the entry already shown does nothing, which avoids a repeat download.
                if (prePosition != position) {
                    findViewById<TextView>(R.id.tvPage).text = "0/0"
                    findViewById<TextView>(R.id.toolbar_title).text = selStr
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                    val url = pdfList[position].node.url
                    // The new pager starts its own download, and its onSuccess builds a fresh
                    // adapter and adds this pager to the container.
                    pdfViewPager = RemotePDFViewPager(this@PdfDetailActivity, url, this@PdfDetailActivity)
                    prePosition = position
                }
            }
        })
    }

    override fun finish() {
        super.finish()
        // The override runs after finish so these animations replace the default exit transition.
        overridePendingTransition(R.anim.activity_silent, R.anim.activity_exit)
    }

    override fun useTransparentStatusBar(): Boolean {
        return false
    }
}
