/*
 * Shows the assessment results as a paged list that can be refreshed and extended. The list view's
 * refresh and load-more callbacks set the page counter, loadListData asks the presenter for that
 * page, and the presenter answers through setListData or loadListError. The page counter and
 * pageCount are the state these steps share, and pageCount changes only when an answer arrives.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jess.arms.di.component.AppComponent
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerAssessmentResultComponent
import com.zenvevel.safe.di.module.AssessmentResultModule
import com.zenvevel.safe.entity.AssessmentE
import com.zenvevel.safe.mvp.contract.AssessmentResultContract
import com.zenvevel.safe.mvp.presenter.AssessmentResultPresenter
import com.zenvevel.safe.mvp.ui.adapter.AdapterAssessmentResult
import kotlinx.android.synthetic.main.safe_activity_assessment_result.*
import javax.inject.Inject

/**
 * The assessment results: every assessment under the account's permission node with its score,
 * opened from an assessment's detail.
 */
class AssessmentResultActivity : IBaseActivity<AssessmentResultPresenter>(), AssessmentResultContract.View,
        RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack {

    /**
     * Lateinit, so the injection in setupActivityComponent must run before initData hands it to
     * the list.
     */
    @Inject
    lateinit var adapter: AdapterAssessmentResult

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the screen's component from the app component and a module that holds this view;
        // inject fills the adapter field.
        DaggerAssessmentResultComponent.builder()
                .appComponent(appComponent)
                .assessmentResultModule(AssessmentResultModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_assessment_result
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_assessment_result)
        // This activity is passed as both the refresh callback and the load-more callback.
        listView.init(LinearLayoutManager(this), adapter, this, this)
    }

    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // Pages count from 0, so loading stops once page reaches the page count of the last answer.
        page++
        if (page < pageCount) loadListData() else listView.setNoMore()
    }

    override fun loadListData() {
        mPresenter?.getData(page)
    }

    override fun loadListError() {
        // Steps the counter back so the next load-more asks for the same page again. For example,
        // if page 2 fails, the counter goes to 1, and the next load-more raises it to 2 and
        // requests it once more.
        if (page > 0) page--
        listView.loadFail()
    }

    override fun setListData(listExt: NetListExt<AssessmentE>) {
        // Each answer replaces the page count that onLoadMore checks against.
        pageCount = listExt.total_pages
        listView.notifyData(listExt.result)
    }
}
