/*
 * Wraps a RecyclerView in a SmartRefreshLayout and drives the refresh header, the load-more footer
 * and the list's adapter together. Callers first call init to set the layout manager, adapter,
 * callbacks and an optional first refresh. Loaded data then comes back through notifyData, while
 * setNoMore and loadFail end the current action. All three decide between refresh and load-more by
 * checking isRefreshing. The adapter is held only by the RecyclerView and is read back through
 * getAdappter on each call.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * @function: 下拉刷新列表
 **/

class RefreshRecyclerView(context: Context, attrs: AttributeSet?) : SmartRefreshLayout(
    context, attrs
) {
    private val mRecyclerView = RecyclerView(context)
    /**
     * This is the layout shown when the adapter has no items. init sets it, and notifyData
     * attaches it on the first result.
     */
    private var emptyLayout: Int = 0
    private var onRefreshCallBack: OnRefreshCallBack? = null

    init {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(mRecyclerView, 0, params)
        setRefreshHeader(ClassicsHeader(context))
        setRefreshFooter(ClassicsFooter(context))
        setEnableFooterFollowWhenNoMoreData(false)
        // While refreshing or loading, the content takes no touches. After a load-more, the
        // content may scroll to show the new rows.
        setDisableContentWhenRefresh(true)
        setDisableContentWhenLoading(true)
        setEnableScrollContentWhenLoaded(true)
    }

    fun getRecyclerView(): RecyclerView = mRecyclerView

    /** The inner list, for callers that read it as a property. */
    @get:JvmName("recyclerViewProperty")
    val recyclerView: RecyclerView
        get() = mRecyclerView

    private fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        mRecyclerView.layoutManager = layoutManager
    }

    private fun <T> setAdapter(adapter: BaseAdapter<T>?) {
        mRecyclerView.adapter = adapter
    }

    fun <T> getAdappter(): BaseAdapter<T>? {
        // Returns null when no adapter is set. T is erased, so the cast checks only that the
        // adapter is a BaseAdapter.
        return if (mRecyclerView.adapter == null) null else mRecyclerView.adapter as BaseAdapter<T>
    }

    /** The adapter given to [init], for callers that cast its items themselves. */
    @get:JvmName("adappterProperty")
    val adappter: BaseAdapter<Any>?
        get() = getAdappter()

    interface OnRefreshCallBack {
        fun onRefresh()
    }

    interface OnLoadMoreCallBack {
        fun onLoadMore()
    }

    interface OnItemClickCallBack {
        fun onItemClick(position: Int)
    }

    interface OnItemChildClickCallBack {
        fun onItemChildClick(position: Int, clickId: Int)
    }

    fun forceRefresh() {
        // autoRefresh takes a delay in milliseconds, so the refresh starts 200 ms after this call.
        autoRefresh(200)
    }

    fun <T> init(
        layoutManager: RecyclerView.LayoutManager,
        adapter: BaseAdapter<T>?,
        refreshCallBack: OnRefreshCallBack? = null,
        onLoadMoreCallBack: OnLoadMoreCallBack? = null,
        forceRefresh: Boolean = true,
        onItemClickCallBack: OnItemClickCallBack? = null,
        onItemChildClickCallBack: OnItemChildClickCallBack? = null,
        emptyLayout: Int = R.layout.default_empty_layout
    ) {

        setLayoutManager(layoutManager)

        setAdapter(adapter)
        this.emptyLayout = emptyLayout

        // A null callback turns pull-to-refresh off. Otherwise the callback is stored and called
        // on each pull.
        refreshCallBack?.run {
            onRefreshCallBack = this
            setEnableRefresh(true)
            setOnRefreshListener(OnRefreshListener { this.onRefresh() })
        } ?: setEnableRefresh(false)

        onLoadMoreCallBack?.run {
            setEnableLoadMore(true)
            setOnLoadMoreListener(OnLoadMoreListener { this.onLoadMore() })
        } ?: setEnableLoadMore(false)

        onItemClickCallBack?.run {
            // Only the position reaches the callback; the adapter and view are dropped. Nothing is
            // attached when adapter is null.
            adapter?.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { _, _, position -> this.onItemClick(position) }
        }

        onItemChildClickCallBack?.run {
            adapter?.onItemChildClickListener =
                BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
                    this.onItemChildClick(position, view.id)
                }
        }

        // This runs last, so the first refresh begins with the adapter, listeners and empty layout
        // already in place.
        if (forceRefresh) {
            forceRefresh()
        }

    }


    fun <T> setNewData(data: List<T>?) {
        getAdappter<T>()?.setNewData(data)
    }

    fun <T> notifyData(data: List<T>?, noMore: Boolean = false) {

        getAdappter<T>()?.run {

            // The empty view is attached once, on the first result, so it cannot show before any
            // data arrives.
            if (emptyView == null) {
                setEmptyView(emptyLayout, mRecyclerView)
            }

            if (isRefreshing) {
                // A refresh replaces the list. For example, a null result empties it and ends with
                // no more data, while a list of 10 items replaces the old ones and ends with the
                // no-more state only if noMore is true.
                if (data == null) {
                    this.data.clear()
                    notifyDataSetChanged()
                    finishRefreshWithNoMoreData()
                } else {
                    setNewData(data)
                    if (noMore) finishRefreshWithNoMoreData()
                    else finishRefresh(true)
                }

            } else {
                // If no refresh is running, the result is treated as a loaded page and appended. A
                // null page ends loading with no more data.
                data?.run {
                    addData(this)
                    loadMoreComplete()
                    if (noMore) {
                        finishLoadMoreWithNoMoreData()
                    } else {
                        finishLoadMore(true)
                    }
                } ?: finishLoadMoreWithNoMoreData()
            }

        }
    }

    /**
     * Picks refresh or load-more the same way notifyData does, but leaves the items as they are.
     */
    fun setNoMore() {
        if (isRefreshing) {
            finishRefreshWithNoMoreData()
        } else {
            finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Marks the running action as failed, and the list keeps its current items.
     */
    fun loadFail() {
        if (isRefreshing) {
            finishRefresh(false)
        } else {
            finishLoadMore(false)
        }
    }

    /**
     * Empties the list for a new query, which may page again, so a no-more state left by the
     * previous query is dropped.
     */
    fun clear() {
        // Empties the adapter's list in place and redraws it. With no adapter, only the no-more
        // flag is reset.
        getAdappter<Any>()?.run {
            data.clear()
            notifyDataSetChanged()
        }
        setNoMoreData(false)
    }
}
