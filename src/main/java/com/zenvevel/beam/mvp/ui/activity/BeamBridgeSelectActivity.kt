/*
 * Shows a list of bridge units for the organisation id passed in and returns the adapter's
 * selected item to the caller. initData reads the id, wires the list, then asks the presenter for
 * bridges. The list handed back to setBridgeList is shown fully expanded. Tapping a child view
 * collapses or expands that row, and the confirm button finishes with the selection as the "data"
 * extra.
 */
package com.zenvevel.beam.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.beam.R
import com.zenvevel.beam.di.component.DaggerBeamBridgeSelectComponent
import com.zenvevel.beam.di.module.BeamBridgeSelectModule
import com.zenvevel.beam.entity.ProjectInfoBridgeUnitE
import com.zenvevel.beam.mvp.contract.BeamBridgeSelectContract
import com.zenvevel.beam.mvp.presenter.BeamBridgeSelectPresenter
import com.zenvevel.beam.mvp.ui.adapter.AdapterBridgeSelect
import com.zenvevel.common.base.IBaseActivity
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.beam_activity_bridge_select.*

class BeamBridgeSelectActivity : IBaseActivity<BeamBridgeSelectPresenter>(), BeamBridgeSelectContract.View, BaseQuickAdapter.OnItemChildClickListener {

    // Read from the "organ_id_union" extra in initData; it stays 0 when the caller sends no such
    // extra.
    private var organ_id_union = 0
    private val myAdapter: AdapterBridgeSelect = AdapterBridgeSelect()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerBeamBridgeSelectComponent
                .builder()
                .appComponent(appComponent)
                .beamBridgeSelectModule(BeamBridgeSelectModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.beam_activity_bridge_select
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.beam_select_bridge)

        organ_id_union = intent.getIntExtra("organ_id_union", 0)

        myRecycler.layoutManager = LinearLayoutManager(this)
        myRecycler.adapter = myAdapter
        myAdapter.onItemChildClickListener = this

        // The result carries whatever the adapter holds as selectItem when the button is pressed;
        // this activity never sets it.
        confirmTv.setOnClickListener {
            val intent = Intent().putExtra("data", myAdapter.selectItem)
            setResult(RESULT_OK, intent)
            killMyself()
        }

        // The query is issued last, so the recycler and adapter are already attached when results
        // come back.
        mPresenter?.queryBridge(organ_id_union)
    }

    override fun setBridgeList(list: List<ProjectInfoBridgeUnitE>) {
        // An empty result returns early, so any rows already shown stay in place.
        if (list.isEmpty()) return

        // Every new item starts expanded before it reaches the adapter.
        list.forEach {
            it.isSpread = true
        }

        myAdapter.setNewData(list)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The flag lives on the data item itself, so the toggle survives rebinding;
        // notifyDataSetChanged redraws every row, not just this one.
        myAdapter.data[position].isSpread = !myAdapter.data[position].isSpread
        myAdapter.notifyDataSetChanged()
    }
}
