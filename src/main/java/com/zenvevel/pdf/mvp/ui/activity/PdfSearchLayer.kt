/*
 * Shows a full-screen search dialog over an activity and lists the results in two levels: left
 * rows and, for the selected left row, its child rows on the right. search clears both adapters,
 * marks a load as running and asks the Callback to fetch results for the keyword. The host then
 * answers through updateData, which clears the loading flag and refills both lists. The lateinit
 * views are assigned only in the layer's bindData block, so initListView, search and updateData
 * must not run before that block has. indexLeft and indexRight hold the selected rows across the
 * click handlers and updateData.
 */
package com.zenvevel.pdf.mvp.ui.activity

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.config.Constans
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.pdf.R
import com.zenvevel.pdf.entity.PdfE
import com.zenvevel.pdf.entity.PdfLeftE
import com.zenvevel.pdf.entity.PdfRightE
import com.zenvevel.pdf.mvp.ui.adapter.AdapterPdfLeft
import com.zenvevel.pdf.mvp.ui.adapter.AdapterPdfRight
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.utils.DeviceUtils

import per.goweii.anylayer.AnimatorHelper
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * title becomes the toolbar title when the layer binds. When autoFocus is true, the search field
 * takes focus and the soft keyboard opens as soon as the layer is bound.
 */
class PdfSearchLayer(
    aty: Activity,
    val title: String,
    private val adapterPdfLeft: AdapterPdfLeft,
    private val adapterPdfRight: AdapterPdfRight,
    private val callback: Callback,
    val autoFocus: Boolean = false
) : View.OnClickListener {

    /**
     * layerDismiss runs when the back button closes the layer. loadData receives the current
     * keyword and is answered by updateData. onItemRightClick receives the right adapter's whole
     * list and the tapped index.
     */
    interface Callback {
        fun layerDismiss()
        fun loadData(keyword: String?)
        fun onItemRightClick(data: MutableList<PdfRightE>, position: Int)
    }

    /**
     * This base context is used for toasts, the keyboard helpers, the layout managers and resource
     * lookups.
     */
    private var context: Context = aty.baseContext

    private lateinit var loadingView: ProgressBar
    private lateinit var tvContent: EditText
    private lateinit var layoutNoData: LinearLayout
    private lateinit var layoutData: LinearLayout
    private lateinit var listViewLeft: RefreshRecyclerView
    private lateinit var listViewRight: RefreshRecyclerView

    /**
     * isLoad is true from loadData until updateData runs. While it is set, search shows a toast
     * and ignores the new query. If the host never calls updateData, it stays true.
     */
    private var isLoad = false
    private var keyword: String? = null

    /**
     * Both the reveal and the hide animations are circular and anchored at the top-left corner (0,
     * 0) of the content view.
     */
    private val layer = AnyLayer.dialog(aty)
        .contentView(R.layout.pdf_layer_search)
        .backgroundColorRes(R.color.color_dialog_background)
        .contentAnimator(object : Layer.AnimatorCreator {
            override fun createInAnimator(target: View): Animator {
                val startX = 0
                val startY = 0
                return AnimatorHelper.createCircularRevealInAnim(target, startX, startY)
            }

            override fun createOutAnimator(target: View): Animator {
                val endX = 0
                val endY = 0
                return AnimatorHelper.createCircularRevealOutAnim(target, endX, endY)
            }
        })
        .onClickToDismiss(object : Layer.OnClickListener {
            override fun onClick(layer: Layer, v: View) {
                // The keyboard is hidden before the host is told that the layer is closing.
                KeyBoardUtil.hideSoftInput(context, layer.getView(R.id.tvSearch))
                callback.layerDismiss()
            }
        }, R.id.toolbar_back)
        .bindData { layer ->
            val statusBarHeight = ImmersionBar.getStatusBarHeight(aty)
            val toolbar = layer.getView<View>(R.id.toolbar)
            // startParam is null when the toolbar's params are not margin params. The start, end
            // and bottom margins then fall back to 0.
            val startParam = toolbar?.layoutParams as? ViewGroup.MarginLayoutParams

            if (toolbar != null) {
                // Puts the top margin equal to the status bar height, keeping the toolbar's other
                // margins.
                DeviceUtil.setMargins(
                    toolbar,
                    startParam?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0,
                    statusBarHeight,
                    startParam?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0,
                    startParam?.bottomMargin ?: 0
                )
            }
            val tvTitle = layer.getView<TextView>(R.id.toolbar_title)
            tvTitle.text = title

            // Each cast throws ClassCastException if the layout gives one of these ids another
            // view type.
            layoutNoData = layer.getView<View>(R.id.layoutNoData) as LinearLayout
            layoutData = layer.getView<View>(R.id.layoutData) as LinearLayout
            // Both areas stay hidden until the first updateData decides which one to show.
            layoutNoData.visibility = View.GONE
            layoutData.visibility = View.GONE
            listViewLeft = layer.getView<View>(R.id.listLeft) as RefreshRecyclerView
            listViewRight = layer.getView<View>(R.id.listRight) as RefreshRecyclerView
            tvContent = layer.getView<View>(R.id.tvSearch) as EditText
            loadingView = layer.getView<View>(R.id.loadingView) as ProgressBar

            // Keep the toolbar below a status bar taller than the default size
            if (Constans.status_bar_height > context.resources.getDimensionPixelSize(R.dimen.status_size_default)) {
                if (toolbar != null && toolbar.top < Constans.status_bar_height) {
                    // This second call uses Constans.status_bar_height as the top margin and
                    // forces the bottom margin to 0, replacing the values set above.
                    DeviceUtil.setMargins(
                        toolbar,
                        startParam?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0,
                        Constans.status_bar_height,
                        startParam?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0,
                        0
                    )
                }
            }

            layer.getView<View>(R.id.btnSearch).setOnClickListener(this)
            (tvContent).setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty or whitespace-only input only shows a toast. Returning true still
                    // consumes the action, so the keyboard stays open.
                    if (tvContent.text.isNullOrBlank()) {
                        ToastUtil.show(context, R.string.pdf_please_input_keyword)
                        return@setOnEditorActionListener true
                    } else {
                        KeyBoardUtil.hideSoftInput(context, tvContent)
                        search(tvContent.text.toString())
                        return@setOnEditorActionListener true
                    }
                }
                // Other IME actions return false so the editor's default handling applies.
                return@setOnEditorActionListener false
            }
            if (autoFocus) {
                tvContent.requestFocus()
                DeviceUtils.showSoftKeyboard(context, tvContent)
            }

            initListView()
        }

    /**
     * These hold the positions of the selected left and right rows. updateData resets both to 0
     * whenever it gets results.
     */
    private var indexLeft = 0
    private var indexRight = 0
    internal fun initListView() {
        listViewLeft.init(
            LinearLayoutManager(context),
            adapterPdfLeft,
            null,
            null,
            false,
            object : RefreshRecyclerView.OnItemClickCallBack {
                override fun onItemClick(position: Int) {
                    // Tapping the row that is already selected does nothing. Example: with row 0
                    // selected, tapping row 2 clears row 0's flag, sets row 2's, loads row 2's
                    // leaves into the right list and resets indexRight to 0.
                    if (indexLeft != position) {
                        adapterPdfLeft.data[indexLeft].select = false
                        adapterPdfLeft.notifyItemChanged(indexLeft)
                        adapterPdfLeft.data[position].select = true
                        adapterPdfLeft.notifyItemChanged(position)

                        // The old right selection is cleared only when the right list has rows,
                        // since indexRight would otherwise be out of range.
                        if (adapterPdfRight.data.size > 0)
                            adapterPdfRight.data[indexRight].select = false
                        adapterPdfRight.setNewData(adapterPdfLeft.data[position].leaves)
                        adapterPdfRight.notifyDataSetChanged()

                        indexLeft = position
                        indexRight = 0
                    }
                }
            })
        listViewRight.init(
            LinearLayoutManager(context),
            adapterPdfRight,
            null,
            null,
            false,
            object : RefreshRecyclerView.OnItemClickCallBack {
                override fun onItemClick(position: Int) {
                    // There is no same-row check here: tapping the selected row clears its flag
                    // and sets it again, and the host is still notified.
                    adapterPdfRight.data[indexRight].select = false
                    adapterPdfRight.notifyItemChanged(indexRight)
                    adapterPdfRight.data[position].select = true
                    adapterPdfRight.notifyItemChanged(position)
                    indexRight = position

                    callback.onItemRightClick(adapterPdfRight.data, position)
                }
            })
    }

    /**
     * The button path applies the same blank-input check as the keyboard's search action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSearch -> {
                if (tvContent.text.isNullOrBlank()) {
                    ToastUtil.show(context, R.string.pdf_please_input_keyword)
                    return
                } else {
                    KeyBoardUtil.hideSoftInput(context, tvContent)
                    search(tvContent.text.toString())
                }
            }
        }
    }

    fun showSearchView() {
        layer.show()
    }

    private fun loadData() {
        isLoad = true
        loadingView.visibility = View.VISIBLE
        callback.loadData(keyword)
    }

    /**
     * A query sent while a load is running is dropped with a toast. Otherwise the keyword goes to
     * the left adapter and is stored for loadData. Both lists are emptied and redrawn, so old
     * results vanish while the new load runs.
     */
    internal fun search(keyword: String) {
        if (isLoad) {
            ToastUtil.show(context, R.string.is_loading_data)
            return
        }

        adapterPdfLeft.setKeyword(keyword)
        this.keyword = keyword
        adapterPdfLeft.data.clear()
        adapterPdfRight.data.clear()
        adapterPdfLeft.notifyDataSetChanged()
        adapterPdfRight.notifyDataSetChanged()
        loadData()
    }

    /**
     * updateData must follow each loadData, because it is what clears isLoad and hides the
     * progress bar.
     */
    fun updateData(data: List<PdfE>) {
        isLoad = false
        loadingView.visibility = View.GONE

        val dataLeft = mutableListOf<PdfLeftE>()
        var dataRight: List<PdfRightE> = emptyList()

        // The left rows are the leaves of every PdfE, concatenated in order. Example: two entries
        // with 3 and 2 leaves give 5 left rows.
        for (i in 0 until data.size) {
            for (j in 0 until data[i].leaves.size) {
                data[i].leaves[j].let {
                    dataLeft.add(it)
                }
            }
        }

        if (dataLeft.isNotEmpty()) {
            layoutNoData.visibility = View.GONE
            layoutData.visibility = View.VISIBLE

            indexLeft = 0
            indexRight = 0
            // The first left row is preselected and its leaves fill the right list. No right row
            // is marked selected here.
            dataLeft[0].select = true
            dataRight = dataLeft[0].leaves
        } else {
            // An empty result shows the no-data area and leaves the right list empty.
            layoutNoData.visibility = View.VISIBLE
            layoutData.visibility = View.GONE
        }

        listViewLeft.notifyData(dataLeft)
        listViewRight.notifyData(dataRight)
    }
}
