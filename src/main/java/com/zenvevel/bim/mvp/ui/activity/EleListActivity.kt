/*
 * Displays a refreshable list of videos for one organ node and lets the user narrow it to a single
 * section. initData reads the stored permission node into organ_node and wires listView to the
 * injected adapter, with this activity handling refresh and item clicks. Each refresh asks the
 * presenter for videos of organ_node, and the presenter replies through update or loadListError.
 * Section choices only exist after the first successful update, and picking one changes organ_node
 * and forces a reload.
 */
package com.zenvevel.bim.mvp.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.bim.R
import com.zenvevel.bim.di.component.DaggerEleListComponent
import com.zenvevel.bim.di.module.EleListModule
import com.zenvevel.bim.entity.VideoE
import com.zenvevel.bim.mvp.contract.EleListContract
import com.zenvevel.bim.mvp.presenter.EleListPresenter
import com.zenvevel.bim.mvp.ui.adapter.AdapterEle
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.VideoPreviewActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.bim_activity_ele_list.*
import javax.inject.Inject

class EleListActivity : IBaseActivity<EleListPresenter>(), EleListContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnItemClickCallBack {

    /**
     * Filled by setupActivityComponent, which must run before initData hands it to listView, or
     * the lateinit read throws.
     */
    @Inject
    lateinit var mAdapter: AdapterEle

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerEleListComponent
            .builder()
            .appComponent(appComponent)
            .eleListModule(EleListModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.bim_activity_ele_list

    /**
     * Node id sent to the presenter; it stays 0 until initData reads the stored value.
     */
    private var organ_node = 0
    override fun initData(savedInstanceState: Bundle?) {
        setTitle("电子沙盘")
        organ_node = DataHelper.getIntergerSF(baseContext, "permission_node_id")
        listView.init(LinearLayoutManager(baseContext), mAdapter, this, onItemClickCallBack = this)
        btnSection.setOnClickListener {
            // Before the first successful update the list is empty, so the button does nothing.
            if (tables.isNotEmpty()) {

                DialogUtil.showSingleDialog2(
                    this,
                    tables.map { it.second }
                ) { selStr, pos ->
                    tvSection.text = selStr
                    // pos indexes tables directly because the dialog items come from tables.map in
                    // the same order; pos 0 restores the stored permission node.
                    organ_node = tables[pos].first
                    listView.forceRefresh()
                }
            }
        }
    }

    override fun onRefresh() {
        loadListData()
    }

    override fun onItemClick(position: Int) {
        // Only the first video of an item is played; a null or empty video_list gives a null url
        // and the toast.
        val url = mAdapter.data[position].video_list?.getOrNull(0)?.url
        if (url != null) {
            startActivity(VideoPreviewActivity.Intent(this, url))
        } else
            ToastUtil.show(baseContext, "地址错误")

    }

    override fun loadListData() {
        mPresenter?.getVideo(organ_node)
    }

    // Section choices: first entry covers all sections, then one per organ from the first loaded page
    private var tables = arrayListOf<Pair<Int, String>>()
    override fun update(data: List<VideoE>?) {
        data?.let {
            // The choices are built once, from the first non-null data. Later reloads for one
            // section never shrink the menu, and an organ repeated in that data appears twice.
            if (tables.isEmpty()) {
                tables.add(
                    Pair(
                        DataHelper.getIntergerSF(
                            baseContext,
                            "permission_node_id"
                        ), "全部标段"
                    )
                )
                it.forEach { organ ->
                    tables.add(Pair(organ.organ_id_union, organ.organ))
                }
            }
        }

        listView.notifyData(data, true)
    }

    override fun loadListError() {
        listView.loadFail()
    }

}
