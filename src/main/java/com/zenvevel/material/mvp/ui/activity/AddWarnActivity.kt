/*
 * Records a new material usage entry or edits an existing one: department, material, using unit,
 * supplier, date, unit price, quantity, remark and pictures, plus a computed amount and a warning
 * level. newsIntent starts it with a type. "add" starts with a blank form and today's date; any
 * other type fills the form from a MaterialStatisticE extra. Picking a department clears the
 * fields that depend on it and asks the presenter for using units, materials and suppliers. Those
 * results come back in the set...Suc callbacks and fill the single-pick dialogs through parallel
 * entity and display lists. Changing the quantity or picking a material queries a warning level,
 * and submitting validates, confirms, uploads through the presenter, posts an EventBus event and
 * closes after two seconds.
 */
package com.zenvevel.material.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.material.R
import com.zenvevel.material.di.component.DaggerAddWarnComponent
import com.zenvevel.material.di.module.AddWarnModule
import com.zenvevel.material.entity.MaterialStatisticE
import com.zenvevel.material.entity.QueryMaterialInformationE
import com.zenvevel.material.entity.QueryMaterialWarningE
import com.zenvevel.material.entity.QueryOrganE
import com.zenvevel.material.entity.QuerySupplyUnitE
import com.zenvevel.material.mvp.contract.AddWarnContract
import com.zenvevel.material.mvp.presenter.AddWarnPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DeviceUtils
import kotlinx.android.synthetic.main.material_activity_add_warn.*
import org.simple.eventbus.EventBus
import java.math.BigDecimal
import com.zenvevel.common.util.PicSelUtil

/**
 * Implements the contract's view callbacks and is also the listener for confirm dialogs
 * (onConfirm) and single-pick dialogs (onItemSelected), which is why each DialogUtil call here
 * passes this.
 */
class AddWarnActivity : IBaseActivity<AddWarnPresenter>(), AddWarnContract.View, DialogUtil.ConfirmListener, DialogUtil.OnItemSelectedListener{
    /**
     * Mode read from the intent. "add" means a new record; any other value is treated as editing
     * and is passed unchanged to the presenter on submit.
     */
    private var type: String? = null
    private var isFromDetails = false// 是否从预警明细页面跳转过来
    /**
     * Current amount, price times quantity, recomputed by the text watchers. In edit mode it
     * starts as the stored amount, and onConfirm sends it as total.
     */
    private var mTotal: Double = 0.toDouble()
    private var statisticsId: Int = 0 // 详情id
    private var sectionId: Int = 0 // 所属部门id
    private var materialId: Int = 0 // 材料名称id
    private var inventoryId: Int = 0 // 材料编号id
    private var teamId: Int = 0  // 使用单位id
    private var supplierId: Int = 0 // 供应单位id

    private var listInformation: MutableList<QueryMaterialInformationE> = mutableListOf() // 材料名称集合
    /**
     * Built in the same order as listInformation, so a position chosen in the dialog indexes both
     * lists.
     */
    private var listMaterial: MutableList<String> = mutableListOf() // 材料名称用于显示的集合
    private var listTeam: MutableList<QueryOrganE> = mutableListOf() // 队伍集合
    private var listTeamName: MutableList<String> = mutableListOf() // 队伍用于显示的集合
    private var listSupplier: MutableList<QuerySupplyUnitE> = mutableListOf() // 供应单位集合
    private var listSupplierName: MutableList<String> = mutableListOf() // 供应单位用于显示的集合

    /**
     * Each flag turns true once the matching query result has arrived for the current department.
     * With an empty list it makes the click handler show "no data" instead of querying again. A
     * department change resets all three.
     */
    private var isClickMaterialName: Boolean = false
    private var isClickUnitUse: Boolean = false
    private var isClickSupplier: Boolean = false
    /**
     * Stock quantity of the chosen material, sent with the warning query. Zero makes the level 暂无
     * without any query.
     */
    private var inventory: Double = 0.toDouble()
    /**
     * Tells onItemSelected which list the open single-pick dialog shows, and so which fields the
     * chosen position updates.
     */
    private var typeFlag: String? = null

    private var oldPics: String = "" // 涉及到改就带过来
    /**
     * Level sent on submit. It comes from the record in edit mode, from the presenter's warning
     * result, or is set to 暂无. In add mode it stays empty until a level is computed.
     */
    private var warningLevel: String = ""
    private var factPercent: Double = 0.toDouble()// 实际使用材料占比材料库存的百分比
    private var listWarningLevel = mutableListOf<String>()
    private var listWarningPercent = mutableListOf<Double>()

    /**
     * Builds the Dagger component from the app component and an AddWarnModule wrapping this view,
     * then injects this activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerAddWarnComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .addWarnModule(AddWarnModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.material_activity_add_warn
    }

    companion object {
        /**
         * materialStatisticE may be null for "add". For any other type, setEditWarnData casts it
         * to a non-null MaterialStatisticE, so an edit launch must supply it.
         */
        fun newsIntent(activity: Activity, materialStatisticE: MaterialStatisticE?, type: String, isFromDetails: Boolean): Intent {
            val intent = Intent(activity, AddWarnActivity::class.java)
            intent.putExtra("materialStatisticE", materialStatisticE)
            intent.putExtra("type", type)
            intent.putExtra("isFromDetails", isFromDetails)
            return intent
        }
    }

    /**
     * Reads the mode, fills the form, then attaches the watchers. The order matters: in edit mode
     * setEditWarnData calls setText on price and quantity before any watcher exists. The stored
     * amount and level are therefore shown as saved rather than recomputed or re-queried.
     */
    override fun initData(savedInstanceState: Bundle?) {
        KeyBoardUtil(this)
        type = intent.getStringExtra("type")
        isFromDetails = intent.getBooleanExtra("isFromDetails", false)
        // New records start with the zero amount text, today's date and the 暂无 level.
        if (type == "add") {
            setTitle(R.string.material_add_fact_use)
            tvTotal.text = getString(R.string.material_zero_yuan)
            tvUseDate.text = TimeUtil.getToday()
            tvWarnLevel.text = "暂无"
        } else {
            setTitle(R.string.material_edit_fact_use)
            setEditWarnData()
        }

        etPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString().isBlank()) {
                    tvTotal.text = getString(R.string.material_zero_yuan)
                } else {
                    // The total is recomputed only when the quantity is also filled; otherwise the
                    // previous total text stays. Both inputs go through NumberUtil with scale 2
                    // before being multiplied, and the product is shown with scale 2 and the yuan
                    // suffix.
                    if (!etFact.text.toString().isBlank()) {
                        mTotal = NumberUtil.decimalMultiply(NumberUtil.setDecimalScale(
                                NumberUtil.getFormatDouble(etPrice.text.toString(), 2), 2),
                                NumberUtil.setDecimalScale(NumberUtil.getFormatDouble(etFact.text.toString(), 2), 2), 2).toDouble()
                        tvTotal.text = NumberUtil.setDecimalScale(mTotal, 2).toString() + getString(R.string.yuan)
                    }
                }
            }
        })

        etFact.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // Same total logic as the price watcher, with the two fields' roles swapped.
            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString().isBlank()) {
                    tvTotal.text = getString(R.string.material_zero_yuan)
                } else {
                    if (!etPrice.text.toString().isBlank()) {
                        mTotal = NumberUtil.decimalMultiply(NumberUtil.setDecimalScale(
                                NumberUtil.getFormatDouble(etPrice.text.toString(), 2), 2),
                                NumberUtil.setDecimalScale(NumberUtil.getFormatDouble(etFact.text.toString(), 2), 2), 2).toDouble()
                        tvTotal.text = NumberUtil.setDecimalScale(mTotal, 2).toString() + getString(R.string.yuan)
                    }
                }
                // Runs on every quantity change, blank or not; getWarningLevel itself returns
                // early on incomplete input.
                getWarningLevel()
            }
        })
    }

    /**
     * Copies every saved field of the record into views and ids. The department, material,
     * inventory, using-unit and supplier ids are kept, so a submit without re-picking sends the
     * same references.
     */
    private fun setEditWarnData() {
        val e = intent.getParcelableExtra<Parcelable>("materialStatisticE") as MaterialStatisticE
        statisticsId = e.usage_statistics_id
        tvSection.text = e.organ
        sectionId = e.usage_statistics_organ_id_union
        tvMaterialName.text = e.material_information_name
        materialId = e.usage_statistics_material_info_id_union
        inventoryId = e.usage_statistics_inventory_details_id_union
        tvModel.text = e.material_information_specification
        tvUnit.text = e.material_information_Unit
        // The inventory is shown with up to 4 decimals, trailing zeros removed. In edit mode, the
        // inventory field is taken from the record, until a material is picked again.
        tvMaterialAll.text = NumberUtil.setDecimalNoZero(e.inventory_details_quantity, 4)
        // Kept as a number for the warning query, separate from the formatted text shown above.
        inventory = e.inventory_details_quantity
        tvUnitUse.text = e.use_organ
        teamId = e.usage_statistics_use_organ_id_union
        tvSupplier.text = e.supply_unit
        supplierId = e.usage_statistics_supply_unit_id_union
        tvUseDate.text = e.usage_statistics_time
        // Shows price and quantity with at most two decimals. This does not fire the watchers,
        // because they are added only after this method returns.
        etPrice.setText(NumberUtil.setDecimalNoZero(e.usage_statistics_price, 2))
        etFact.setText(NumberUtil.setDecimalNoZero(e.usage_statistics_quantity, 2))
        // The stored amount is used directly instead of being recomputed from price and quantity.
        mTotal = e.usage_statistics_amount
        tvTotal.text = NumberUtil.setDecimalNoZero(mTotal, 2) + getString(R.string.yuan)
        // A null stored level is shown and sent as 暂无.
        warningLevel = e.usage_statistics_waring_level ?: "暂无"
        getWarnLevelColor(warningLevel)
        etRemark.setText(e.usage_statistics_remark)
        // The record's existing picture value, sent back on submit next to the current picture
        // list.
        oldPics = e.usage_statistics_pic ?: ""
        val picList = mutableListOf<String?>()
        // A record without a picture list starts with no pictures.
        e.pic_list.orEmpty().forEach {
            picList.add(it.url)
        }
        // Only a non-empty list is handed to the picture widget.
        if (picList.isNotEmpty() || picList.size > 0) {
            pictureList.addItem(picList)
        }
    }

    /**
     * Writes the level text and colors it by comparing it with the three level strings from
     * resources. Any other text, including 暂无, gets the main text color, so a level must equal one
     * of those strings exactly to be colored.
     */
    private fun getWarnLevelColor(level: String) {
        tvWarnLevel.text = level
        when (level) {
            getString(R.string.material_warn_1evel_1) -> {
                tvWarnLevel.setTextColor(ContextCompat.getColor(this, R.color.material_warn_1evel_color1))
            }
            getString(R.string.material_warn_1evel_2) -> {
                tvWarnLevel.setTextColor(ContextCompat.getColor(this, R.color.material_warn_1evel_color2))
            }
            getString(R.string.material_warn_1evel_3) -> {
                tvWarnLevel.setTextColor(ContextCompat.getColor(this, R.color.material_warn_1evel_color3))
            }
            else -> {
                tvWarnLevel.setTextColor(ContextCompat.getColor(this, R.color.color_tv_main))
            }
        }
    }

    /**
     * Dispatches by view id: submit, department, the three pickers and the date.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> {
                //确认上传
                submit()
            }
            R.id.cardTop -> {
                //点击部门
                SectionUtil.showDialog(this, this, false) { name, id ->
                    tvSection.text = name
                    sectionId = id
                    tvMaterialName.text = ""
                    materialId = 0
                    tvModel.text = ""
                    tvUnit.text = ""
                    tvMaterialAll.text = ""
                    tvUnitUse.text = ""
                    teamId = 0
                    tvSupplier.text = ""
                    supplierId = 0
                    isClickMaterialName = false
                    isClickUnitUse = false
                    isClickSupplier = false
                    mPresenter?.queryOrgan(sectionId)
                    mPresenter?.queryMaterialInformation(sectionId)
                    mPresenter?.queryMaterialSupplyUnit(sectionId)
                }
            }
            R.id.tvMaterialName -> {
                //点击材料名称
                if (tvSection.text.toString().isBlank()) {
                    ToastUtil.show(this, getString(R.string.material_please_select_part))
                } else {
                    if (listMaterial.isEmpty() || listMaterial.size == 0) {
                        if (isClickMaterialName) {
                            ToastUtil.show(this, getString(R.string.default_no_data))
                        } else {
                            mPresenter?.queryMaterialInformation(sectionId)
                        }
                    } else {
                        showSinglePickDialog("material_name")
                    }

                }
            }
            R.id.tvUnitUse -> {
                //点击使用单位
                if (tvSection.text.toString().isBlank()) {
                    ToastUtil.show(this, getString(R.string.material_please_select_part))
                } else {
                    if (listTeam.isEmpty() || listTeam.size == 0) {
                        if (isClickUnitUse) {
                            ToastUtil.show(this, getString(R.string.default_no_data))
                        } else {
                            mPresenter?.queryOrgan(sectionId)
                        }
                    } else {
                        showSinglePickDialog("material_use_unit")
                    }

                }
            }
            R.id.tvSupplier -> {
                //点击供应单位
                if (tvSection.text.toString().isBlank()) {
                    ToastUtil.show(this, getString(R.string.material_please_select_part))
                } else {
                    if (listSupplier.isEmpty() || listSupplier.size == 0) {
                        if (isClickSupplier) {
                            ToastUtil.show(this, getString(R.string.default_no_data))
                        } else {
                            mPresenter?.queryMaterialSupplyUnit(sectionId)
                        }
                    } else {
                        showSinglePickDialog("material_supplier")
                    }
                }
            }
            R.id.tvUseDate -> {
                //选择日期
                showDatePickerDialog()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, including picture results.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Both picture request codes are forwarded to the picture list widget.
            PicSelUtil.RESULT_PICTURE_PRINTER_CODE -> pictureList.onActivityResult(requestCode, resultCode, data)
            PicSelUtil.RESULT_PICTURE_CODE -> {
                pictureList.onActivityResult(requestCode, resultCode, data)
            }
            // Request code 2004 carries a list of OrgEntity under "data". Only the first entry is
            // read, so that list must not be empty. The same resets and three queries follow as
            // for the department dialog.
            2004 -> {
                // 选择部门返回
                data?.let {
                    val entityList = it.getSerializableExtra("data")?.let { it as ArrayList<OrgEntity> }
                    entityList?.let { list ->
                        tvSection.text = list[0].node.organ
                        sectionId = list[0].node.organ_id
                        tvMaterialName.text = ""
                        materialId = 0
                        tvModel.text = ""
                        tvUnit.text = ""
                        tvMaterialAll.text = ""
                        tvUnitUse.text = ""
                        teamId = 0
                        tvSupplier.text = ""
                        supplierId = 0
                        isClickMaterialName = false
                        isClickUnitUse = false
                        isClickSupplier = false
                        mPresenter?.queryOrgan(sectionId)
                        mPresenter?.queryMaterialInformation(sectionId)
                        mPresenter?.queryMaterialSupplyUnit(sectionId)
                    }
                }
            }
        }
    }

    private fun showDatePickerDialog() {
        // The chosen date string replaces the date view text unchanged.
        DialogUtil.showDatePickerDialog(this,
                object : DatePickerDialog.OnDateSelectedListener {
                    override fun onDateSelected(ints: IntArray?, strings: Array<out String>?, date: String?) {
                        tvUseDate.text = date
                    }
                }, "-", null, null, null, 0, 0, false)
    }

    /**
     * 点击的条目选择类型
     * type:材料名称 - material_name
     *      供应单位 - material_supplier
     *      使用单位 - material_use_unit
     */
    private fun showSinglePickDialog(type: String) {
        // Stored before the dialog opens, so the single onItemSelected callback can tell which
        // list the position belongs to.
        typeFlag = type
        // The soft keyboard is hidden, using etPrice as the anchor view, before the dialog
        // appears.
        DeviceUtils.hideSoftKeyboard(this, etPrice)
        when (type) {
            "material_name" -> DialogUtil.showSinglePickDialog(this, getString(R.string.material_select_material),
                    listMaterial, this)
            "material_supplier" -> DialogUtil.showSinglePickDialog(this, getString(R.string.material_select_supplier),
                    listSupplierName, this)
            "material_use_unit" -> DialogUtil.showSinglePickDialog(this, getString(R.string.material_select_use_unit),
                    listTeamName, this)
        }

    }

    /**
     * position indexes the entity list that parallels the displayed names. Picking a material also
     * refreshes stock and inventory id and re-runs the warning check, since that check uses stock.
     * Supplier and using unit only set their text and id. An unknown typeFlag does nothing.
     */
    override fun onItemSelected(selStr: String, position: Int) {
        return when (typeFlag) {
            "material_name" -> {
                tvMaterialName.text = listInformation[position].material_information_name
                materialId = listInformation[position].material_information_id
                tvModel.text = listInformation[position].material_information_specification
                tvUnit.text = listInformation[position].material_information_Unit
                tvMaterialAll.text = NumberUtil.setDecimalNoZero(listInformation[position].inventory_details_quantity, 4)
                inventory = listInformation[position].inventory_details_quantity
                inventoryId = listInformation[position].inventory_details_id
                getWarningLevel()

            }
            "material_supplier" -> {
                tvSupplier.text = selStr
                supplierId = listSupplier[position].supply_unit_id
            }
            "material_use_unit" -> {
                tvUnitUse.text = selStr
                teamId = listTeam[position].organ_id
            }
            else -> {
            }
        }
    }


    /**
     * Returns true and shows one toast for the first empty field, checked in this order:
     * department, material, using unit, date, price, quantity. Returns false when all are filled.
     * Supplier, remark and pictures are not checked.
     */
    private fun checkEmpty(): Boolean {
        when {
            tvSection.text.toString().isEmpty() -> {
                ToastUtil.show(this, getString(R.string.please_select_belong_organ))
                return true
            }
            tvMaterialName.text.toString().isEmpty() -> {
                ToastUtil.show(this, getString(R.string.material_please_select_material_name))
                return true
            }
            tvUnitUse.text.toString().isEmpty() -> {
                ToastUtil.show(this, getString(R.string.material_please_select_unit_use))
                return true
            }
            tvUseDate.text.toString().isEmpty() -> {
                ToastUtil.show(this, getString(R.string.material_please_select_use_date))
                return true
            }
            etPrice.text.toString().isEmpty() -> {
                ToastUtil.show(this, getString(R.string.material_please_input_price))
                return true
            }
            etFact.text.toString().isEmpty() -> {
                ToastUtil.show(this, getString(R.string.material_please_input_fact_use))
                return true
            }
            else -> return false
        }
    }

    /**
     * Only opens the confirm dialog; the upload itself runs in onConfirm once the user confirms.
     */
    private fun submit() {
        if (!checkEmpty()) {
            DialogUtil.showDialog(this, getString(R.string.material_to_submit), this)
        }
    }

    /**
     * Sends the form to the presenter. type!! requires the intent to have carried a type. totalNum
     * is the displayed stock text, not the amount; total is mTotal passed through getFormatDouble
     * with scale 2. statisticsId is 0 for new records.
     */
    override fun onConfirm() {
        mPresenter?.goUpUsageStatistics(type!!,
                pictureList.data2,
                statisticsId,
                sectionId,
                inventoryId,
                materialId, teamId = teamId, supplyId = supplierId,
                strUseDate = tvUseDate.text.toString(),
                factNum = etFact.getDouble(),
                totalNum = tvMaterialAll.text.toString(),
                price = etPrice.getDouble(),
                total = NumberUtil.getFormatDouble(mTotal, 2),
                warningLevel = warningLevel,
                oldPics = oldPics,
                strRemark = etRemark.text.toString())
    }

    /**
     * Marks the using-unit query as answered, replaces the entity list and rebuilds the name list
     * in the same order, so dialog positions match entities.
     */
    override fun setQueryOrganSuc(list: List<QueryOrganE>) {
        isClickUnitUse = true
        listTeam.clear()
        listTeam = list.toMutableList()
        listTeamName.clear()
        listTeam.forEach {
            listTeamName.add(it.organ)
        }
    }

    /**
     * Each display entry combines name, specification and unit. For example, name A, specification
     * 20mm and unit kg give A(20mm - kg).
     */
    override fun setQueryMaterialInformationSuc(list: List<QueryMaterialInformationE>) {
        isClickMaterialName = true
        listInformation.clear()
        listInformation = list.toMutableList()
        listMaterial.clear()
        listInformation.forEach {
            listMaterial.add(it.material_information_name + "(" + it.material_information_specification + " - " +
                    it.material_information_Unit + ")")
        }
    }

    /**
     * Marks the supplier query as answered and rebuilds the name list in entity order, so dialog
     * positions match supply unit ids.
     */
    override fun setQueryMaterialSupplyUnitSuc(list: List<QuerySupplyUnitE>) {
        isClickSupplier = true
        listSupplier.clear()
        listSupplier = list.toMutableList()
        listSupplierName.clear()
        listSupplier.forEach {
            listSupplierName.add(it.supply_unit)
        }
    }

    /**
     * Keeps every returned level and percent, but the level shown and sent is the first entry's.
     * An empty result means 暂无.
     */
    override fun setQueryMaterialWarningSuc(list: List<QueryMaterialWarningE>) {
        listWarningLevel.clear()
        listWarningPercent.clear()
        list.forEach {
            listWarningLevel.add(it.dosage_warning_level)
            listWarningPercent.add(it.dosage_warning_percent)
        }
        if (listWarningLevel.isEmpty() || listWarningLevel.size == 0) {
            warningLevel = "暂无"
        } else {
            warningLevel = listWarningLevel[0]
        }
        getWarnLevelColor(warningLevel)
    }

    /**
     * Queries the level only when material and quantity are complete. A quantity ending in ".",
     * such as "12.", is still being typed and is skipped. Zero quantity or zero stock gives 暂无
     * locally with no query; otherwise the answer arrives in setQueryMaterialWarningSuc.
     */
    private fun getWarningLevel() {
        // 材料或用量未填完整时不处理
        if (tvMaterialName.text.toString().isBlank() || etFact.text.toString().isBlank() || etFact.text.toString()
                        .endsWith(".")) {
            return
        }
        if (etFact.getDouble() == 0.toDouble() || inventory == 0.toDouble()) {
            warningLevel = "暂无"
            getWarnLevelColor("暂无")
        } else {
            mPresenter?.queryMaterialWarning(sectionId, etFact.getDouble(), inventory)
        }
    }

    private fun getAutoWarningLevel() {
        if (tvMaterialName.text.toString().isBlank() || etFact.text.toString().isBlank()) {
            return
        }
        if (inventory == 0.toDouble()) {
            warningLevel = "暂无"
        } else {
            // 用料占比 = 实际用量 / 库存 * 100
            val factQuantity = NumberUtil.setDecimalScale(NumberUtil.getFormatDouble(etFact.text.toString(), 2), 4)
            val dbMatInventory = NumberUtil.setDecimalScale(inventory, 4)
            val divide: Double = NumberUtil.decimalDivide(factQuantity, dbMatInventory, 4).toDouble()
            factPercent = NumberUtil.decimalMultiply(BigDecimal(divide), BigDecimal(100),4).toDouble()
            val levelInfo = NumberUtil.getWarnLevel(factPercent, listWarningPercent)
            if(levelInfo.second == -1){
                warningLevel = "暂无"
            }else{
                warningLevel = listWarningLevel[levelInfo.second]
            }
        }
        getWarnLevelColor(warningLevel)
    }

    /**
     * Posts payload 1 with tag back_material_warn when the screen was opened from the details
     * page, otherwise with refresh_material_warn. It then shows a success layer and, after 2000
     * ms, dismisses it and closes this screen.
     */
    override fun setUploadMaterialManagementUsageStatisticsSuc() {
        if(isFromDetails){
            EventBus.getDefault().post(1, "back_material_warn")
        }else{
            EventBus.getDefault().post(1, "refresh_material_warn")
        }
        val layer = DialogUtil.showSuccess(this, null, "")
        layer.show()
        timer = RxTimer()
        timer?.timer(2000, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                layer.dismiss()
                killMyself()
            }
        })
    }

    /**
     * Update success is handled exactly like upload success.
     */
    override fun setUpdateMaterialManagementUsageStatisticsSuc() {
        setUploadMaterialManagementUsageStatisticsSuc()
    }
}
