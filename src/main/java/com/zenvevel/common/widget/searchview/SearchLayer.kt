package com.zenvevel.common.widget.searchview

import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * Full-screen search over a paged list. The caller loads each page in [Callback.loadData] and
 * hands the result back through [updateData]. Searched keywords are kept under [historyKey] and
 * offered as suggestions while typing.
 */
class SearchLayer<T, A : BaseAdapter<T>>(
    private val activity: FragmentActivity,
    private val hint: String,
    private val historyKey: String,
    private val adapter: A,
    private val callback: Callback<T>
) : RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemClickCallBack {

    /**
     * Every result the caller loads must come back through updateData.
     */
    interface Callback<T> {
        /** Loads [page] (from 0) of the results for [keyword]. */
        fun loadData(page: Int, keyword: String?)

        fun onItemClick(item: T)

        /** The layer has closed, by cancel, back key or a touch outside. */
        fun layerDismiss()
    }

    /**
     * page is 0-based. pageCount starts at 1, so a load-more before any result ends at once.
     */
    private var page = 0
    private var pageCount = 1
    private var keyword: String? = null
    private var listView: RefreshRecyclerView? = null

    /**
     * Built once; every showSearchView shows the same layer with the same adapter.
     */
    private val layer = AnyLayer.dialog(activity)
        .contentView(R.layout.anylayer_search_layout)
        .backgroundColorRes(R.color.color_dialog_background)
        .contentAnimator(DialogUtil.unifyAnimator)
        .bindData { layer -> bind(layer) }
        .onClickToDismiss(Layer.OnClickListener { layer, _ ->
            KeyBoardUtil.hideSoftInput(activity, layer.getView(R.id.tvSearch))
        }, R.id.btnCancel)
        .onDismissListener(object : Layer.OnDismissListener {
            override fun onDismissing(layer: Layer) {}

            override fun onDismissed(layer: Layer) {
                callback.layerDismiss()
            }
        })

    fun showSearchView() {
        layer.show()
    }

    /**
     * Shows a page of results: the first page of a search replaces the list, later pages are
     * appended, and the last page ends loading more.
     */
    fun updateData(pageCount: Int, data: List<T>?) {
        this.pageCount = pageCount
        // Example: with pageCount 3, page 2 is the last one (2 + 1 >= 3).
        listView?.notifyData(data, page + 1 >= pageCount)
    }

    override fun onLoadMore() {
        // page moves forward before the check, so loadData always gets the page that follows the
        // last loaded one.
        page++
        if (page >= pageCount) listView?.setNoMore()
        else callback.loadData(page, keyword)
    }

    override fun onItemClick(position: Int) {
        adapter.getItem(position)?.let { callback.onItemClick(it) }
    }

    private fun bind(layer: Layer) {
        val list = layer.getView<RefreshRecyclerView>(R.id.searchListView)
        // Only the first bind sets up the list; later binds keep the same adapter and callbacks.
        if (listView == null) {
            list.init(LinearLayoutManager(activity), adapter, null, this, false, this)
            listView = list
        }
        val input = layer.getView<AutoCompleteTextView>(R.id.tvSearch)
        input.hint = hint
        // Suggestions are read again on each bind, so keywords searched earlier show up the next
        // time the layer opens.
        input.setAdapter(ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, history()))
        input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !input.text.isNullOrBlank()) {
                KeyBoardUtil.hideSoftInput(activity, input)
                input.dismissDropDown()
                search(input.text.toString().trim())
                true
            } else false
        }
        input.requestFocus()
    }

    private fun search(word: String) {
        saveHistory(word)
        keyword = word
        // Reset before loading so the first page of the new keyword replaces the old results.
        page = 0
        listView?.clear()
        callback.loadData(page, word)
    }

    /** Saved keywords, newest first. */
    private fun history(): List<String> =
        DataHelper.getStringSF(activity, historyKey)?.split(SEPARATOR)?.filter { it.isNotEmpty() }
            ?: emptyList()

    private fun saveHistory(word: String) {
        // The word moves to the front without duplicates, keeping at most 10. Example: [a, b, c]
        // searched with b becomes [b, a, c].
        val words = (listOf(word) + history().filter { it != word }).take(MAX_HISTORY)
        DataHelper.setStringSF(activity, historyKey, words.joinToString(SEPARATOR))
    }

    companion object {
        private const val SEPARATOR = "\n"
        private const val MAX_HISTORY = 10
    }
}
