/*
 * newsIntent starts the screen with a record, a mode string and a flag saying whether it was
 * opened from the details screen. Mode "add" starts blank with today's date. Any other mode copies
 * the record into the fields and keeps its ids. Picking a section clears the material and supplier
 * and asks the presenter for that section's lists, which come back through
 * setQueryMaterialInformationSuc and setQueryMaterialSupplyUnitSuc and feed the single-pick
 * dialog. Submitting runs checkEmpty, asks for confirmation and hands every value to the
 * presenter. Either success callback posts an event and closes the screen two seconds later.
 */
package com.zenvevel.material.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.material.R
import com.zenvevel.material.di.component.DaggerAddIntoComponent
import com.zenvevel.material.di.module.AddIntoModule
import com.zenvevel.material.entity.MaterialIntoE
import com.zenvevel.material.entity.QueryMaterialInformationE
import com.zenvevel.material.entity.QuerySupplyUnitE
import com.zenvevel.material.mvp.contract.AddIntoContract
import com.zenvevel.material.mvp.presenter.AddIntoPresenter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.material_activity_add_into.*
import org.simple.eventbus.EventBus
import com.zenvevel.common.util.PicSelUtil

/**
 * Adds an intake record ("add") or edits the one given ("edit"): department, material, supplier,
 * intake number, whether it passed inspection, date, quantity and price (the amount follows),
 * remark and photos.
 */
class AddIntoActivity : IBaseActivity<AddIntoPresenter>(), AddIntoContract.View, DialogUtil.ConfirmListener, DialogUtil.OnItemSelectedListener {

    companion object {
        /**
         * materialIntoE may be null only when type is "add". Any other type makes setEditData cast
         * the extra to a non-null record.
         */
        fun newsIntent(activity: Activity, materialIntoE: MaterialIntoE?, type: String, isFromDetails: Boolean): Intent {
            val intent = Intent(activity, AddIntoActivity::class.java)
            intent.putExtra("materialIntoE", materialIntoE)
            intent.putExtra("type", type)
            intent.putExtra("isFromDetails", isFromDetails)
            return intent
        }
    }

    /**
     * Only the exact value "add" means a new record. Any other string is treated as an edit.
     */
    private var type = "add"
    private var isFromDetails = false
    /**
     * Id of the record being edited. It stays 0 in add mode and is passed to the presenter either
     * way.
     */
    private var countId = 0
    private var sectionId = 0
    private var materialId = 0
    private var supplierId = 0
    /**
     * The amount that is submitted. updateTotal changes it only when both price and quantity are
     * filled in.
     */
    private var mTotal = 0.0
    /**
     * The edited record's existing photo string, passed back on submit unchanged.
     */
    private var oldPics = ""
    /** The list the open picker shows: "material" or "supplier". */
    private var typeFlag = ""
    /** Set once the section's materials (suppliers) came back, so an empty list is not asked for again. */
    private var materialsLoaded = false
    private var suppliersLoaded = false
    /**
     * In edit mode both lists start empty and both loaded flags start false, so the first tap on
     * material or supplier asks for the record's section lists.
     */
    private var listInformation = listOf<QueryMaterialInformationE>()
    private var listSupplier = listOf<QuerySupplyUnitE>()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerAddIntoComponent
            .builder()
            .appComponent(appComponent)
            .addIntoModule(AddIntoModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.material_activity_add_into

    /**
     * Both watchers are attached after the edit data is set. Filling the fields therefore does not
     * recompute the amount, and the record's own total is shown as it came.
     */
    override fun initData(savedInstanceState: Bundle?) {
        KeyBoardUtil(this)
        // A missing extra counts as "add".
        type = intent.getStringExtra("type") ?: "add"
        isFromDetails = intent.getBooleanExtra("isFromDetails", false)
        if (type == "add") {
            setTitle(R.string.material_into_add)
            tvTotal.text = getString(R.string.material_zero_yuan)
            tvIntoDate.text = TimeUtil.getToday()
        } else {
            setTitle(R.string.material_into_edit)
            setEditData()
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateTotal()
        }
        etPrice.addTextChangedListener(watcher)
        etNum.addTextChangedListener(watcher)
    }

    /**
     * Quantity is shown with up to 4 decimals and price with 2. setDecimalNoZero is used for both.
     */
    private fun setEditData() {
        val e = intent.getParcelableExtra<Parcelable>("materialIntoE") as MaterialIntoE
        countId = e.approach_count_id
        sectionId = e.approach_count_organ_id_union
        materialId = e.approach_count_material_info_id_union
        supplierId = e.approach_count_supply_unit_id_union
        tvSection.text = e.organ
        tvMaterialName.text = e.material_information_name
        tvModel.text = e.material_information_specification
        tvUnit.text = e.material_information_Unit
        tvSupplier.text = e.supply_unit
        etInCome.setText(e.approach_count_serial)
        // Any qualified value other than 1 checks "unqualified".
        if (e.approach_count_qualified == 1) rbQualified.isChecked = true else rbUnqualified.isChecked = true
        tvIntoDate.text = e.approach_count_time
        etNum.setText(NumberUtil.setDecimalNoZero(e.approach_count_num, 4))
        etPrice.setText(NumberUtil.setDecimalNoZero(e.approach_count_price, 2))
        mTotal = e.approach_count_total
        tvTotal.text = NumberUtil.setDecimalNoZero(mTotal, 2) + getString(R.string.yuan)
        etRemark.setText(e.approach_count_remark)
        oldPics = e.approach_count_file_pic.orEmpty()
        val pics = e.pic_list.orEmpty().map { it.url }
        if (pics.isNotEmpty()) pictureList.addItem(pics)
    }

    /** The amount is price times quantity, both taken to 2 decimals; it stays as it was while either is empty. */
    private fun updateTotal() {
        // The text then shows zero, but mTotal keeps its last value. checkEmpty blocks submitting
        // in this state.
        if (etPrice.text.isNullOrBlank() || etNum.text.isNullOrBlank()) {
            tvTotal.text = getString(R.string.material_zero_yuan)
            return
        }
        // Price and quantity are each reduced to 2 decimals before they are multiplied. So the
        // amount can differ from the quantity shown, which allows 4 decimals. For example, price
        // 3.5 and quantity 2 give an amount of 7.
        mTotal = NumberUtil.decimalMultiply(NumberUtil.setDecimalScale(NumberUtil.getFormatDouble(etPrice.text.toString(), 2), 2),
            NumberUtil.setDecimalScale(NumberUtil.getFormatDouble(etNum.text.toString(), 2), 2), 2).toDouble()
        tvTotal.text = NumberUtil.setDecimalScale(mTotal, 2).toString() + getString(R.string.yuan)
    }

    fun btnClick(view: View) {
        when (view.id) {
            // The confirm dialog appears only when checkEmpty finds nothing missing. Its
            // confirmation arrives in onConfirm.
            R.id.tvRight -> if (!checkEmpty()) DialogUtil.showDialog(this, getString(R.string.material_to_submit), this)
            // A new section makes the chosen material and supplier invalid. Their ids are reset to
            // 0, their lists are emptied and both lists are requested at once.
            R.id.cardTop -> SectionUtil.showDialog(this, this, false) { name, id ->
                tvSection.text = name
                sectionId = id
                tvMaterialName.text = ""
                tvModel.text = ""
                tvUnit.text = ""
                materialId = 0
                tvSupplier.text = ""
                supplierId = 0
                // The flags are cleared so that an empty answer from the old section does not stop
                // a new request.
                materialsLoaded = false
                suppliersLoaded = false
                listInformation = listOf()
                listSupplier = listOf()
                mPresenter?.queryMaterialInformation(sectionId)
                mPresenter?.queryMaterialSupplyUnit(sectionId)
            }
            // A tap shows the list if it is already loaded. If the list came back empty, it shows
            // a no-data hint. Otherwise it requests the list again, and the user taps again once
            // the list has arrived.
            R.id.tvMaterialName -> when {
                tvSection.text.isBlank() -> ToastUtil.show(this, getString(R.string.material_please_select_part))
                listInformation.isNotEmpty() -> showSinglePickDialog("material")
                materialsLoaded -> ToastUtil.show(this, getString(R.string.default_no_data))
                else -> mPresenter?.queryMaterialInformation(sectionId)
            }
            R.id.tvSupplier -> when {
                tvSection.text.isBlank() -> ToastUtil.show(this, getString(R.string.material_please_select_part))
                listSupplier.isNotEmpty() -> showSinglePickDialog("supplier")
                suppliersLoaded -> ToastUtil.show(this, getString(R.string.default_no_data))
                else -> mPresenter?.queryMaterialSupplyUnit(sectionId)
            }
            // The date is kept only as the label's text, and that text is what onConfirm submits.
            R.id.tvIntoDate -> DialogUtil.showDatePickerDialog(this, DatePickerDialog.OnDateSelectedListener { _, _, date ->
                tvIntoDate.text = date
            }, needTime = false)
        }
    }

    /** A photo taken or picked for the record. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results of the two picture request codes reach the photo list. Other
        // results go only to the base class.
        if (resultCode == Activity.RESULT_OK && (requestCode == PicSelUtil.RESULT_PICTURE_PRINTER_CODE || requestCode == PicSelUtil.RESULT_PICTURE_CODE)) {
            pictureList.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun showSinglePickDialog(flag: String) {
        // typeFlag tells onItemSelected which list the chosen position belongs to.
        typeFlag = flag
        if (flag == "material") {
            // Each row reads name(spec - unit), so materials that share a name can be told apart.
            DialogUtil.showSinglePickDialog(this, getString(R.string.material_select_material), listInformation.map {
                it.material_information_name + "(" + it.material_information_specification + " - " + it.material_information_Unit + ")"
            }, this)
        } else {
            DialogUtil.showSinglePickDialog(this, getString(R.string.material_select_supplier), listSupplier.map { it.supply_unit }, this)
        }
    }

    override fun onItemSelected(selStr: String, position: Int) {
        if (typeFlag == "material") {
            // position indexes the list the dialog was built from. Choosing a material does not
            // clear the chosen supplier.
            val information = listInformation[position]
            tvMaterialName.text = information.material_information_name
            tvModel.text = information.material_information_specification
            tvUnit.text = information.material_information_Unit
            materialId = information.material_information_id
        } else {
            // The supplier label takes the dialog's text, and the id comes from the same position.
            tvSupplier.text = selStr
            supplierId = listSupplier[position].supply_unit_id
        }
    }

    /** Shows the first missing field and answers true when there is one. */
    private fun checkEmpty(): Boolean {
        // The first empty field in this order is reported. The intake number uses isBlank, so
        // spaces alone count as missing. Remark and photos are optional.
        val tip = when {
            tvSection.text.isEmpty() -> R.string.please_select_belong_organ
            tvMaterialName.text.isEmpty() -> R.string.material_please_select_material_name
            tvSupplier.text.isEmpty() -> R.string.material_please_select_supplier
            etInCome.text.isBlank() -> R.string.material_please_input_in_come
            tvIntoDate.text.isEmpty() -> R.string.material_please_select_into_date
            etNum.text.isNullOrEmpty() -> R.string.material_please_input_into_num
            etPrice.text.isNullOrEmpty() -> R.string.material_please_input_price
            else -> return false
        }
        ToastUtil.show(this, getString(tip))
        return true
    }

    override fun onConfirm() {
        // Qualified is sent as 1 or 0, and the amount is sent at 2 decimals. Price and quantity
        // are sent as their fields' raw values, not the 2-decimal values used for the amount.
        mPresenter?.goUpApproachCount(type, pictureList.data2, countId, sectionId, materialId, supplierId,
            etInCome.text.toString().trim(), if (rbQualified.isChecked) 1 else 0, tvIntoDate.text.toString(),
            etNum.getDouble(), etPrice.getDouble(), NumberUtil.getFormatDouble(mTotal, 2), oldPics, etRemark.text.toString())
    }

    /**
     * Setting the flag even for an empty list makes the next tap show the no-data hint instead of
     * asking again.
     */
    override fun setQueryMaterialInformationSuc(list: List<QueryMaterialInformationE>) {
        materialsLoaded = true
        listInformation = list
    }

    override fun setQueryMaterialSupplyUnitSuc(list: List<QuerySupplyUnitE>) {
        suppliersLoaded = true
        listSupplier = list
    }

    /** Tells the ledger (or, from the details, the details screen) and closes after the success dialog. */
    override fun setUploadMaterialManagementApproachCountSuc() {
        // From the details screen, the "back_material_into" tag reaches DetailsIntoActivity, which
        // then asks the ledger to refresh and closes itself. Otherwise the ledger is told to
        // refresh directly.
        EventBus.getDefault().post(1, if (isFromDetails) "back_material_into" else "refresh_material_into")
        val layer = DialogUtil.showSuccess(this, null, getString(R.string.submit_success))
        layer.show()
        // The screen closes after 2000 ms. The dialog is dismissed in the same step.
        timer = RxTimer()
        timer?.timer(2000, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                layer.dismiss()
                killMyself()
            }
        })
    }

    /**
     * An edit finishes exactly like an add: the same event, dialog and delayed close.
     */
    override fun setUpdateMaterialManagementApproachCountSuc() {
        setUploadMaterialManagementApproachCountSuc()
    }
}
