/*
 * Shows a paged, refreshable news list and a SearchLayer overlay for keyword search. Both paths
 * query through the presenter's queryArticleNews. Replies arrive in setQueryArticleNewsSuc, and
 * the isSearch flag decides whether they go to the overlay or the main list. A tap on an item in
 * either place opens DetailsActivity. Page number and page count are kept through the base class's
 * getPage/setPage/getPageCount.
 */
package com.zenvevel.dynamic.mvp.ui.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.searchview.SearchLayer
import com.zenvevel.dynamic.R
import com.zenvevel.dynamic.di.component.DaggerHomeComponent
import com.zenvevel.dynamic.di.module.HomeModule
import com.zenvevel.dynamic.entity.DynamicE
import com.zenvevel.dynamic.mvp.contract.HomeContract
import com.zenvevel.dynamic.mvp.presenter.HomePresenter
import com.zenvevel.dynamic.mvp.ui.adapter.AdapterDynamic
import com.jess.arms.di.component.AppComponent
import com.alibaba.android.arouter.facade.annotation.Route

import javax.inject.Inject

import kotlinx.android.synthetic.main.dynamic_activity_home.*

@Route(path = "/dynamic/HomeActivity")
class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View
        , RefreshRecyclerView.OnRefreshCallBack
        , RefreshRecyclerView.OnLoadMoreCallBack
        , RefreshRecyclerView.OnItemClickCallBack
        , SearchLayer.Callback<DynamicE>  {

    // Main list adapter; each search overlay gets its own new AdapterDynamic.
    @Inject
    lateinit var adapter: AdapterDynamic
    // Built anew on each search tap, and only read while isSearch is true.
    private lateinit var layer: SearchLayer<DynamicE, AdapterDynamic>
    // Keyword sent with every main-list query.
    private var keyworks = ""
    // True from opening the overlay until layerDismiss.
    private var isSearch = false

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .homeModule(HomeModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.dynamic_activity_home
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.dynamic_project)

        listView.init(LinearLayoutManager(this), adapter, this, this, true,this)

    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.ivSearch -> {
                layer = SearchLayer(this, resources.getString(R.string.dynamic_pro_search), "SearchProDynamicConfig", AdapterDynamic(), this)
                layer.showSearchView()
                isSearch = true
            }
        }
    }

    override fun onRefresh() {

        // Pages count from 0.
        setPage(0)
        loadListData()

    }

    override fun onLoadMore() {
        // E.g. page 1 with count 3 goes to 2 and loads; page 2 goes to 3, which is not below 3, so
        // the list shows no more.
        setPage(getPage() + 1)
        if (getPage() < getPageCount()) {
            loadListData()
        } else {
            listView.setNoMore()
        }
    }

    override fun onItemClick(position: Int) {
        val item = adapter.data[position] as DynamicE
        launchActivity(DetailsActivity.newsIntent(this, item))
    }

    override fun loadData(page: Int, keyword: String?) {
        // SearchLayer callback; the !! throws if the layer passes a null keyword.
        mPresenter?.queryArticleNews(keyword!!, page)
    }

    // Tap on a search result in the overlay.
    override fun onItemClick(item: DynamicE) {
        launchActivity(DetailsActivity.newsIntent(this, item))
    }

    override fun layerDismiss() {
        isSearch = false
    }

    override fun loadListData() {
        mPresenter?.queryArticleNews(keyworks, getPage())
    }

    override fun loadListError() {
        // Undoes onLoadMore's increment so the next try asks for the same page; page 0 is left as
        // is.
        if (getPage() > 0) setPage(getPage() - 1)
        listView.loadFail()
    }

    override fun setQueryArticleNewsSuc(listExt: NetListExt<DynamicE>) {
        // The page count from the latest reply goes to whichever list requested it.
        if (isSearch)
            // The overlay gets the page count and results directly.
            layer.updateData(listExt.total_pages, listExt.result)
        else {
            // Stored for onLoadMore's bound check before the rows are added.
            setPageCount(listExt.total_pages)
            listView.notifyData(listExt.result)
        }
    }
}
