/*
 * Shows a paged list of beam pieces for one beam field, narrowed by three numbers picked from
 * dialogs, plus a search layer that sends the same kind of request. onLazyLoad asks the presenter
 * for per-field stats. updateWisdomBeamBeamField then fills the section header and total, wires
 * the buttons and forces a list refresh. Refresh, load-more, a field pick or a number pick each
 * end in loadListData, which builds an RBeamPiece from beamFieldId and the three shown texts.
 * Results return through updateData2, so beamFieldId, the page counter and those texts are the
 * state every path shares.
 */
package com.zenvevel.beam.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.beam.R
import com.zenvevel.beam.di.component.DaggerBeamComponent
import com.zenvevel.beam.di.module.BeamModule
import com.zenvevel.beam.entity.BeamDailyProgressInfo
import com.zenvevel.beam.entity.BeamFieldStat
import com.zenvevel.beam.entity.BeamPieceE
import com.zenvevel.beam.mvp.contract.BeamContract
import com.zenvevel.beam.mvp.presenter.BeamPresenter
import com.zenvevel.beam.mvp.ui.activity.BeamDetailActivity
import com.zenvevel.beam.mvp.ui.adapter.BeamAdapter
import com.zenvevel.beam.request.RBeamPiece
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.tzBhValue
import com.zenvevel.common.view.entity.UnityTzE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.searchview.SearchLayer
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.beam_fragment.*
import org.simple.eventbus.Subscriber

class BeamFragment : IBaseFragment<BeamPresenter>(), BeamContract.View,
        RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemClickCallBack,
        DialogUtil.OnItemSelectedListener, SearchLayer.Callback<BeamPieceE> {
    @Inject
    lateinit var beamAdapter: BeamAdapter
    /**
     * Built in the same loop order as the dialog items, so a picked position in onItemSelected
     * indexes the same field. It stays null until the first non-empty stat result.
     */
    private var sectionList: MutableList<BeamFieldStat>? = null
    /**
     * Starts as the stored permission node id, is replaced by the picked field's id, and is always
     * the first argument of RBeamPiece in loadListData.
     */
    private var beamFieldId = 0
    private var tz: UnityTzE? = null
    /**
     * A copy of the stored id, used when the first stat entry has no beam_field_id.
     */
    private var organIdDefault : Int = 0
    private var clNum = ""
    private var lmNum = ""
    private var bzNum = ""
    /**
     * Can run before the view exists, in which case the ?. calls skip the text views. initData
     * copies tz into them later. tz also picks the starting field in updateWisdomBeamBeamField.
     */
    fun setTzInfo(tz: UnityTzE?) {
        this.tz = tz
        if(tz!=null) {
            this.tvGj?.text = tz.bzNum
            this.tvPt?.text = tz.lmNum
            this.tvCl?.text = tz.clNum

        }

    }
    override fun onLazyLoad() {
        mPresenter?.queryWisdomBeamBeamField()
    }

    /** Registers the "refresh_beam" subscriber below, so a saved report reloads the counts. */
    override fun useEventBus() = true


    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerBeamComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .beamModule(BeamModule(this))
                .build()
                .inject(this)
    }

    override fun initView(): Int {
        return R.layout.beam_fragment
    }

    override fun initData(savedInstanceState: Bundle?) {
        beamFieldId =
            DataHelper.getIntergerSF(this.context, "permission_node_id")

        organIdDefault = beamFieldId!!
        // Repeats setTzInfo's copy for the case where tz was set before the view was created.
        if (tz != null) {
            this.tvGj.text = tz!!.bzNum
            this.tvPt.text = tz!!.lmNum
            this.tvCl.text = tz!!.clNum
        }


        // The fragment itself is the refresh, load-more and item-click callback.
        myRecycler.init(LinearLayoutManager(context), beamAdapter, this, this, false,
                this)
    }



    override fun onRefresh() {
        // A refresh always restarts from page 0, so earlier paging state is dropped.
        setPage(0)
        loadListData()
    }

    override fun onLoadMore() {
        // The page is raised before the check. For example, with total_pages 3, pages 0, 1 and 2
        // load, and the next call reaches 3 and only calls setNoMore.
        setPage(getPage() + 1)
        if (getPage() >= getPageCount()) {
            myRecycler.setNoMore()
        } else {
            loadListData()
        }
    }

    override fun onItemClick(position: Int) {
        val i = Intent(context, BeamDetailActivity::class.java)
        // position indexes the adapter's data, whose items are cast to BeamPieceE.
        i.putExtra("url", (beamAdapter.data[position] as BeamPieceE)
                .url)
        launchActivity(i)
    }

    override fun updateWisdomBeamBeamField(result: List<BeamFieldStat>) {
        // An empty result leaves the header, total and listeners as they were and triggers no
        // refresh.
        if (result == null || result.isEmpty()) {
            return
        }
        sectionList = result.toMutableList()
        var total = 0
        val items: MutableList<String> = ArrayList()
        for (beamField in result) {
            // Each item reads like "name梁片:count", and total sums every count. A null work_counts
            // makes the !! throw.
            items.add(beamField.beam_field_name + "梁片:" + beamField.work_counts)
            total += beamField.work_counts!!
            if (tz != null ){
                // Only a field whose id matches tz.beamId updates the header and beamFieldId. If
                // none matches, both keep their earlier values.
                if (tz!!.beamId == beamField.beam_field_id){
                    beamFieldId = beamField.beam_field_id?:0

                    sectionTv.text = beamField.beam_field_name + "梁片:"
                    section.text = beamField.work_counts.toString()

                }
            }
        }
        if (tz == null ){
            // Splitting "A梁片:5" gives "A梁片" and "5", which become the label and the count.
            val section = items[0].split(":".toRegex()).toTypedArray()
            sectionTv.text = section[0] + ":"
            this.section.text = section[1]
            beamFieldId = sectionList?.get(0)?.beam_field_id?:organIdDefault
        }

        totalNumberTv.text = total.toString()
        // 点击选工段按钮
        sectionBtn.setOnClickListener { DialogUtil.showSinglePickDialog(mContext, getString(R.string.beam_select_section), items, this) }
        btnGj.setOnClickListener {
            onTzClick(1)
        }
        btnPt.setOnClickListener {
            onTzClick(2)
        }
        btnCl.setOnClickListener {
            onTzClick(3)
        }
        //刷新列表
        myRecycler.forceRefresh()
    }

    private fun onTzClick(type : Int){
        // Type 1 drives tvGj with 1 to 4, type 2 drives tvPt with 1 to 24, and any other type
        // drives tvCl with 1 to 10.
        val maxNum = when(type){
            1 ->{
                4
            }
            2->{
                24
            }
            else ->{
                10
            }
        }
        var xList = mutableListOf<String>()
        // Position 0 is "全部", the same string loadListData passes to tzBhValue.
        xList.add("全部")
        for (num in 1..maxNum){
            xList.add(num.toString())
        }

        DialogUtil.showSingleDialog2(context!!,xList){ selStr, position ->
            when(type){
                1->{
                    tvGj.text = selStr
                }
                2->{
                    tvPt.text = selStr
                }
                else->{
                    tvCl.text = selStr
                }

            }
            // The refresh makes loadListData read the newly shown number.
            myRecycler.forceRefresh()
        }
    }

    override fun loadListData() {
        // Sends the shown binding, formwork and storage numbers, together with the current beam
        // field and page.
        mPresenter?.getPiece(RBeamPiece(
                beamFieldId,
                daily_progress_info_bz_num = tvGj.text.toString().tzBhValue("全部"),
                daily_progress_info_cl_num = tvCl.text.toString().tzBhValue("全部"),
                daily_progress_info_lm_num = tvPt.text.toString().tzBhValue("全部"),
                page = getPage(),
                organ_node = DataHelper.getIntergerSF(
                        this.context, "permission_node_id")))
    }


    override fun loadListError() {
        // A failed request only marks the list as failed, and the page counter is left as it was.
        myRecycler.loadFail()
    }



    override fun onItemSelected(selStr: String, position: Int) {
        val section = selStr.split(":".toRegex()).toTypedArray()
        sectionTv.text = section[0] + ":"
        this.section.text = section[1]
        // position lines up with sectionList because the items and the list were built in one
        // loop. A null list falls back to id 0.
        beamFieldId = sectionList?.get(position)?.beam_field_id?:0
        myRecycler.forceRefresh()
    }

    @Subscriber(tag = "refresh_beam")
    private fun refreshView(eventBusObject: EventBusObject<Int>) {

        // Re-querying the stats ends in forceRefresh inside updateWisdomBeamBeamField, so the list
        // reloads too.
        mPresenter?.queryWisdomBeamBeamField()
    }

    /**
     * updateData2 reads this only while isSearch is true, and isSearch is set after the
     * assignment.
     */
    private lateinit var layer: SearchLayer<BeamPieceE, BeamAdapter>
    private var isSearch = false

    fun showSearchView() {
        // Each call creates a new layer with its own BeamAdapter, separate from beamAdapter.
        layer = SearchLayer<BeamPieceE, BeamAdapter>(
                activity as FragmentActivity,
                resources.getString(R.string.beam_search),
                "SearchWisdomBeamDailyProgressInfoConfig",  //本地保存联想值的key
                BeamAdapter(),
                this
        )
        layer.showSearchView()
        isSearch = true
    }

    override fun loadData(page: Int, keyword: String?) {
        // Search sends beam field 0 and the keyword, with no binding, formwork or storage numbers.
        // A null keyword goes through defaultValue("").
        mPresenter?.getPiece(RBeamPiece(
                0,
                wisdom_beam_piece_search = keyword.defaultValue(""),
                page = page,
                organ_node = DataHelper.getIntergerSF(context, "permission_node_id")))
    }

    override fun onItemClick(item: BeamPieceE) {
        val i = Intent(context, BeamDetailActivity::class.java)
        // Items clicked in the search layer open the same detail screen as the main list, keyed by
        // url.
        i.putExtra("url", item.url)
        launchActivity(i)
    }

    override fun layerDismiss() {
        // Clears isSearch so later getPiece results go back to the main list.
        isSearch = false
    }

    override fun updateData(listExt: NetListExt<BeamDailyProgressInfo>){}
    override fun updateData2(listExt: NetListExt<BeamPieceE>) {
        // Both the main list and the search layer call getPiece, so isSearch decides which one
        // gets the result and its total_pages. It is true only between showSearchView and
        // layerDismiss. The main list stores total_pages so that onLoadMore can stop before asking
        // for a page past the end.
        if (isSearch) layer.updateData(listExt.total_pages, listExt.result)
        else {
            setPageCount(listExt.total_pages)
            myRecycler.notifyData(listExt.result)
        }
    }

    companion object {
        /**
         * Returns a fragment with no tz set, so the first stat entry becomes the shown field.
         */
        fun newInstance(): BeamFragment {
            return BeamFragment()
        }
    }

}
