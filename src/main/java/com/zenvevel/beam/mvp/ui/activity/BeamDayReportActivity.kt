/*
 * Builds and submits a daily progress report for a chosen beam field, in new or edit mode; edit
 * mode starts when a BeamDailyProgress arrives as the "data" extra. initData fills the form from
 * that object or asks the presenter for beam fields, and setBeamFieldData with setBeamFieldView
 * copies the selected field's ids and unit names into the form. Each report row is a
 * ViewBeamReportDayData inside addLl. Rows call back into this activity for bridge, beam-number
 * and history lookups, and the last row that asked is kept so the result can be routed back to it.
 * sendData collects every row's result with the header fields and weather into one body for the
 * presenter.
 */
package com.zenvevel.beam.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.beam.R
import com.zenvevel.beam.di.component.DaggerBeamDayReportComponent
import com.zenvevel.beam.di.module.BeamDayReportModule
import com.zenvevel.beam.entity.BeamDailyProgress
import com.zenvevel.beam.entity.BeamDailyProgressInfo
import com.zenvevel.beam.entity.BeamField
import com.zenvevel.beam.entity.BridgeProject
import com.zenvevel.beam.entity.Pic
import com.zenvevel.beam.entity.ProjectInfoBridgeComponentGroupE
import com.zenvevel.beam.entity.UploadBeamDailyProgressBody
import com.zenvevel.beam.entity.UploadBeamDailyProgressInfoBody
import com.zenvevel.beam.mvp.contract.BeamDayReportContract
import com.zenvevel.beam.mvp.presenter.BeamDayReportPresenter
import com.zenvevel.beam.mvp.ui.adapter.AdapterBeamFieldSelect
import com.zenvevel.beam.mvp.ui.widget.ViewBeamReportDayData
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.beam_activity_day_report.*
import per.goweii.anylayer.Layer
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * @Describe 梁场日报
 */
class BeamDayReportActivity : IBaseActivity<BeamDayReportPresenter>(), BeamDayReportContract.View, View.OnClickListener, ViewBeamReportDayData.TypeHistoryCallBack {

    /**
     * Set only by setBeamFieldData and used to map a name picked in the dialog back to its
     * BeamField.
     */
    private var beamFieldList: List<BeamField>? = null
    /**
     * Kept in the same order as beamFieldList and cleared before each refill, so it never holds
     * names from an earlier query.
     */
    private val beamFieldNameList = mutableListOf<String>()
    private var data: BeamDailyProgress? = null //编辑模式传入数据
    /**
     * Stays 0 until a field is chosen or edit data is loaded; queryBridge treats 0 as no field
     * selected.
     */
    private var daily_progress_organ_id_union: Int = 0
    private var daily_progress_beam_field_union: Int = 0
    /**
     * Stays 0 for a new report; in edit mode it holds the existing report id, which goes into the
     * upload body unchanged.
     */
    private var wisdom_beam_daily_progress_id: Int = 0
    /**
     * The row waiting for a bridge or beam-number result; it must be assigned by queryBridge or
     * queryBridgeNumber before a result arrives, or the lateinit access throws.
     */
    lateinit var viewBeamReportDayData: ViewBeamReportDayData
    /**
     * Time of the last accepted submit click in milliseconds, starting at 0 so the first click
     * always passes.
     */
    private var clickTime: Long = 0L

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerBeamDayReportComponent.builder().appComponent(appComponent)
                .beamDayReportModule(BeamDayReportModule(this))
                .build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.beam_activity_day_report
    }

    override fun initData(savedInstanceState: Bundle?) {
        KeyBoardUtil(this@BeamDayReportActivity)

        setTitle(R.string.beam_daily_progress_report)
        // The first row always exists before edit data is applied, so setEditData only has to add
        // rows 2 and up.
        addView(1)
        if (intent.hasExtra("data"))
            data = intent.getSerializableExtra("data") as BeamDailyProgress?

        if (data == null) {
            // New report: the weather widget fetches current weather itself. In edit mode the
            // saved weather is shown instead.
            myViewWeather.isShouldGetWeather = true
        } else {
            setTitle(R.string.beam_daily_progress_report_modify)
            myViewWeather.setWeather(data!!.daily_progress_weather, data!!.daily_progress_temperature, data!!.daily_progress_wind, data!!.daily_progress_humidity)
        }

        setEditData()

        projectName.setOnClickListener(this)
        arrowImg.setOnClickListener(this)

        // In edit mode projectName already holds the saved field name, so the field list is only
        // queried when that name is blank.
        if (projectName.text.isBlank())
            mPresenter?.queryWisdomBeamBeamField()

        tvRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 防止两秒内重复提交
                if (System.currentTimeMillis() - clickTime >= 2000) {
                    clickTime = System.currentTimeMillis()
                    sendData()
                }
            }
        })
    }

    /**
     * Keeps the order of picList and takes only each url, which is the form imagePicker.addItem
     * accepts here.
     */
    private fun convertPic(picList: List<Pic>): List<String> {
        val tempList = mutableListOf<String>()
        picList.forEach {
            tempList.add(it.url)
        }
        return tempList
    }

    private fun setEditData() {
        //编辑模式
        if (data != null) {
            wisdom_beam_daily_progress_id = data!!.wisdom_beam_daily_progress_id
            daily_progress_beam_field_union = data!!.daily_progress_beam_field_union
            daily_progress_organ_id_union = data!!.daily_progress_organ_id_union
            projectName.text = data!!.beam_field_name
            leadingCadreEt.setText(data!!.daily_progress_principal)
            supervisorEt.setText(data!!.daily_progress_site_supervision)
            constructionUnitEt.setText(data!!.daily_progress_construction_unit)
            build_company_et.setText(data!!.daily_progress_supervision_unit)
            buildUnitTv.setText(data!!.daily_progress_building_unit)
            designUnitTv.setText(data!!.daily_progress_design_unit)
            insteadUnitTv.setText(data!!.daily_progress_instead_unit)
            productionTv.setText(data!!.daily_progress_production_records)

            if (!data!!.pic_list.isNullOrEmpty()) {
                imagePicker.addItem(convertPic(data!!.pic_list))
            }
            //数据填充
            if (!data!!.daily_info.isNullOrEmpty()) {
                // Example: 3 saved entries call addView(2) and addView(3), giving 3 rows. Entry i
                // is then written into child i, so the row count must match before filling.
                val size = data!!.daily_info.size
                if (size > 1) {
                    for (index in 2..size) {
                        addView(index)
                    }
                }

                if (size > 0) {
                    var i = 0
                    data!!.daily_info.forEach {
                        val layout = addLl.getChildAt(i) as ViewBeamReportDayData
                        layout.setAllData(it)
                        i++
                    }
                }
            }
        }
    }

    /**
     * 梁场选择
     */
    override fun setBeamFieldData(list: List<BeamField>) {
        // With no fields the tip text goes into projectName and the list state is left as it was.
        if (list.isEmpty()) {
            projectName.setText(R.string.beam_report_tip)
            return
        } else {
            beamFieldList = list
            beamFieldNameList.clear()
            list.forEach {
                beamFieldNameList.add(it.beam_field_name)
            }
            // The first field is preselected, which also fills the unit and person inputs.
            setBeamFieldView(list[0])
        }
    }

    private fun setBeamFieldView(beamField: BeamField) {
        projectName.text = beamField.beam_field_name
        // The two ids set here are what sendData, queryBridge and the history query read later.
        daily_progress_beam_field_union = beamField.beam_field_id
        daily_progress_organ_id_union = beamField.beam_field_organ_id_union

        leadingCadreEt.setText(beamField.daily_progress_principal) //梁场负责人
        supervisorEt.setText(beamField.daily_progress_site_supervision) //现场质量检查工程师
        constructionUnitEt.setText(beamField.project_construction) //施工单位
        build_company_et.setText(beamField.project_supervisor) //监理单位
        buildUnitTv.setText(beamField.project_build) //建设单位
        designUnitTv.setText(beamField.project_design) //设计单位
        insteadUnitTv.setText(beamField.project_substitute) //代建单位
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.arrowImg || v?.id == R.id.projectName) {
            // The beam field is fixed in edit mode, because changing it would leave the loaded
            // rows and the report id pointing to the old field.
            if (data != null) {
                ToastUtil.show(baseContext, "编辑模式，此项不可修改")
                return
            }
            DialogUtil.showSinglePickDialog(this@BeamDayReportActivity, "请选择梁场", beamFieldNameList, object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    // Matching is by name. Each match clears all rows and starts again with one
                    // empty row, so if two fields share a name the last one wins.
                    beamFieldList!!.forEach {
                        if (it.beam_field_name == selStr) {
                            addLl.removeAllViews()
                            addView(1)
                            setBeamFieldView(it)
                        }
                    }
                }
            })
        }
    }

    /**
     * Shows the history entries as a 5-column grid anchored at targetView. Picking one copies it
     * into the row that asked and closes the popup.
     */
    override fun setBeamTypeHistoryData(list: List<BeamDailyProgressInfo>, targetView: View, view: ViewBeamReportDayData) {
        DialogUtil.showPopupDialog(targetView, R.layout.beam_dialog_field_select, object : Layer.DataBinder {
            override fun bindData(layer: Layer) {
                val recyclerView = layer.getView<RecyclerView>(R.id.selectRecycler)
                val select = AdapterBeamFieldSelect(list)
                select.onFieldClick = (object : AdapterBeamFieldSelect.OnItemClickListener {
                    override fun onClick(item: BeamDailyProgressInfo) {
                        view.setAllData(item)
                        layer.dismiss()
                    }
                })
                recyclerView.layoutManager = GridLayoutManager(this@BeamDayReportActivity, 5)
                recyclerView.adapter = select
            }
        })
    }

    private fun sendData() {
        // A blank field name stops the submit before any row is read.
        if (projectName.text.isBlank()) {
            ToastUtil.show(baseContext, "请选择梁场")
            return
        }

        val dataReport = myViewWeather.getDataReport()
        // The weather widget must have a report, because its entries are read by position below.
        if (dataReport.isNullOrEmpty()) {
            ToastUtil.show(baseContext, "天气数据暂未获取成功")
            return
        }

        val list = mutableListOf<UploadBeamDailyProgressInfoBody>()
        (0 until addLl.childCount).forEach {
            val childAt = addLl.getChildAt(it)
            val data = childAt as ViewBeamReportDayData
            val info = data.getResult()
            if (info != null)
                list.add(info)
        }
        if (list.isEmpty()) {
            ToastUtil.show(baseContext, getString(R.string.beam_only_one_err))
            return
        }

        // The user id is read from stored preferences under "accountId".
        val wisdom_user_id_union = DataHelper.getIntergerSF(this@BeamDayReportActivity, "accountId")
        val build_company = buildUnitTv.text.toString()  //建设单位
        val construction_company = constructionUnitEt.text.toString()  //施工单位
        // The fallback is the current time in whole seconds, so the "time" extra is read in that
        // same unit before it is formatted as a date.
        val date = TimeUtil.longToStr(intent.getLongExtra("time", System.currentTimeMillis()/1000), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
        val design_company = designUnitTv.text.toString()  //设计单位
        val generation_company = insteadUnitTv.text.toString()  //代建单位
        // Only edit mode carries over a saved picture reference; a new report sends an empty
        // string.
        val log_file = data?.daily_progress_pic ?: ""
        val person = leadingCadreEt.text.toString()  //梁场负责人
        val production = productionTv.text.toString()  //生产动态
        val remark = ""  //附加说明
        val supervision = supervisorEt.text.toString()  //现场安质监督工程师
        val supervisor = build_company_et.text.toString()  //监理部
        // Same order as setWeather in initData: weather, temperature, wind, humidity.
        val weather = dataReport[0]
        val temperature = dataReport[1]
        val wind = dataReport[2]
        val humidity = dataReport[3]

        val body = UploadBeamDailyProgressBody(
                wisdom_user_id_union,
                list,
                daily_progress_beam_field_union,
                build_company,
                construction_company,
                date,
                design_company,
                generation_company,
                daily_progress_organ_id_union,
                log_file,
                person,
                production,
                remark,
                supervision,
                supervisor,
                weather,
                temperature,
                wind,
                humidity,
                wisdom_beam_daily_progress_id
        )
        // Pictures from imagePicker are passed next to the body rather than inside it.
        mPresenter?.commit(body, imagePicker.getData2())
    }

    /**
     * A row asks for history entries. The query uses the currently selected beam field id and
     * carries the anchor view and the row with it.
     */
    override fun onTypeHistoryCallBack(targetView: View, view: ViewBeamReportDayData) {
        mPresenter?.queryWisdomBeamDailyProgressInfoGroup(daily_progress_beam_field_union, targetView, view)
    }

    /**
     * Remembers the requesting row first, then needs a selected field because the organ id is what
     * the bridge picker receives.
     */
    fun queryBridge(viewBeamReportMouthData: ViewBeamReportDayData) {
        viewBeamReportDayData = viewBeamReportMouthData
        if (daily_progress_organ_id_union == 0) {
            showMessage("请选择梁场")
            return
        }
        val intent = Intent(this@BeamDayReportActivity, BeamBridgeSelectActivity::class.java)
        intent.putExtra("organ_id_union", daily_progress_organ_id_union)
        // 10086 is the request code that onActivityResult checks to route the chosen bridge back
        // to the remembered row.
        startActivityForResult(intent, 10086)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, including a cancelled or empty bridge pick, is handed to imagePicker.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK && data != null) {
            val projectInfoBridge = data.getParcelableExtra<BridgeProject>("data")
            if (projectInfoBridge != null)
                viewBeamReportDayData.setBridgeInfo(projectInfoBridge)
        } else {
            imagePicker.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Stores the requesting row so setBridgeNumberList can later fill it.
     */
    fun queryBridgeNumber(viewBeamReportDayData: ViewBeamReportDayData, bridgeProjectId: Int) {
        this.viewBeamReportDayData = viewBeamReportDayData
        mPresenter?.queryBridgeNumber(bridgeProjectId)
    }

    override fun setBridgeNumberList(list: List<ProjectInfoBridgeComponentGroupE>, bridgeProjectId: Int) {
        if (list.isEmpty()) {
            showMessage("暂无数据")
            return
        }

        // Only the first group's component_list is offered; an empty list or group shows a message
        // and opens no dialog.
        if (list[0].component_list.isNullOrEmpty()) {
            showMessage("暂无数据")
            return
        }
        val nameList = mutableListOf<String>()
        list[0].component_list.forEach {
            var flag = false
            // Drops numbers already used by any row for the same bridge. Example: if rows hold A1
            // and A2 for this bridge, only A3 of A1–A3 is offered.
            for (index in 0 until addLl.childCount) {
                val data = addLl.getChildAt(index) as ViewBeamReportDayData
                if (data.bridgeProjectId == bridgeProjectId) {  //同一桥梁
                    if (data.bridge_component_num == it.bridge_component_num) {  //梁片编号相同
                        flag = true
                        break
                    }
                }
            }
            if (!flag) {  //没有梁片编号相同的
                nameList.add(it.bridge_component_num)
            }
        }

        DialogUtil.showSinglePickDialog(this@BeamDayReportActivity, "选择梁片编号", nameList, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                // The first component with the selected number fills the remembered row, and the
                // return ends the lambda at that match.
                list[0].component_list.forEach {
                    if (it.bridge_component_num == selStr) {
                        viewBeamReportDayData.setBridgeNumberInfo(it)
                        return
                    }
                }
            }
        })
    }

    /**
     * 添加子项
     */
    private fun addView(imgType: Int) {
        // Every row reports back to this activity and gets addLl as its parent layout.
        val viewBeamReportDayData = ViewBeamReportDayData(this)
        viewBeamReportDayData.typeHistoryCallBack = this
        viewBeamReportDayData.setParentLayout(addLl)
        viewBeamReportDayData.setImgType(imgType)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Only row 1 has no top margin; later rows get 35 px of space above them.
        if (imgType != 1) {
            layoutParams.topMargin = 35
        }
        viewBeamReportDayData.layoutParams = layoutParams
        addLl.addView(viewBeamReportDayData)
    }
}
