/*
 * Shows the organisation tree and a keyword search for persons in one screen. listView uses
 * AdapterOrg and searchTipView uses AdapterSearch. controlSearchView swaps between them, and the
 * search list only appears once results arrive. A search resets paging to page 0 and asks the
 * presenter for results. updatePersons stores the page count, and onLoadMore asks for later pages
 * until that count is reached. An "update_person_info" event reloads the tree.
 */
package com.zenvevel.person.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.widget.MyTextWatcher
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerHomeComponent
import com.zenvevel.person.di.module.HomeModule
import com.zenvevel.person.mvp.contract.HomeContract
import com.zenvevel.person.mvp.presenter.HomePresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.zenvevel.person.mvp.ui.adapter.AdapterSearch
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.person_activity_home.*
import org.simple.eventbus.Subscriber
import java.io.Serializable
import javax.inject.Inject

@Route(path = "/personnel/HomeActivity")
class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View, AdapterOrg.OnChildClickListener,
    RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemClickCallBack {
    @Inject
    lateinit var adapter: AdapterOrg
    @Inject
    lateinit var adapterSearch: AdapterSearch
    private var keyword: String? = null

    /**
     * Fills the lateinit adapter fields through Dagger with HomeModule(this). They cannot be used
     * before this injection runs.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent.builder()
            .appComponent(appComponent)
            .homeModule(HomeModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_home
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.person_org)
        adapter.setCallback(this)
        listView.layoutManager = LinearLayoutManager(baseContext)
        listView.adapter = adapter

        val managerSearch = LinearLayoutManager(baseContext)
        // The activity is passed as both the item-click and load-more callback. That is why
        // onItemClick and onLoadMore below receive the search list's events.
        searchTipView.init(managerSearch, adapterSearch, null, this, false, this)

        btnSearch.setOnClickListener {
            // A blank box shows a toast and sends no request. Passing this check means the text is
            // not null when the !! below runs.
            if (tvSearchInput.text.isNullOrBlank()) {
                ToastUtil.show(baseContext, R.string.please_input_search_keyword)
                return@setOnClickListener
            }

            search(tvSearchInput.text!!.toString())
        }

        // The key event is consumed only when a search actually starts. A blank box or another IME
        // action returns false, so default handling goes on.
        tvSearchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!tvSearchInput.text.isNullOrBlank()) {
                    search(tvSearchInput.text!!.toString())
                    return@setOnEditorActionListener true
                }
            }
            false
        }

        // Emptying the box switches back to the tree. Typing does not open the search list; only
        // updatePersons does that.
        tvSearchInput.addTextChangedListener(object : MyTextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) {
                    controlSearchView(false)
                }
            }

        })

        mPresenter?.getOrg(true)
    }

    override fun onChildClick(org: OrgEntity, position: Int) {
        val node = org.node
        // For organ types 60 and 70 the account count is not checked. Any other type with zero or
        // fewer accounts shows a toast and does not open PersonActivity.
        if (node.organ_type != 60 && node.organ_type != 70) {
            if (node.account_counts <= 0) {
                ToastUtil.show(baseContext, R.string.person_no_person)
                return
            }
        }
        launchActivity(Intent(this, PersonActivity::class.java)
            .putExtra("org", node as Serializable))
    }

    override fun onLoadMore() {
        // The page is advanced before the check. With pageCount 3, moving from page 1 to 2
        // requests page 2. Moving from 2 to 3 calls setNoMore and sends no request.
        setPage(getPage() + 1)
        if (page >= pageCount) {
            searchTipView.setNoMore()
        } else {
            mPresenter?.queryPerson(getPage(),keyword)
        }
    }

    override fun onItemClick(position: Int) {
        // Clearing the box fires afterTextChanged, which restores the tree view. The screen is
        // back on the tree when the user returns from the detail page.
        tvSearchInput.setText(null)
        launchActivity(Intent(this, PersonDetailActivity::class.java)
            .putExtra("data", adapterSearch.data[position] as Parcelable))
    }

    override fun updateOrg(data: List<OrgEntity>) {
        adapter.setNewData(data)
    }

    override fun updatePersons(data: NetListExt<PersonE>) {
        // The last-page flag is page + 1 >= pageCount, so page 0 with total_pages 1 marks the list
        // complete. With total_pages 3, the list is complete once page 2 is shown.
        setPageCount(data.total_pages)
        controlSearchView(true)
        searchTipView.notifyData(data.result, page + 1 >= pageCount)

    }

    /**
     * Only event types 1 and 3 reload the tree; any other value is ignored.
     */
    @Subscriber(tag = "update_person_info")
    private fun updateCount(type: Int) {
        if (type == 1 || type == 3) {
            mPresenter?.getOrg(true)
        }
    }

    private fun controlSearchView(show: Boolean) {
        if (show) {
            // tipView is hidden with the tree while results show and comes back with it.
            searchTipView.visibility = View.VISIBLE
            listView.visibility = View.GONE
            tipView.visibility = View.GONE
        } else {
            searchTipView.visibility = View.GONE
            listView.visibility = View.VISIBLE
            tipView.visibility = View.VISIBLE
        }
    }


    /**
     * Stores the keyword so onLoadMore can reuse it for later pages. The page is reset and old
     * results cleared before the new request, so earlier pages are not mixed in.
     */
    private fun search(keyword: String) {
        KeyBoardUtil.hideSoftInput(baseContext, tvSearchInput)
        this.keyword = keyword
        adapterSearch.keyword = keyword
        setPage(0)
        searchTipView.clear()
        mPresenter?.queryPerson(getPage(),keyword)
    }

    /**
     * Returning true turns on event-bus registration for this activity, which updateCount needs to
     * receive its events.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
