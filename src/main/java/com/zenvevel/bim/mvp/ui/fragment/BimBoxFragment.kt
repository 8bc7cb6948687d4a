/*
 * Shows one of three progress summaries (bridge, roadbed or beam yard), chosen by the integer that
 * newInstance stores in the arguments. Dagger injects the presenter in setupFragmentComponent.
 * onLazyLoad then sets the title, gradient colours, icon and the matching adapter, and asks the
 * presenter for that kind of data. The presenter answers through one of three update callbacks,
 * and each one drives the progress bar and fills the list. When the result list is empty, each
 * callback shows zero placeholder rows instead.
 */
package com.zenvevel.bim.mvp.ui.fragment

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.bim.R
import com.zenvevel.bim.di.component.DaggerBimBoxComponent
import com.zenvevel.bim.di.module.BimBoxModule
import com.zenvevel.bim.entity.BeamStaE
import com.zenvevel.bim.entity.ProgressE
import com.zenvevel.bim.entity.ProgressParentE
import com.zenvevel.bim.entity.RoadBaseStat
import com.zenvevel.bim.entity.RoadBaseStatDetail
import com.zenvevel.bim.mvp.contract.BimBoxContract
import com.zenvevel.bim.mvp.presenter.BimBoxPresenter
import com.zenvevel.bim.mvp.ui.adapter.AdapterBeam
import com.zenvevel.bim.mvp.ui.adapter.AdapterBridge
import com.zenvevel.bim.mvp.ui.adapter.AdapterRoad
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.bim.util.UnitUtil
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.widget.ProgressView
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.bim_fragment_bim_box.*
import java.util.Locale

class BimBoxFragment : IBaseFragment<BimBoxPresenter>(), BimBoxContract.View {

    /**
     * 0 selects bridge, 1 selects roadbed, and any other value, including the default -1, selects
     * the beam yard. Kept in the arguments, so a page restored after a state loss keeps its kind.
     */
    private val flag get() = arguments?.getInt("flag", -1) ?: -1

    companion object {
        /**
         * The position becomes the flag, so newInstance(0) builds a bridge page and newInstance(1)
         * a roadbed page.
         */
        fun newInstance(position: Int): BimBoxFragment {
            return BimBoxFragment().apply {
                arguments = Bundle().apply { putInt("flag", position) }
            }
        }
    }

    /**
     * Binds BimBoxModule to this view and injects the presenter; later calls go through
     * mPresenter?, so a presenter that is still null just skips the request.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerBimBoxComponent
                .builder()
                .appComponent(appComponent)
                .bimBoxModule(BimBoxModule(this))
                .build()
                .inject(this)
    }

    override fun initView(): Int = R.layout.bim_fragment_bim_box

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * Only the adapter matching flag is assigned in onLazyLoad, so each update callback must come
     * after onLazyLoad and only for the page's own kind.
     */
    private lateinit var adapterBridge: AdapterBridge
    private lateinit var adapterRoad: AdapterRoad
    private lateinit var adapterBeam: AdapterBeam
    override fun onLazyLoad() {
        // The layout manager is set before any adapter is attached, in every branch.
        listView.layoutManager = LinearLayoutManager(activity)
        when (flag) {
            0 -> {
                tvName.text = "桥梁总进度"
                progressView.setStartColor(ContextCompat.getColor(activity!!, R.color.color_pink_2))
                progressView.setEndColor(ContextCompat.getColor(activity!!, R.color.color_pink_1))
                imgType.setImageResource(R.mipmap.icon_homepage_bridge)
                adapterBridge = AdapterBridge()
                listView.adapter = adapterBridge
                // The organ node id is read from shared preferences under "permission_node_id" and
                // sent with the request.
                mPresenter?.getProgresses(RQueryProgress(organ_node =  DataHelper.getIntergerSF(context, "permission_node_id")))
            }

            1 -> {
                tvName.text = "路基总进度"
                progressView.setStartColor(ContextCompat.getColor(activity!!, R.color.color_blue_2))
                progressView.setEndColor(ContextCompat.getColor(activity!!, R.color.color_blue_1))
                imgType.setImageResource(R.mipmap.icon_homepage_road)
                adapterRoad = AdapterRoad()
                listView.adapter = adapterRoad
                mPresenter?.getRoadProgresses()
            }

            else -> {
                tvName.text = "梁场总进度"
                progressView.setStartColor(ContextCompat.getColor(activity!!, R.color.color_yellow_2))
                progressView.setEndColor(ContextCompat.getColor(activity!!, R.color.color_yellow_1))
                imgType.setImageResource(R.mipmap.icon_homepage_yard)
                adapterBeam = AdapterBeam()
                listView.adapter = adapterBeam
                mPresenter?.getBeamSta()
            }
        }
    }


    /**
     * Bridge callback: with no data it builds 13 zero rows, one per part 1..13, taking names and
     * units from UnitUtil so the list keeps its full shape.
     */
    override fun updateProgresses(list: List<ProgressParentE>) {
        if (list.isEmpty()) {
            progressView.updateAnimator(0f, "0%")
            val listRe: MutableList<ProgressE> = mutableListOf()
            for (i in 1..13)
                listRe.add(ProgressE(i, UnitUtil.getBridgePartName(i), 0.0, 0.0, 0.0, UnitUtil.getBridgeUnit(i), 0.0, 0.0, 0.0))
            adapterBridge.setNewData(listRe)
            return
        }

        val e = list[0]
        // The third detail holds the overall progress (0 when there is none); entries after it are listed
        val total = e.details.orEmpty().getOrNull(2)?.total_finished_percent ?: 0.0
        // The label uses the Double's own text, so 42.5 shows as "42.5%".
        progressView.updateAnimator(total.toFloat(), "${total}%")
        // Details from index 3 on, skipping the three leading summary entries.
        adapterBridge.setNewData(e.details.orEmpty().drop(3))
    }

    /**
     * Roadbed callback: with no data it shows two empty rows with part types 101 and 102.
     */
    override fun updateRoadProgresses(list: List<RoadBaseStat>) {
        if (list.isEmpty()) {
            progressView.updateAnimator(0f, "0%")
            val listRe: MutableList<RoadBaseStatDetail> = mutableListOf()
            listRe.add(RoadBaseStatDetail(road_base_part_type = 101))
            listRe.add(RoadBaseStatDetail(road_base_part_type = 102))
            adapterRoad.setNewData(listRe)
            return
        }

        list[0].let {
            // Only the first stat is used, and its plan percent becomes both the bar value and the
            // label, so 37.5 shows as "37.5%".
            progressView.updateAnimator(it.rate_month_plan_detail_percent.toFloat(), "${it.rate_month_plan_detail_percent.toFloat()}%")
            adapterRoad.setNewData(it.details)
        }
    }

    /**
     * Beam yard callback: with no data it shows a single all-zero row.
     */
    override fun updateBeamProgresses(beamInfo: List<BeamStaE>) {
        if (beamInfo.isEmpty()) {
            progressView.updateAnimator(0f, "0%")
            val listRe: MutableList<BeamStaE> = mutableListOf()
            listRe.add(BeamStaE(0, 0, 0))
            adapterBeam.setNewData(listRe)
            return
        }

        // The division is done in Float, so 30 finished of 120 gives 25.0. A beam_count of 0
        // gives 0.
        val percent = if (beamInfo[0].beam_count == 0) 0f else beamInfo[0].beam_finish_count * 100f / beamInfo[0].beam_count
        // Two decimals with a fixed locale, so 25.0 shows as "25.00%".
        progressView.updateAnimator(percent, "${String.format(Locale.CHINA, "%.02f", percent)}%")
        adapterBeam.setNewData(beamInfo)
    }

}
