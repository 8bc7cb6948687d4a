/*
 * Shows a paged list of capture records for one area, filtered by handling status and date range,
 * and lets the user preview a photo or open a ticket dialog for a record. The filters live in the
 * fields areaId, status, startTime and endTime. Each filter change writes its field and then calls
 * listView.forceRefresh, so the next request is built from the new values. loadListData sends
 * those values, with the page counter, to the presenter in an RCapture, and the presenter answers
 * through updateData or loadListError. Entering a fine sends an RCaptureFk, and
 * updateFineSuccessful then shows a toast and reloads the list.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerCaptureComponent
import com.zenvevel.safe.di.module.CaptureModule
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.mvp.contract.CaptureContract
import com.zenvevel.safe.mvp.presenter.CapturePresenter
import com.zenvevel.safe.mvp.ui.adapter.AdapterCapture
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RCaptureFk
import com.jess.arms.di.component.AppComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.safe_activity_capture.*
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * 抓拍管理
 */
class CaptureActivity : IBaseActivity<CapturePresenter>(), CaptureContract.View, RefreshRecyclerView.OnRefreshCallBack,
        RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemChildClickCallBack {
    /**
     * Filled by the Dagger injection in setupActivityComponent. initData hands it to listView, so
     * injection has to be done before then.
     */
    @Inject
    lateinit var adapterCapture: AdapterCapture
    /**
     * Set to organId in initData, then replaced by the area picked in the onActivityResult 2003
     * branch or in the btnArea dialog.
     */
    private var areaId = 0
    private var organId = 0
    /**
     * Index of the chosen entry in R.array.safe_status_handle. It stays 0 until the user picks
     * one.
     */
    private var status = 0
    /**
     * startTime and endTime are empty until a range is chosen. endTime goes back to empty when a
     * single day is picked.
     */
    private var startTime = ""
    private var endTime = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerCaptureComponent.builder().appComponent(appComponent)
                .captureModule(CaptureModule(this)).build().inject(this)
    }

    /**
     * Returns the layout id instead of setting the content view itself.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_capture
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_violate_capture)
        // Defaults to 0 when the intent has no "organId" extra. The area filter starts at this
        // organisation.
        organId = intent.getIntExtra("organId", 0)
        areaId = organId
        // The activity is passed as the refresh, load-more and item-child-click callback. The last
        // one is passed by name.
        listView.init(
                LinearLayoutManager(this),
                adapterCapture, this, this, onItemChildClickCallBack = this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave every filter unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The result carries a list under "data". Only its first element is read, cast to
            // OrgEntity, so the list must hold at least one entry.
            2003 -> data?.let {
                (it.getSerializableExtra("data") as ArrayList<*>?)?.let {
                    it.let {
                        (it[0] as OrgEntity).let {
                            tvArea.text = it.node.organ
                            areaId = it.node.organ_id
                            listView.forceRefresh()
                        }
                    }
                }
            }
            // Request code 3110 is started from llRangeDate. data must not be null here, and its
            // "data" extra must be a Pair of start and end.
            3110 -> data!!.getSerializableExtra("data").let {
                it as Pair<*, *>
                // When both ends are the same day D, startTime becomes D and endTime is empty, so
                // the request carries no end date. Otherwise both ends are stored as given.
                if (it.first == it.second) {
                    startTime = it.first.toString()
                    endTime = ""
                    tvStartDate.text = startTime
                    tvEndDate.text = endTime
                } else {
                    startTime = it.first.toString()
                    endTime = it.second.toString()
                    tvStartDate.text = startTime
                    tvEndDate.text = endTime
                }
                listView.forceRefresh()
            }
        }
    }

    /**
     * Chooses a branch by view id. Each branch updates exactly one filter and reloads the list.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.rlSection -> {
                DialogUtil.showSinglePickDialog(this, this.getString(R.string.status_choose), this.resources.getStringArray(R.array.safe_status_handle).toList(),
                        object : DialogUtil.OnItemSelectedListener {
                            override fun onItemSelected(selStr: String, position: Int) {
                                // The position in the status list is the value sent as status in
                                // RCapture.
                                status = position
                                tvStatus.text = selStr
                                listView.forceRefresh()
                            }
                        })
            }
            R.id.llRangeDate -> {
                startActivityForResult(Intent(this, DateChooseActivity::class.java), 3110)
            }
            R.id.btnArea -> {
                // The callback's key is shown as the area label, and its value becomes areaId.
                SectionUtil.showDialog(this, this) { key, value ->
                    tvArea.text = key
                    areaId = value
                    listView.forceRefresh()
                }
            }
        }
    }

    override fun loadListData() {
        // The request is built from the current filter fields and the inherited page counter.
        mPresenter?.getData(RCapture(areaId, page, startTime, endTime, status))
    }

    override fun loadListError() {
        // Undoes the increment made in onLoadMore, so a retry asks for the same page. Page 0 is
        // never lowered.
        if (page > 0) page--
        listView.loadFail()
    }

    override fun onRefresh() {
        // A refresh always starts again from page 0 with the current filters.
        page = 0
        loadListData()
    }

    /**
     * The counter rises before the bound check. For example, with pageCount 3, pages 0 to 2 load;
     * after page 2 the counter reaches 3 and setNoMore is called instead of a request.
     */
    override fun onLoadMore() {
        page++
        if (page < pageCount) loadListData() else listView.setNoMore()
    }

    override fun onItemChildClick(position: Int, id: Int) {
        when (id) {
            // position indexes the adapter's data, and each item is cast to CaptureE.
            R.id.imageView -> PicSelUtil.previewPic(this, (adapterCapture.data[position] as CaptureE).url)
            R.id.tvStatus -> {
                // A record with smart_capture_status 1 opens the read-only detail. Every other
                // status opens the dialog where a fine can be entered.
                if ((adapterCapture.data[position] as CaptureE).smart_capture_status != 1) {
                    showLayer(adapterCapture.data[position] as CaptureE)
                } else {
                    showLayer2(adapterCapture.data[position] as CaptureE)
                }
            }
        }
    }

    override fun updateData(data: NetListExt<CaptureE>) {
        // Stores total_pages as the upper bound that onLoadMore checks.
        pageCount = data.total_pages
        listView.notifyData(data.result)
    }

    override fun updateFineSuccessful() {
        ToastUtil.show(baseContext, R.string.submit_successful)
        // Reloads the list so the record shows its new state after the fine is submitted.
        listView.forceRefresh()
    }

    /**
     * Opens the editable ticket dialog. tvMoney is an EditText, prefilled with the record's
     * current amount.
     */
    private fun showLayer(data: CaptureE) {
        AnyLayer.dialog(this)
                .contentView(R.layout.safe_dialog_edit_ticket)
                .gravity(Gravity.CENTER)
                .backgroundColorRes(com.zenvevel.common.R.color.color_dialog_background)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(DialogUtil.unifyAnimatorBottom)
                .bindData { layer: Layer ->
                    layer.getView<TextView>(R.id.tvViolationTicketNumber).let { tvViolationTicketNumber ->
                        tvViolationTicketNumber.text = data.smart_capture_number.defaultValue()
                        layer.getView<TextView>(R.id.tvViolationTicketTime).let { tvViolationTicketTime ->
                            tvViolationTicketTime.text = data.smart_capture_time.defaultValue()
                            layer.getView<TextView>(R.id.tvViolationTicketContent).let { tvViolationTicketContent ->
                                tvViolationTicketContent.text = data.smart_capture_content.defaultValue()
                                layer.getView<EditText>(R.id.tvMoney).let { tvMoney ->
                                    tvMoney.setText(data.smart_capture_money.defaultValue())
                                    layer.getView<ImageView>(R.id.img).let {
                                        GlideUtil.display(baseContext, data.url, it)
                                    }
                                }
                            }
                        }
                    }
                }.onVisibleChangeListener(object : Layer.OnVisibleChangeListener {
                    // Both visibility hooks are empty.
                    override fun onShow(layer: Layer) {
                    }

                    override fun onDismiss(layer: Layer) {
                    }
                })
                .onClickToDismiss({ layer, view ->
                    when (view.id) {
                        // onClickToDismiss registers both btnFine2 and btnCancel. Only btnFine2
                        // has a branch here.
                        R.id.btnFine2 -> {
                            layer.getView<EditText>(R.id.tvMoney).let {
                                // Text that is only whitespace counts as missing, so it gets the
                                // toast and is not submitted. Any other text is sent as-is,
                                // without parsing.
                                if (it.text.isNullOrBlank()) {
                                    ToastUtil.show(baseContext, R.string.safe_please_input_fine)
                                } else {
                                    submitFkd(data, it.text.toString())
                                }
                            }
                        }
                    }
                }, R.id.btnFine2, R.id.btnCancel)
                .show()
    }

    /**
     * Read-only variant of the same ticket fields, with tvMoney shown as a TextView. No button
     * clicks are handled; the dialog closes by an outside touch or the back key.
     */
    private fun showLayer2(data: CaptureE) {
        AnyLayer.dialog(this)
                .contentView(R.layout.safe_dialog_ticket_detail)
                .gravity(Gravity.CENTER)
                .backgroundColorRes(com.zenvevel.common.R.color.color_dialog_background)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(DialogUtil.unifyAnimatorBottom)
                .bindData { layer: Layer ->
                    layer.getView<TextView>(R.id.tvViolationTicketNumber).let { tvViolationTicketNumber ->
                        tvViolationTicketNumber.text = data.smart_capture_number.defaultValue()
                        layer.getView<TextView>(R.id.tvViolationTicketTime).let { tvViolationTicketTime ->
                            tvViolationTicketTime.text = data.smart_capture_time.defaultValue()
                            layer.getView<TextView>(R.id.tvViolationTicketContent).let { tvViolationTicketContent ->
                                tvViolationTicketContent.text = data.smart_capture_content.defaultValue()
                                layer.getView<TextView>(R.id.tvMoney).let { tvMoney ->
                                    tvMoney.text = data.smart_capture_money.defaultValue()
                                    layer.getView<ImageView>(R.id.img).let {
                                        GlideUtil.display(baseContext, data.url, it)
                                    }
                                }
                            }
                        }
                    }
                }.show()
    }

    private fun submitFkd(data: CaptureE, money: String) {
        // Sends the record's id, number and current status together with the entered amount.
        // Success comes back through updateFineSuccessful.
        mPresenter?.fine(RCaptureFk(data.smart_capture_id, money, data.smart_capture_number, data.smart_capture_status))
    }
}
