/*
 * Shows a keyword search screen whose results appear in a refreshable list of DynamicE items.
 * Dagger injects the list adapter, and then initData wires the list, the text field listeners and
 * the keyboard focus. A search starts from either the search button or the keyboard's search
 * action. Both read the trimmed text into keyWord and call listView.forceRefresh, which leads to
 * onRefresh and then initMyData. That method builds the result list and hands it to
 * listView.notifyData. keyWord is the state shared by the button, the text watcher, the editor
 * action and the data builder.
 */
package com.zenvevel.dynamic.mvp.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.dynamic.R
import com.zenvevel.dynamic.di.component.DaggerSearchComponent
import com.zenvevel.dynamic.di.module.SearchModule
import com.zenvevel.dynamic.entity.DynamicE
import com.zenvevel.dynamic.mvp.contract.SearchContract
import com.zenvevel.dynamic.mvp.presenter.SearchPresenter
import com.zenvevel.dynamic.mvp.ui.adapter.AdapterDynamic
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.dynamic_activity_search.*
import javax.inject.Inject

class SearchActivity : IBaseActivity<SearchPresenter>(), SearchContract.View, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemClickCallBack {

    /**
     * Filled by the inject call in setupActivityComponent, so that call must run before initData
     * passes the adapter to listView.
     */
    @Inject
    lateinit var adapter: AdapterDynamic
    private var keyWord = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSearchComponent
                .builder()
                .appComponent(appComponent)
                .searchModule(SearchModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.dynamic_activity_search
    }

    override fun initData(savedInstanceState: Bundle?) {

        initSearchListener()
        listView.init(LinearLayoutManager(this), adapter, this, this, false, this,emptyLayout = R.layout.dynamic_default_empty_layout)
        // Focuses the field and opens the keyboard as soon as the screen is set up.
        getFocusSearch(true)
        listView.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        // Refresh and load-more start off because the field starts empty; onTextChanged turns them
        // on once text is typed.
        listView.setEnableRefresh(false)
        listView.setEnableLoadMore(false)
    }

    /**
     *  Button事件
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.ivSearch -> {
                keyWord = etSearch.text.toString().trim()
                // Whitespace-only input is trimmed to empty, so it shows the toast and starts no
                // refresh.
                if (keyWord.isBlank()) {
                    ToastUtil.show(this, "请输入搜索关键词")
                    return
                }
                getFocusSearch(false)
                listView.forceRefresh()
            }
            R.id.ivDelete -> {
                // Emptying the field also fires onTextChanged, which hides ivDelete and turns
                // refresh and load-more off again.
                keyWord = ""
                etSearch.setText("")
                adapter.data.clear()
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     *  模拟测试数据
     */
    private fun initMyData() {
        val result = ArrayList<DynamicE>()
        // Builds 20 items with news_id from 31 to 50. For example, i = 1 gives id 31 and a
        // news_time on day 10.
        for (i in 1..20) {
            val e = DynamicE(
                    news_id = 30 + i,news_title = "搜索标题" + i,news_from = "搜索来源$i",news_time = "2019-06-" + (i + 9) + " 10:05:21",news_files = null,news_type = 2,news = "<p>搜索说法水电费</p>",account_id_union = 18,news_submit_time = "2019-07-" + (i + 9) + " 19:35:42",
                    account_id = 18,account = "15500000000",account_name = "CC",account_job = "搜索工作",account_status = 1,file_list = arrayListOf()
            )
            result.add(e)
        }
        //判断当前的搜索符合条件后：暂时是cc
        if (keyWord == "cc") {
            result.clear()
        }
        listView.notifyData(result)
    }

    override fun onRefresh() {
        page = 0
        initMyData()
    }

    override fun onLoadMore() {
        // The page counter is raised before the check. If pageCount were 3, the calls at page 1
        // and page 2 load data, and the call at page 3 marks the list as having no more.
        page += 1
        if (page < pageCount) {
            initMyData()
        } else {
            // 表示没有更多数据可以加载了
            listView.setNoMore()
        }
    }

    override fun onItemClick(position: Int) {
        getFocusSearch(false)

        // The cast assumes that every entry in the adapter is a DynamicE.
        val e = adapter.data[position] as DynamicE
        launchActivity(DetailsActivity.newsIntent(this, e))

    }

    private fun initSearchListener() {
        listView.recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Returning false lets the list still handle the touch, so scrolling works while
                // the keyboard closes.
                getFocusSearch(false)
                return false
            }
        })
        listView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            }
        })
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                keyWord = s.toString().trim()
                // Blank text turns off pull-to-refresh and load-more, so no search can run with an
                // empty keyWord.
                if (keyWord.isBlank()) {
                    listView.setEnableRefresh(false)
                    listView.setEnableLoadMore(false)
                    ivDelete.visibility = View.GONE
                } else {
                    listView.setEnableRefresh(true)
                    listView.setEnableLoadMore(true)
                    ivDelete.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                keyWord = s.toString().trim()
            }
        })
        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                // The search action is consumed (true) even when the text is blank. Any other
                // action returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    keyWord = etSearch.text.toString().trim()

                    getFocusSearch(false)
                    if (keyWord.isBlank()) {
                        ToastUtil.show(this@SearchActivity, "请输入搜索关键词")
                        return true
                    }
                    listView.forceRefresh()
                    return true
                }
                return false
            }

        })
        // Unfocusing sets the field to not focusable, so this click handler is what lets the user
        // type in it again.
        etSearch.setOnClickListener{getFocusSearch(true)}
    }

    private fun getFocusSearch(isFocus: Boolean) {
        if (isFocus) {
            etSearch.isFocusable = true
            etSearch.isFocusableInTouchMode = true
            etSearch.requestFocus()
            etSearch.findFocus()
            KeyBoardUtil.showSoftInput(etSearch)
        } else {
            // Turning off focusability keeps the field from taking focus back until
            // getFocusSearch(true) runs.
            etSearch.isFocusable = false
            etSearch.clearFocus()
            KeyBoardUtil.hideSoftInput(this, etSearch)
        }
    }
}
