/*
 * Builds the screen for creating or editing one daily progress report: a weather block plus a
 * vertical stack of `ViewLogDayData` rows in `addLl`, one row per detail entry. The intent
 * supplies the report day as a `time` long and, when editing, the existing report as `data`, which
 * pre-fills rows and locks the section. The presenter fills the section list through
 * `setSectionList`, and choosing a section resets the rows. Choosing child projects goes to a
 * picker opened with request code 10086, and its result adds and removes rows to match. Submitting
 * gathers every row's `reportData` into one upload body for the presenter, and `reportSuccess`
 * returns RESULT_OK and closes.
 */
package com.zenvevel.log.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.log.R
import com.zenvevel.log.di.component.DaggerLogDayComponent
import com.zenvevel.log.di.module.LogDayModule
import com.zenvevel.log.entity.Organ
import com.zenvevel.log.entity.ProgressRateRateDailyProgress
import com.zenvevel.log.entity.UploadDailyProgressDetail
import com.zenvevel.log.entity.UploadProgressRateRateDailyProgressBody
import com.zenvevel.log.mvp.contract.LogDayContract
import com.zenvevel.log.mvp.presenter.LogDayPresenter
import com.zenvevel.log.mvp.ui.widget.ViewLogDayData
import com.zenvevel.log.mvp.ui.widget.ViewWeather
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.log_activity_day.*

class LogDayActivity : IBaseActivity<LogDayPresenter>(), LogDayContract.View, View.OnClickListener, ViewLogDayData.LogDayCallBack {
    // Time of the last accepted submit tap, used for the two-second guard in `initData`.
    private var clickTime = 0L
    private var data: ProgressRateRateDailyProgress? = null
    // Selected section id; 0 means none is chosen yet, which `onChildProjectClick` rejects.
    private var organId = 0
    // `organList` and `organStrList` are filled together by `setSectionList`; the picker shows the
    // names and the selection is matched back to an `Organ` by name.
    private var organList:List<Organ>? = null
    private val organStrList = mutableListOf<String>()
    // Stays 0 for a new report; in edit mode it is taken from `data` and stamped onto each row and
    // the upload body.
    private var rate_daily_progress_id = 0
    private var time = ""
    // Reused buffer: it is cleared and refilled on every `getPartialChildList` call, and that same
    // instance is sent as the picker extra.
    private val tempArrayList = arrayListOf<PartialChildE>()
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLogDayComponent
                .builder()
                .appComponent(appComponent)
                .logDayModule(LogDayModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.log_activity_day
    }

    override fun initData(savedInstanceState: Bundle?) {
        KeyBoardUtil(this)
        setTitle(R.string.log_daily_progress_report)
        // A missing `time` extra falls back to 0L before formatting.
        time = TimeUtil.longToStr(intent.getLongExtra("time", 0L))
        // The first row must exist before `setEditData`, which only adds rows 2..n and then fills
        // rows by index.
        addView(1)
        if (intent.hasExtra("data")) {
            data = intent.getParcelableExtra("data")
        }
        if (data == null) {
            // A new report asks the weather view to fetch conditions; an edit shows the stored
            // ones instead.
            myViewWeather.isShouldGetWeather = true
        }else {
            //如果是修改，将之前的天气状况显示
            setTitle(R.string.log_daily_progress_report_modify)
            myViewWeather.setWeather(data!!.prate_daily_progress_weather, data!!.rate_daily_progress_temperature, data!!.rate_daily_progress_wind, data!!.rate_daily_progress_humidity)
        }
        setEditData()
        projectName.setOnClickListener(this)
        arrowImg.setOnClickListener(this)
        // The section list is requested only while no section name is shown, so an edit with a
        // stored name skips the query.
        if (projectName.text.isBlank()) mPresenter?.querySection()
        tvRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only taps that pass the guard reset `clickTime`. With taps at 0 ms, 1500 ms and
                // 2100 ms, the first and third submit and the second is ignored.
                if (System.currentTimeMillis() - clickTime >= 2000) {
                    clickTime = System.currentTimeMillis()
                    sendData()
                }
            }
        })
    }
    // Copies ids and section name from the edited report, then makes the row count equal the
    // detail count and fills each row in order.
    private fun setEditData(){
        if (data == null)return
        rate_daily_progress_id = data!!.rate_daily_progress_id
        organId = data!!.rate_daily_progress_organ_id_union
        projectName.text = data!!.organ
        val details = data?.details
        if (details.isNullOrEmpty())return
        val size = data!!.details.size
        // With 3 details, `addView(2)` and `addView(3)` run, so there are 3 rows next to the 3
        // details.
        if (size>1) {
            for (i in 2..size) {
                addView(i)
            }
        }
        if (size>0){
            var i=0
            // Detail i goes into child view i, so this relies on the rows created just above being
            // the only children.
            for ( detail in  data!!.details){
                (addLl.getChildAt(i) as ViewLogDayData).setAllData(detail)
                i += 1
            }
        }
    }
    // An empty list only shows a tip and leaves any earlier `organList` and names in place.
    override fun setSectionList(list: List<Organ>) {
        if (list.isEmpty()){
            showMessage(getString(R.string.log_report_tip))
            return
        }
        organList = list
        organStrList.clear()
        for (organ in list) {
            organStrList.add(organ.organ)
        }
    }

    // Switching section throws away all rows and starts over with one blank row. `addView` does
    // not set the organ id, so the loop tags the new row with it.
    private fun setOrganView(organ: Organ){
        projectName.text = organ.organ
        organId = organ.organ_id
        addLl.removeAllViews()
        addView(1)
        val childCount = addLl.childCount
        for (i in 0 until childCount){
            (addLl.getChildAt(i) as ViewLogDayData).rate_daily_progress_detail_organ_id_union = organId
        }
    }

    // `type` goes to `setImgType`; any row other than type 1 gets a 35 px top margin so the first
    // row sits flush. Each row also carries the report id and formatted day.
    private fun addView(type:Int){
        val viewLogDayDate = ViewLogDayData(this)
        viewLogDayDate.mParentLayout = addLl
        viewLogDayDate.setImgType(type)
        viewLogDayDate.logDayCallBack = this
        viewLogDayDate.rate_daily_progress_detail_daily_id_union = rate_daily_progress_id
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        if (type != 1){
            lp.topMargin = 35
        }
        viewLogDayDate.layoutParams = lp
        viewLogDayDate.setTime(time)
        addLl.addView(viewLogDayDate)
    }

    // Checks run in order: a section, weather data, then at least one row whose `reportData` is
    // non-null. Rows returning null are skipped, not rejected.
    private fun sendData(){
        if (projectName.text.isBlank()){
            ToastUtil.show(baseContext, getString(R.string.log_please_select_section))
            return
        }
        // Indexes 0–3 of this result are read below as weather, temperature, wind and humidity.
        val dataReport = myViewWeather.getDataReport()
        if (dataReport.isNullOrEmpty()){
            ToastUtil.show(baseContext, getString(R.string.log_weather_tip_err))
            return
        }
        val uploadDailyProgressDetailList = ArrayList<UploadDailyProgressDetail>()
        val childCount = addLl.childCount
        for (i in 0 until childCount){
            val reportData = (addLl.getChildAt(i) as ViewLogDayData).reportData
            if (reportData != null){
                uploadDailyProgressDetailList.add(reportData)
            }
        }
        if (uploadDailyProgressDetailList.isEmpty()){
            ToastUtil.show(baseContext, getString(R.string.log_only_one_err))
            return
        }
        val time = time
        // The account id comes from shared preferences under the key `accountId`.
        val accountId = DataHelper.getIntergerSF(this, "accountId")
        val weather = dataReport[0]
        val temperature = dataReport[1]
        val wind = dataReport[2]
        val humidity = dataReport[3]
        val uplaod = UploadProgressRateRateDailyProgressBody(
            account_id_union = accountId,
            details = uploadDailyProgressDetailList,
            rate_daily_progress_day = time,
            prate_daily_progress_weather = weather,
            rate_daily_progress_temperature = temperature,
            rate_daily_progress_wind = wind,
            rate_daily_progress_humidity = humidity,
            rate_daily_progress_id = rate_daily_progress_id,
            rate_daily_progress_organ_id_union = organId)
        mPresenter?.uploadProgressRateRateDailyProgress(uplaod)
    }



    // Both the arrow and the name open the section picker, but not in edit mode, where the section
    // is fixed.
    override fun onClick(v: View?) {
        if (v?.id == R.id.arrowImg || v?.id == R.id.projectName){
            if (data != null){
                ToastUtil.show(baseContext, getString(R.string.log_report_tip3))
                return
            }
            DialogUtil.showSinglePickDialog(this, getString(R.string.log_please_select_section), organStrList, object : DialogUtil.OnItemSelectedListener{
                override fun onItemSelected(selStr: String, position: Int) {
                    // Picking the section that is already selected does nothing, so its rows are
                    // kept.
                    for (organ in organList!!){
                        if (organ.organ == selStr){
                            if (organ.organ_id != organId){
                                setOrganView(organ)
                            }
                        }
                    }
                }

            })
        }
    }

    // Called by a row when its child project is tapped. It needs a section first, because the
    // picker is given `organId`.
    override fun onChildProjectClick() {
        //选择子项
        if (organId == 0){
            showMessage(getString(R.string.log_report_tip_2))
            return
        }
        // Sends the current child selections so the picker can show them; the result is handled in
        // `onActivityResult` under request code 10086.
        NavigateUtil.newIntent("/personnel/PartialChoose")
                .putExtra("type", 2)
                .putExtra("isLog", true)
                .putExtra("data", getPartialChildList())
                .putExtra("id", organId)
                ?.navigation(this, 10086)
    }

    // Only rows that already carry a project item number count as chosen children; blank rows are
    // left out.
    private fun getPartialChildList(): ArrayList<PartialChildE> {
        tempArrayList.clear()
        val childCount = addLl.childCount
        for (i in 0 until childCount){
            val viewLogDayData = addLl.getChildAt(i) as ViewLogDayData
            if (!viewLogDayData.rate_daily_progress_detail_project_item_number.isBlank()){
                tempArrayList.add(PartialChildE(project_item = viewLogDayData.project_item, project_item_sub = viewLogDayData.project_item_sub, project_item_number = viewLogDayData.rate_daily_progress_detail_project_item_number, project_build_id_union = viewLogDayData.rate_daily_progress_detail_project_build_id_union, project_item_part = viewLogDayData.project_item_part, project_item_part_sub = viewLogDayData.project_item_part_sub, organ_id = viewLogDayData.rate_daily_progress_detail_organ_id_union ))
            }
        }
        return tempArrayList
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is the value of `Activity.RESULT_OK`.
        if (requestCode  == 10086 && resultCode == -1 ){
            if (data == null) return
            val list:ArrayList<PartialChildE>? = data.getParcelableArrayListExtra("data")
            if (!list.isNullOrEmpty()){
                // Walks the rows backwards so removing one does not shift the indexes still to be
                // visited. A row stays only if some returned entry has the same item number and
                // build id. That entry is removed from `list`, so what remains are new picks. For
                // example, rows A and B with a result of B and C remove A, keep B and append C.
                for (i in addLl.childCount - 1 downTo 0){
                    val viewLogDayDate = addLl.getChildAt(i) as ViewLogDayData
                    var isRemain = false
                    for (j in (list.size -1) downTo 0){
                        val partialChildE = list[j]
                        if (viewLogDayDate.rate_daily_progress_detail_project_item_number == partialChildE.project_item_number && viewLogDayDate.rate_daily_progress_detail_project_build_id_union == partialChildE.project_build_id_union){
                            list.removeAt(j)
                            isRemain = true
                            break
                        }
                    }
                    if (!isRemain){
                        addLl.removeView(viewLogDayDate)
                    }
                }
                for (i in list.indices){
                    val partialChildE = list[i]
                    val viewLogDayData = ViewLogDayData(this)
                    viewLogDayData.mParentLayout = addLl
                    // The type comes from the loop index plus the current child count, which grows
                    // as rows are appended. With one kept row this gives 2 and then 4.
                    viewLogDayData.setImgType(i+1+addLl.childCount)
                    viewLogDayData.logDayCallBack = this
                    viewLogDayData.setTime(time)
                    viewLogDayData.setChildProject(partialChildE.project_item_number,partialChildE.project_build_id_union,partialChildE.showName,partialChildE.project_build_type,partialChildE.project_item_part_type)
                    viewLogDayData.project_item_part = partialChildE.project_item_part?:""
                    viewLogDayData.project_item_part_sub = partialChildE.project_item_part_sub?:""
                    viewLogDayData.project_item = partialChildE.project_item ?:""
                    viewLogDayData.project_item_sub = partialChildE.project_item_sub?:""
                    // New rows get the same report id, section and day as rows made by `addView`,
                    // plus the picked project fields.
                    viewLogDayData.rate_daily_progress_detail_daily_id_union = rate_daily_progress_id
                    viewLogDayData.rate_daily_progress_detail_organ_id_union = organId
                    val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    if (i != 0){
                        lp.topMargin = 35
                    }
                    viewLogDayData.layoutParams = lp
                    addLl.addView(viewLogDayData)
                }
                // Whatever row ends up first is reset to type 1 after the removals and additions.
                if (addLl.childCount > 0 ){
                    (addLl.getChildAt(0) as ViewLogDayData).setImgType(1)
                }



            }
        }
    }
    // Tells the launching screen the report was saved, then closes this one.
    override fun reportSuccess() {
        setResult(Activity.RESULT_OK)
        killMyself()
    }

}
