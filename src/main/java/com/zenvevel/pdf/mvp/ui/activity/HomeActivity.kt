/*
 * Shows a two-level browser of PDF documents: a picker chooses one top-level PdfE, the left list
 * shows that entry's PdfLeftE leaves, and the right list shows the leaves of the selected left
 * row. Data is requested through the presenter with getPdfData and comes back through setPdfList.
 * While isSearch is true, results are sent to the PdfSearchLayer instead of the main lists.
 * Selection is tracked both by titleSelect, indexLeft and indexRight and by the select flag on
 * each entity, and the two must be changed together. Tapping a right-hand row opens
 * PdfDetailActivity with that row's url, its title, the whole right list and the row's position.
 */
package com.zenvevel.pdf.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.pdf.R
import com.zenvevel.pdf.di.component.DaggerHomeComponent
import com.zenvevel.pdf.di.module.HomeModule
import com.zenvevel.pdf.entity.PdfE
import com.zenvevel.pdf.entity.PdfLeftE
import com.zenvevel.pdf.entity.PdfRightE
import com.zenvevel.pdf.mvp.contract.HomeContract
import com.zenvevel.pdf.mvp.presenter.HomePresenter
import com.zenvevel.pdf.mvp.ui.adapter.AdapterPdfLeft
import com.zenvevel.pdf.mvp.ui.adapter.AdapterPdfRight
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.pdf_activity_home.*
import java.io.Serializable
import javax.inject.Inject

@Route(path = "/pdf/HomeActivity")
class HomeActivity: IBaseActivity<HomePresenter>(), HomeContract.View, PdfSearchLayer.Callback {

    /**
     * Both adapters are filled by the injection in setupActivityComponent, which has to run before
     * initData uses them.
     */
    @Inject
    lateinit var adapterPdfLeft: AdapterPdfLeft
    @Inject
    lateinit var adapterPdfRight: AdapterPdfRight

    private var indexLeft = 0    //左侧当前选中item
    private var indexRight = 0   //右侧当前选中item
    private var isSearch : Boolean = false  //是否处于按关键字搜索
    /**
     * Assigned only when btnSearch is tapped; setPdfList reads it only while isSearch is true, and
     * that flag is set right after the assignment.
     */
    private lateinit var layer : PdfSearchLayer

    /**
     * Index into both pdfDataList and pdfTitleList, whose items are in the same order.
     */
    private var titleSelect = 0 //当前筛选项Pdf数据index
    /**
     * Never reassigned here, so every main-list load sends the same keywords.
     */
    private var keywords : String = ""
    private var pdfDataList : List<PdfE> = emptyList()
    private val pdfTitleList : ArrayList<String> = arrayListOf()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent
            .builder()
            .appComponent(appComponent)
            .homeModule(HomeModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.pdf_activity_home
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.pdf_resource_sharing)

        listLeft.init(LinearLayoutManager(this), adapterPdfLeft, null,null, false, object : RefreshRecyclerView.OnItemClickCallBack {
            override fun onItemClick(position: Int) {
                // Tapping the row that is already selected does nothing; otherwise the old row's
                // flag is cleared and the new one set, and each row is redrawn separately.
                if(indexLeft!=position){
                    (adapterPdfLeft.data[indexLeft] as PdfLeftE).select = false
                    adapterPdfLeft.notifyItemChanged(indexLeft)
                    (adapterPdfLeft.data[position] as PdfLeftE).select = true
                    adapterPdfLeft.notifyItemChanged(position)

                    // The right list may be empty when a left item has no leaves, and indexing it
                    // would throw.
                    if(adapterPdfRight.data.isNotEmpty()){
                        (adapterPdfRight.data[indexRight] as PdfRightE).select = false
                    }
                    // For example, titleSelect 1 and position 2 load
                    // pdfDataList[1].leaves[2].leaves.
                    val data : List<PdfRightE> = pdfDataList[titleSelect].leaves[position].leaves
                    adapterPdfRight.setNewData(data)
                    adapterPdfRight.notifyDataSetChanged()
                    indexLeft = position
                    indexRight = 0
                }
            }
        })

        listRight.init(LinearLayoutManager(this), adapterPdfRight, null,null, false, object : RefreshRecyclerView.OnItemClickCallBack {
            override fun onItemClick(position: Int) {
                (adapterPdfRight.data[indexRight] as PdfRightE).select = false
                adapterPdfRight.notifyItemChanged(indexRight)
                (adapterPdfRight.data[position] as PdfRightE).select = true
                adapterPdfRight.notifyItemChanged(position)
                indexRight = position
                // The whole right list and the position are passed so the detail screen also gets
                // the tapped row's siblings.
                startActivity(
                    Intent(this@HomeActivity, PdfDetailActivity::class.java)
                        .putExtra("url",adapterPdfRight.data[position].node.url)
                        .putExtra("title",adapterPdfRight.data[position].node.project_doc)
                        .putExtra("data",adapterPdfRight.data as Serializable)
                        .putExtra("position",position)
                )
            }
        })

        getPdfData()
    }

    fun btnClick(view: View){
        when(view.id){
            // If titles were never loaded, for example after an empty result, the tap fetches the
            // data again instead of opening an empty picker.
            R.id.rlSingleChoice -> if(pdfTitleList.isEmpty()) getPdfData() else showSinglePickDialog()
            R.id.btnSearch -> {
                // Each search builds a new layer with its own fresh adapters, separate from the
                // injected ones, and routes later results to it until layerDismiss.
                layer = PdfSearchLayer(this, resources.getString(R.string.search), AdapterPdfLeft(), AdapterPdfRight(), this)
                layer.showSearchView()
                isSearch = true
            }
        }
    }

    private fun getPdfData(){
        // If mPresenter is null, no request is made.
        mPresenter?.getPdfData(keywords)
    }

    override fun setPdfList(pdfList: List<PdfE>) {
        if(isSearch){ //搜索入口过来请求成功，更新搜索层列表数据
            layer.updateData(pdfList)
            return
        }

        // An empty result only shows a toast; the lists and titles from the last load stay as they
        // were.
        if(pdfList.isEmpty()){
            ToastUtil.show(this, "暂无数据")
            return
        }

        pdfDataList = pdfList
        // Titles are replaced on each non-search load so they match the data; the picker and the
        // rlSingleChoice check read it.
        pdfTitleList.clear()
        // Keeps the chosen category across reloads while it is still in range; for example,
        // titleSelect 3 with 2 results resets to 0.
        if(titleSelect >= pdfList.size){
            titleSelect = 0
        }
        for(i in 0 until pdfList.size){
            pdfTitleList.add(pdfList[i].node.project_doc)
        }

        // Always true at this point, because an empty list returned earlier.
        if(pdfList.isNotEmpty()){
            tvSingleChoice.text = pdfTitleList[titleSelect]
            val leftDatas : List<PdfLeftE>  = pdfDataList[titleSelect].leaves
            var rightDatas : List<PdfRightE>  = emptyList()
            if(leftDatas.isNotEmpty()){
                layoutNoData.visibility = View.GONE
                layoutData.visibility = View.VISIBLE

                indexLeft = 0
                leftDatas[0].select = true
                rightDatas = leftDatas[0].leaves
            }
            else{
                layoutNoData.visibility = View.VISIBLE
                layoutData.visibility = View.GONE
            }
            // The lists are cleared before the new data is pushed, so rows from the previous
            // category don't stay.
            listLeft.clear()
            listRight.clear()
            listLeft.notifyData(leftDatas)
            listRight.notifyData(rightDatas)
        }
    }

    private fun showSinglePickDialog(){
        DialogUtil.showSinglePickDialog(this, getString(R.string.pdf_select_category), pdfTitleList,
            object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    // Choosing the category that is already shown is ignored. The flags on the old
                    // entities are cleared first, so a category picked again later shows no stale
                    // selection.
                    if(titleSelect!=position){
                        if(adapterPdfLeft.data.isNotEmpty()){
                            (adapterPdfLeft.data[indexLeft] as PdfLeftE).select = false
                        }
                        if(adapterPdfRight.data.isNotEmpty()){
                            (adapterPdfRight.data[indexRight] as PdfRightE).select = false
                        }
                        titleSelect = position
                        indexLeft = 0
                        indexRight = 0

                        tvSingleChoice.text = pdfTitleList[position]
                        val leftDatas : List<PdfLeftE>  = pdfDataList[position].leaves
                        var rightDatas : List<PdfRightE>  = emptyList()
                        if(leftDatas.isNotEmpty()){
                            layoutNoData.visibility = View.GONE
                            layoutData.visibility = View.VISIBLE

                            leftDatas[0].select = true
                            rightDatas = leftDatas[0].leaves
                        }
                        else{
                            layoutNoData.visibility = View.VISIBLE
                            layoutData.visibility = View.GONE
                        }
                        listLeft.clear()
                        listRight.clear()
                        listLeft.notifyData(leftDatas)
                        listRight.notifyData(rightDatas)
                    }
                }
            })
    }

    override fun loadData(keyword: String?) {
        // The !! throws if the search layer passes a null keyword.
        mPresenter?.getPdfData(keyword!!)
    }

    /**
     * Sends the same extras as a right-list tap, but from the search layer's list and position.
     */
    override fun onItemRightClick(data: MutableList<PdfRightE>, position: Int) {
        startActivity(
            Intent(this@HomeActivity, PdfDetailActivity::class.java)
                .putExtra("url",data[position].node.url)
                .putExtra("title",data[position].node.project_doc)
                .putExtra("data",data as Serializable)
                .putExtra("position",position)
        )
    }

    /**
     * Once the layer is gone, later setPdfList results update the main lists again.
     */
    override fun layerDismiss() {
        isSearch = false
    }
}
