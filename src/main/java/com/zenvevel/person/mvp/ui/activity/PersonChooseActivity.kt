/*
 * Lets the user pick people from an organisation tree, either one person (type 1) or several
 * grouped by organisation id (type 2), and hands the choice back to the caller as the activity
 * result. On start the presenter loads the tree and delivers it to updateOrg. Tapping a node opens
 * PersonActivity for that organisation, and its result is merged back in onActivityResult. A
 * keyword search swaps the tree for a paged list fed by queryPerson and updatePersons.
 * checkedPersons is the shared state: it is seeded from the "data" extra, grows through search
 * picks and per-organisation results, drives the checked counts shown on the tree, and is returned
 * whole on submit.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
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
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.widget.MyTextWatcher
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerPersonChooseComponent
import com.zenvevel.person.di.module.PersonChooseModule
import com.zenvevel.person.mvp.contract.PersonChooseContract
import com.zenvevel.person.mvp.presenter.PersonChoosePresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.zenvevel.person.mvp.ui.adapter.AdapterSearch
import com.zenvevel.person.request.ROrgan
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import io.reactivex.Observable
import kotlinx.android.synthetic.main.person_activity_person_choose.*
import java.io.Serializable
import javax.inject.Inject

@Route(path = "/personnel/PersonChoose")
class PersonChooseActivity : IBaseActivity<PersonChoosePresenter>(), PersonChooseContract.View, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemClickCallBack, AdapterOrg.OnChildClickListener {

    //adapter
    @Inject
    lateinit var adapter: AdapterOrg
    @Inject
    lateinit var adapterSearch: AdapterSearch

    //--------field--------

    private val organIdDefault: Int by lazy { DataHelper.getIntergerSF(baseContext, "permission_node_id") }
    private var type = 1 //1单选，2多选
    /**
     * Root organisation id passed to getOrg and queryPerson; it falls back to the id stored under
     * "permission_node_id" when the intent has no "organNode".
     */
    private var organNode = 0
    /**
     * Kept so onLoadMore requests later pages with the same search term.
     */
    private var keyword: String? = null

    private var checkedPersons = HashMap<Int, ArrayList<PersonE>>() //key为机构id,value为选中的人员列表

    /**
     * adapter and adapterSearch are lateinit, so any use of them before this injection throws.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPersonChooseComponent
                .builder()
                .appComponent(appComponent)
                .personChooseModule(PersonChooseModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.person_activity_person_choose

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.person_title_choose)

        type = intent.getIntExtra("type", 1)
        organNode = intent.getIntExtra("organNode", organIdDefault)

        // In single mode there is no submit button, because a pick finishes the activity at once.
        if (type == 1) findViewById<View>(R.id.tvRight).visibility = View.GONE
        else {
            // In multi mode the caller may pass back an earlier selection; the unchecked cast
            // expects the same HashMap<Int, ArrayList<PersonE>> shape that btnClick returns.
            val data = intent.getSerializableExtra("data")
            data?.let {
                checkedPersons = it as HashMap<Int, ArrayList<PersonE>>
            }
        }

        listView.layoutManager = LinearLayoutManager(baseContext)
        listView.setHasFixedSize(true)
        adapter.setCallback(this)
        listView.adapter = adapter
        searchTipView.init(LinearLayoutManager(baseContext),
                adapterSearch, onLoadMoreCallBack = this, onItemClickCallBack = this, forceRefresh = false)

        btnSearch.setOnClickListener {
            // A blank input shows a toast instead of searching.
            if (tvSearchInput.text.isNullOrBlank()) ToastUtil.show(baseContext, R.string.please_input_search_keyword)
            else search(tvSearchInput.text.toString())
        }
        tvSearchInput.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH && !tvSearchInput.text.isNullOrBlank()) {
                search(tvSearchInput.text.toString())
                true
            } else false
        }
        tvSearchInput.addTextChangedListener(object : MyTextWatcher {
            override fun afterTextChanged(et: Editable?) {
                // Clearing the input hides the search results and shows the tree again.
                if (et.isNullOrBlank()) controlSearchView(false)
            }
        })

        // Loads the tree under organNode; the result arrives in updateOrg.
        mPresenter?.getOrg(ROrgan(organNode))
    }

    override fun onLoadMore() {
        // page is advanced before the check. With pageCount 3, search loads page 0, two calls load
        // pages 1 and 2, and the call that reaches 3 only marks the list as finished.
        page++
        if (page >= pageCount) searchTipView.setNoMore()
        else mPresenter?.queryPerson(page, keyword, organNode)
    }

    override fun onItemClick(pos: Int) {
        // A person with account_status 2 cannot be chosen, and a toast is shown instead.
        if (adapterSearch.data[pos].account_status == 2) ToastUtil.show(baseContext, "该人员已离职")
        else {
            addSearchPerson(adapterSearch.data[pos])
            // Clearing the text fires afterTextChanged, which switches the view back to the tree.
            tvSearchInput.setText(null)
        }
    }

    override fun updateOrg(data: List<OrgEntity>) {
        // When people are already chosen, each organisation's count is written into the new tree
        // inside the Observable before the tree is set and expanded; otherwise the tree is shown
        // as received.
        if (!checkedPersons.isEmpty()) {
            Observable.create<Boolean> {
                checkedPersons.entries.forEach { entry ->
                    mPresenter?.updateCheckedCount(data, entry.key, entry.value.size)
                }
                it.onNext(true)
                it.onComplete()
            }.compose(RxUtils.io_main()).subscribe {
                adapter.setNewData(data)
                adapter.expandAll()
            }
        } else adapter.setNewData(data)
    }

    override fun updatePersons(data: NetListExt<PersonE>) {
        // The second argument marks the last page, e.g. page 1 with total_pages 2 gives 2 >= 2, so
        // no more loading.
        pageCount = data.total_pages
        controlSearchView(true)
        searchTipView.notifyData(data.result, page + 1 >= pageCount)
    }

    override fun onChildClick(org: OrgEntity, pos: Int) {
        org.node.let {
            // Organisations with no accounts are not opened.
            if (it.account_counts <= 0) ToastUtil.show(baseContext, R.string.person_no_person)
            else {
                val intent = Intent(this, PersonActivity::class.java).apply {
                    putExtra("org", it as Serializable)
                    putExtra("type", this@PersonChooseActivity.type)
                    putExtra("pos", pos)
                    // Only in multi mode are the people already chosen for this organisation
                    // passed on. pos travels along so the result can be matched back to this
                    // adapter row.
                    if (this@PersonChooseActivity.type == 2 && checkedPersons.containsKey(it.organ_id)) {
                        putParcelableArrayListExtra("data", checkedPersons[it.organ_id])
                    }
                }
                // Request code 2003 is the one onActivityResult checks.
                startActivityForResult(intent, 2003)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 2003 && data != null) {
            val checkedDatas = data.getParcelableArrayListExtra<PersonE>("data")
            // A result without "orgId" yields -1 and is ignored.
            val organId = data.getIntExtra("orgId", -1)
            val pos = data.getIntExtra("pos", -1)

            if (organId != -1) checkedDatas?.run {
                if (!isNullOrEmpty()) addCheckedPerson(organId, this, pos)
            }
        }
    }

    /**
     * Resets paging to page 0 and clears old results before the new query; adapterSearch also
     * receives the keyword.
     */
    private fun search(keyword: String) {
        KeyBoardUtil.hideSoftInput(baseContext, tvSearchInput)
        this.keyword = keyword
        adapterSearch.keyword = keyword
        page = 0
        searchTipView.clear()
        mPresenter?.queryPerson(page, keyword, organNode)
    }

    /**
     * The search list and the tree (with tipView) are shown one at a time.
     */
    private fun controlSearchView(show: Boolean) {
        if (show) {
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
     * Single mode returns the person right away. Multi mode files the person under organ_id_union,
     * skipping one the list already contains by equality, then refreshes that organisation's
     * count.
     */
    private fun addSearchPerson(person: PersonE?) {
        person?.let {
            if (type == 1) {
                val intent = Intent()
                intent.putExtra("data", it as Parcelable)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                checkedPersons.run {
                    //添加人员
                    val orgId = it.organ_id_union
                    if (containsKey(orgId)) get(orgId)?.let { person ->
                        if (!person.contains(it)) person.add(it)
                    } else put(orgId, arrayListOf(it))
                    //更新机构选中人员数量
                    updateOrgCheckedCount(orgId)
                }
            }
        }
    }

    /**
     * Single mode returns the first person. Multi mode replaces the organisation's list with the
     * returned one, so people unchecked in PersonActivity are dropped, and sets the count on row
     * pos.
     */
    private fun addCheckedPerson(orgId: Int, persons: ArrayList<PersonE>, pos: Int) {
        if (type == 1) {
            val intent = Intent()
            intent.putExtra("data", persons[0])
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            if (persons.isEmpty()) {
                checkedPersons.remove(orgId)
                adapter.data[pos].node.checked_counts = 0
            } else {
                checkedPersons[orgId] = persons
                adapter.data[pos].node.checked_counts = persons.size
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Recomputes the checked count for orgId and pushes it into the tree through the presenter;
     * the tree is expanded whatever value the presenter returns.
     */
    private fun updateOrgCheckedCount(orgId: Int) {
        Observable.create<Boolean> {
            val checkedCount = checkedPersons[orgId]?.size ?: 0
            val isRefresh = mPresenter?.updateCheckedCount(adapter.data, orgId, checkedCount) ?: false
            it.onNext(isRefresh)
            it.onComplete()
        }.compose(RxUtils.io_main()).subscribe {
            adapter.expandAll()
        }
    }

    /**
     * Submit returns the whole map as a Serializable under "data". An empty selection is refused
     * with a toast.
     */
    fun btnClick(v: View) {
        when (v.id) {
            R.id.tvRight -> { //提交
                if (checkedPersons.isEmpty()) ToastUtil.show(baseContext, R.string.person_please_choose_one_less)
                else {
                    val intent = Intent().apply {
                        putExtra("data", checkedPersons as Serializable)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}
