/*
 * Shows one material usage warning record, taken either from a MaterialStatisticE passed in the
 * launching intent or loaded by the presenter from an id, which then calls back updateDetail. Both
 * paths end in setDetailData, which fills the text views, colors the warning level, and shows or
 * hides the attachment list and picture grid. Tapping an attachment opens a local copy if one
 * exists; otherwise it starts DownloadFileActivity and remembers the row so a "change_file_status"
 * event can redraw it. A "back_material_warn" event posts "refresh_material_warn" and closes the
 * screen.
 */
package com.zenvevel.material.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.material.R
import com.zenvevel.material.di.component.DaggerDetailsWarnComponent
import com.zenvevel.material.di.module.DetailsWarnModule
import com.zenvevel.material.entity.MaterialStatisticE
import com.zenvevel.material.mvp.contract.DetailsWarnContract
import com.zenvevel.material.mvp.presenter.DetailsWarnPresenter
import com.zenvevel.dynamic.mvp.ui.adapter.AdapterFileList
import com.jess.arms.di.component.AppComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.material_activity_details_warn.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class DetailsWarnActivity : IBaseActivity<DetailsWarnPresenter>(), DetailsWarnContract.View,
    RefreshRecyclerView.OnItemClickCallBack {
    companion object {
        /**
         * Carries the whole record, so initData renders it at once without asking the presenter.
         */
        fun newsIntent(activity: Activity, materialStatisticE: MaterialStatisticE): Intent {
            return Intent(activity, DetailsWarnActivity::class.java).apply {
                putExtra("materialStatisticE", materialStatisticE)
            }
        }

        /**
         * Carries only the id; initData checks for "id" first, so this overload always goes
         * through the presenter load.
         */
        fun newsIntent(activity: Activity, id: Int): Intent {
            return Intent(activity, DetailsWarnActivity::class.java).apply {
                putExtra("id", id)
            }
        }
    }

    @Inject
    lateinit var adapter: AdapterFileList

    /**
     * Row of the attachment last sent to download. Only this row is redrawn, so a second download
     * started before the event arrives replaces it.
     */
    private var posItem: Int = 0
    /**
     * On the id path this stays uninitialized until updateDetail runs, which is why btnClick
     * checks isInitialized.
     */
    private lateinit var materialStatisticE: MaterialStatisticE

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDetailsWarnComponent
            .builder()
            .appComponent(appComponent)
            .detailsWarnModule(DetailsWarnModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.material_activity_details_warn

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.material_warning_details)
        // An "id" extra takes priority over a record extra when both are present.
        if (intent.hasExtra("id")) {
            mPresenter?.queryMaterialManagementUsageStatistics(intent.getIntExtra("id", 0))
        } else {
            // This branch expects the caller to have used the record overload of newsIntent.
            materialStatisticE = intent.getParcelableExtra<Parcelable>("materialStatisticE") as MaterialStatisticE
            setDetailData()
        }
    }

    override fun updateDetail(detail: MaterialStatisticE) {
        materialStatisticE = detail
        setDetailData()
    }

    private fun setDetailData() {
        tvOrgan.text = defaultValue(materialStatisticE.organ)
        tvMaterialName.text = defaultValue(materialStatisticE.material_information_name)
        tvModel.text = defaultValue(materialStatisticE.material_information_specification)
        tvUnitUse.text = defaultValue(materialStatisticE.use_organ)
        tvMaterialUnit.text = defaultValue(materialStatisticE.material_information_Unit)
        tvSupplier.text = defaultValue(materialStatisticE.supply_unit)
        tvUseDate.text = defaultValue(materialStatisticE.usage_statistics_time)
        // Price and total are shown with two decimals plus the yuan string; quantity uses four
        // decimals and no unit.
        tvPrice.text = "${NumberUtil.setDecimalNoZero(
            materialStatisticE.usage_statistics_price,
            2
        )}${getString(
            R.string.yuan
        )}"
        tvFactUse.text = defaultValue(
            NumberUtil.setDecimalNoZero(
                materialStatisticE.usage_statistics_quantity,
                4
        ))
        tvTotal.text = "${NumberUtil.setDecimalNoZero(
            materialStatisticE.usage_statistics_amount,
            2
        )}${getString(
            R.string.yuan
        )}"
        // The warning level must be non-null here; the !! throws otherwise.
        getWarnLevelColor(materialStatisticE.usage_statistics_waring_level!!)
        tvRemark.text = defaultValue(materialStatisticE.usage_statistics_remark)
        // Runs on every setDetailData call, so each updateDetail sets up the list again with the
        // same adapter.
        fileList.init(
            LinearLayoutManager(this),
            adapter,
            forceRefresh = false,
            onItemClickCallBack = this
        )
        // A null or empty file_list hides both the attachment header and list; otherwise the
        // adapter receives the list and both are shown.
        if (materialStatisticE.file_list.isNullOrEmpty()) {
            tvAux.visibility = View.GONE
            fileList.visibility = View.GONE
        } else {
            adapter.setNewData(materialStatisticE.file_list)
            tvAux.visibility = View.VISIBLE
            fileList.visibility = View.VISIBLE
        }

        val picList = arrayListOf<String?>()
        // A missing or empty pic_list hides the picture header and grid below.
        materialStatisticE.pic_list.orEmpty().forEach {
            picList.add(it.url)
        }
        if (picList.isNotEmpty()) {
            pictureList.addItem(picList)
        } else {
            tvPic.visibility = View.GONE
            pictureList.visibility = View.GONE
        }
    }

    private fun getWarnLevelColor(str: String) {
        tvWarnLevel.text = str
        // The level text is matched against localized string resources, e.g. text equal to
        // material_warn_1evel_2 gets material_warn_1evel_color2; text matching none falls back to
        // the main text color.
        if (str == getString(R.string.material_warn_1evel_1)) {
            tvWarnLevel.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.material_warn_1evel_color1
                )
            )
        } else if (str == getString(R.string.material_warn_1evel_2)) {
            tvWarnLevel.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.material_warn_1evel_color2
                )
            )
        } else if (str == getString(R.string.material_warn_1evel_3)) {
            tvWarnLevel.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.material_warn_1evel_color3
                )
            )
        } else {
            tvWarnLevel.setTextColor(ContextCompat.getColor(this, R.color.color_tv_main))
        }
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.ivSearch -> {
                // On the id path the record arrives asynchronously, so taps before updateDetail do
                // nothing.
                if (!::materialStatisticE.isInitialized) return
                launchActivity(
                    AddWarnActivity.newsIntent(
                        this,
                        materialStatisticE,
                        "edit",
                        isFromDetails = true
                    )
                )
            }
        }
    }

    override fun onItemClick(position: Int) {
        // Assumes every adapter row is a FileE; any other row type makes the cast throw.
        var fileE = adapter.data[position] as FileE
        // A null url is looked up as an empty string; if no local path is found for it, nothing
        // opens.
        if (FileUtil.hasFile(this, fileE.url.orEmpty())) {
            FileUtil.getFilePathByUrl(this, fileE.url.orEmpty())?.let {
                FileUtil.openFile(this, it)
            }
        } else {
            // Saved before launching so changeFileStatus knows which row to redraw once the
            // download reports back.
            posItem = position
            val intent = Intent(this, DownloadFileActivity::class.java)
            intent.putExtra("fileInfo", fileE)
            launchActivity(intent)
        }

    }

    @Subscriber(tag = "change_file_status")
    fun changeFileStatus(value: EventBusObject<Int>) {
        //更新ui
        adapter.notifyItemChanged(posItem)
    }

    /**
     * Forwards the close as a "refresh_material_warn" event with payload 1 before finishing, so a
     * subscriber elsewhere can reload its data.
     */
    @Subscriber(tag = "back_material_warn")
    private fun refreshData(any: Any) {
        EventBus.getDefault().post(1, "refresh_material_warn")
        killMyself()
    }

    /**
     * Returning true opts into the base class's event bus handling, which both subscriber methods
     * here rely on.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
