/*
 * Screen that lists environmental readings of one type for one organ, page by page. initData reads
 * type, title and organ_id from the launching intent, picks a unit suffix for the adapter and
 * wires the RefreshRecyclerView callbacks to this activity. A refresh resets page to 0, load-more
 * advances it until pageCount, and each load sends a 20-item request through the presenter.
 * updateData takes pageCount and the list for result index type-1 from the response. Choosing a
 * date range via DateChooseActivity (request code 2111) stores start and end and forces a refresh.
 */
package com.zenvevel.environmental.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.orZero
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.environmental.EviChartE
import com.zenvevel.environmental.R
import com.zenvevel.environmental.REvi
import com.zenvevel.environmental.di.component.DaggerEviListComponent
import com.zenvevel.environmental.di.module.EviListModule
import com.zenvevel.environmental.mvp.contract.EviListContract
import com.zenvevel.environmental.mvp.presenter.EviListPresenter
import com.zenvevel.environmental.mvp.ui.adapter.EviAdapter
import com.jess.arms.di.component.AppComponent

import javax.inject.Inject

class EviListActivity : IBaseActivity<EviListPresenter>(), EviListContract.View, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack {
    @Inject
    lateinit var mAdapter:EviAdapter
    private var organ_id = 0
    /**
     * start and end stay empty until a range is picked, and are sent as they are in every request.
     */
    private var start = ""
    private var end = ""
    /**
     * One-based metric selector: it picks the unit suffix and, as type-1, which entry of the
     * response's result list is shown.
     */
    private var type = 1

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerEviListComponent.builder().appComponent(appComponent).eviListModule(EviListModule(this)).build().inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK)
            // 2111 is the request code used when btnDates launches DateChooseActivity.
            if (requestCode == 2111) {
                if (requestCode == 2111) {
                    // The chosen range comes back as a Serializable Pair under "data"; both halves
                    // are kept as text via toString.
                    val pair: Pair<*, *> = data?.getSerializableExtra("data") as Pair<*, *>
                    start = pair.first.toString()
                    end = pair.second.toString()

                    findViewById<TextView>(R.id.tvTime).text = "$start 至 $end"
                    findViewById<RefreshRecyclerView>(R.id.listView).forceRefresh()


                }
            }
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.evi_activity_list

    override fun initData(savedInstanceState: Bundle?) {
        this@EviListActivity.setTitle(defaultValue(intent.getStringExtra("title"), ""))
        type = intent.getIntExtra("type",1)
        organ_id = intent.getIntExtra("organ_id",0)

        // Example: type 2 or 3 gives "（ug/m³）"; any type outside 1–6 shows no unit.
        mAdapter.unit = when(type){
            1->"（db）"
            2,3->"（ug/m³）"
            4->"（mg/m³）"
            5->"（℃）"
            6->"（%RH）"
            else->""
        }

        findViewById<CardView>(R.id.btnDates).setOnClickListener { startActivityForResult(Intent(this, DateChooseActivity::class.java).putExtra("type", 2).putExtra("canAfter", true), 2111) }

        findViewById<RefreshRecyclerView>(R.id.listView).init(LinearLayoutManager(baseContext), mAdapter, this, this)
    }

    override fun loadListData() {
        // The page size of 20 matches the fewer-than-20 end-of-data check in updateData.
        mPresenter?.getChartData(REvi(organ_id,null,start,end,null, page,type, 20))
    }

    override fun loadListError() {
        // Undoes the increment from onLoadMore so a retry asks for the same page; the clamp keeps
        // a failed refresh at page 0 from going negative.
        page--
        if (page < 0) page = 0
        findViewById<RefreshRecyclerView>(R.id.listView).loadFail()
    }

    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // Example: with pageCount 3, pages 0, 1 and 2 load, and the call that would reach page 3
        // shows no-more instead.
        page++
        if (page >= pageCount) {
            findViewById<RefreshRecyclerView>(R.id.listView).setNoMore()
        } else {
            loadListData()
        }
    }

    override fun updateData(data: NetListExt<EviChartE>?) {
        // A null response yields a pageCount of 0, so the next load-more stops at once.
        pageCount = orZero(data?.total_pages)
        // The second argument marks the end of data when the entry for this type is missing or
        // holds fewer than 20 items; with type 2 and 12 items in result[1], that page is treated
        // as the last.
        findViewById<RefreshRecyclerView>(R.id.listView).notifyData(data?.result?.getOrNull(type-1)?.list, if (data != null && data.result?.getOrNull(type-1)!= null) (orZero(data.result?.getOrNull(type-1)?.list?.size) < 20) else true)
    }


    companion object {
        /**
         * Starts the list with the extras that initData reads back: type, title and organ_id.
         */
        fun skip(aty: Activity, type: Int, title: String, organ_id: Int) {
            val intent = Intent(aty, EviListActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("title", title)
            intent.putExtra("organ_id", organ_id)
            aty.startActivity(intent)
        }
    }

}
