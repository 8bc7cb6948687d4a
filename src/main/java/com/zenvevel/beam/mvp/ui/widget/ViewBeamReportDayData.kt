/*
 * A form row for one beam's daily progress, inflated into this LinearLayout, where the user picks
 * a bridge, beam number, beam type and a chain of stage dates and stage numbers. Several rows live
 * in one parent layout: the "+" button of a row with imgType 1 appends a new row with imgType 2,
 * and that row's "-" button removes itself. Each stage date can only be picked after the previous
 * stage has a date, and the picked date must fall between its neighbours. getResult turns the
 * filled row into an upload body, and the two setAllData overloads fill the row from loaded
 * entities. The row calls back into BeamDayReportActivity for bridge and beam-number lookups, so
 * it must be hosted by that activity, and setParentLayout must be called before the add or delete
 * button is used.
 */
package com.zenvevel.beam.mvp.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvevel.beam.R
import com.zenvevel.beam.entity.BeamDailyProgressInfo
import com.zenvevel.beam.entity.BridgeProject
import com.zenvevel.beam.entity.Component
import com.zenvevel.beam.entity.DailyInfo
import com.zenvevel.beam.entity.UploadBeamDailyProgressInfoBody
import com.zenvevel.beam.mvp.ui.activity.BeamDayReportActivity
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import kotlinx.android.synthetic.main.beam_view_report_day_data.view.*

class ViewBeamReportDayData @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    // Layout that holds all rows; the add button appends to it and the delete button removes this
    // row from it, so it must be set through setParentLayout before either click.
    private lateinit var mParentLayout: LinearLayout
    private var imgType = 1//1：添加按钮，2：删除按钮
    private var daily_progress_id_union = 0//日报id
    private var wisdom_beam_daily_progress_info_id = 0//梁片id
    private var daily_progress_info_beam_field_union = 0//梁场id
    private var daily_progress_info_construction_unit = ""//施工单位
    private var daily_progress_info_qrcode = ""//二维码
    private var daily_progress_info_self_key = ""//自定义编号

    // Set from a picked component in setBridgeNumberInfo, or from the serial in the DailyInfo
    // overload of setAllData.
    var bridge_component_num = ""//构件编号
    // Derived from the picked beam type in onClick (1 to 3) or copied from loaded data, and sent
    // as-is in getResult.
    private var beamPosition = 0//梁片位置:1,2,3
    private var unit_id_union = 0//单位id
    // 0 means no bridge chosen yet; a click on the beam number field is refused until
    // setBridgeInfo or setAllData gives it a value.
    var bridgeProjectId = 0//桥梁id
    private var item_number = ""//细目号

    // Switches the button between add and delete mode, changing both the label and the background
    // so the row's role is visible.
    fun setImgType(imgType: Int) {
        this.imgType = imgType
        deleteTv?.let {
            if (imgType == 1) {
                deleteTv.text = "+"
                deleteTv.background = resources.getDrawable(R.drawable.beam_shape_blue_bottom_radius)
            } else {
                deleteTv.text = "-"
                deleteTv.background = resources.getDrawable(R.drawable.beam_shape_gray_bottom_radius)
            }
        }
    }

    fun setParentLayout(mParentLayout: LinearLayout) {
        this.mParentLayout = mParentLayout
    }

    var typeHistoryCallBack:TypeHistoryCallBack? = null

    init {
        initView(context)
    }

    // Inflating in init means every row, including rows built in onClick, has its child views
    // ready as soon as it is constructed.
    private fun initView(context: Context) {
        LinearLayout.inflate(context, R.layout.beam_view_report_day_data, this)

        deleteTv.setOnClickListener(this)
        beamTypeTv.setOnClickListener(this)
        bzTv.setOnClickListener(this)
        lmTv.setOnClickListener(this)
        jzTv.setOnClickListener(this)
        zlTv.setOnClickListener(this)
        yjTv.setOnClickListener(this)
        yhTv.setOnClickListener(this)
        clTv.setOnClickListener(this)
        jlTv.setOnClickListener(this)
        btnBzNum.setOnClickListener(this)
        btnLmNum.setOnClickListener(this)
        btnClNum.setOnClickListener(this)
        beamTypeHistoryImg.setOnClickListener(this)
        bridgeEt.setOnClickListener(this)//桥名
        beamNoEt.setOnClickListener(this)//梁片号

    }

    // Dispatches on the clicked child's id; each date-stage branch first checks that the previous
    // stage has a date, then opens the picker bounded by that previous date and the next stage's
    // current text.
    override fun onClick(v: View) {
        if (v.id == R.id.deleteTv) {
            if (imgType == 1) {
                //添加

                var viewBeamReportDayData = ViewBeamReportDayData(context)
                // The new row reports type-history clicks to the host activity, so the context
                // must be a BeamDayReportActivity or this cast throws.
                viewBeamReportDayData.typeHistoryCallBack = context as BeamDayReportActivity
                viewBeamReportDayData.setParentLayout(mParentLayout)
                // Rows added here always start in delete mode, so only rows set to mode 1 offer
                // "+".
                viewBeamReportDayData.setImgType(2)
                var lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // The margin is a raw pixel value, since LayoutParams margins are in pixels.
                lp.topMargin = 35
                viewBeamReportDayData.layoutParams = lp
                mParentLayout.addView(viewBeamReportDayData)
            } else {
                mParentLayout.removeView(this)//删除选中项目
            }
        } else if (v.id == R.id.beamTypeTv) {
            val typeArray = resources.getStringArray(R.array.beam_type_array)
            com.zenvevel.common.view.layer.DialogUtil.showSinglePickDialog(context, "请选择梁片类型", typeArray.toList(), object : com.zenvevel.common.view.layer.DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position:Int) {
                    // The picked index is folded into a position from 1 to 3; for example index 4
                    // gives (4 % 3) + 1 = 2.
                    beamPosition = (position%3)+1
                    // Each entry must have at least three dash-separated parts, as in "X-30m-Y",
                    // which puts "X" in the type, "30" in the length and "Y" in the position
                    // field.
                    val arr =selStr.split("-")
                    beamTypeTv.text = arr[0]//梁型
                    beamLengthEt.text = arr[1].replace("m","")//长度
                    beamAdrEt.text = arr[2]//孔位
                    //修改 存梁编号
                    tvClNum?.let {
                        // If the new length is 30 and the chosen storage number is above 6, the
                        // number is reset to 1 so it stays within the 1 to 6 range offered for
                        // that length.
                        if(beamLengthEt.text.toString() == "30"){//30米梁存梁编号只有1-6
                            if(tvClNum.text.isNotEmpty() && tvClNum.text.toString().toInt() > 6){
                                tvClNum.text = "1"
                            }
                        }
                    }
                }

            })
        } else if (v.id == R.id.bzTv) {
            showDateDialog(bzTv,bzImg)

        } else if (v.id == R.id.lmTv) {
            if (bzTv.text.isEmpty()) {
                ToastUtil.show(context, "请先选择绑扎日期")
                return
            }
            // The lower bound is the binding date and the upper bound is the pouring date; if
            // pouring is still empty, only the lower bound is checked.
            showDateDialog(lmTv,lmImg,bzTv.text.toString(),jzTv.text.toString())
        } else if (v.id == R.id.jzTv) {
            if (lmTv.text.isEmpty()) {
                ToastUtil.show(context, "请先选择立模日期")
                return
            }
            if(tvLmNum.text.isNullOrBlank()){
                ToastUtil.show(context, "请先选择立模编号")
                return
            }
            // The pouring date is bounded by the formwork date and the tensioning date, and it
            // also requires a formwork number to have been chosen.
            showDateDialog(jzTv,jzImg,lmTv.text.toString(),zlTv.text.toString())
        } else if (v.id == R.id.yhTv) {
            if (jzTv.text.isEmpty()) {
                ToastUtil.show(context, "请先选择浇筑日期")
                return
            }
            showDateDialog(yhTv,yhImg,jzTv.text.toString(),zlTv.text.toString())
        } else if (v.id == R.id.zlTv) {
            if (yhTv.text.isEmpty()) {
                ToastUtil.show(context, "请先选择养护日期")
                return
            }
            showDateDialog(zlTv,zlImg,yhTv.text.toString(),yjTv.text.toString())
        } else if (v.id == R.id.yjTv) {
            if (zlTv.text.isEmpty()) {
                ToastUtil.show(context, "请先选择张拉日期")
                return
            }
            showDateDialog(yjTv,yjImg,zlTv.text.toString(),clTv.text.toString())
        } else if (v.id == R.id.clTv) {
            if (yjTv.text.isEmpty()) {
                ToastUtil.show(context, "请先选择压浆日期")
                return
            }
            showDateDialog(clTv,clImg,yjTv.text.toString(),jlTv.text.toString())
        } else if (v.id == R.id.jlTv) {
            if (clTv.text.isEmpty()) {//存梁日期
                ToastUtil.show(context, "请先选择存梁日期")
                return
            }
            if(tvClNum.text.isNullOrBlank()){
                ToastUtil.show(context, "请先选择存梁编号")
                return
            }
            // No end time is passed, so the default current time is the upper bound for the last
            // stage.
            showDateDialog(jlTv,jlImg,clTv.text.toString())
        }else if(v.id == R.id.beamTypeHistoryImg){
            // The host decides what to show; it gets both the clicked image and this row so it can
            // write the choice back into the right row.
            typeHistoryCallBack?.onTypeHistoryCallBack(beamTypeHistoryImg,this)
        }else if(v.id == R.id.btnBzNum){
            var list = mutableListOf<String>()
            list.add("1")
            list.add("2")
            list.add("3")
            list.add("4")
            com.zenvevel.common.view.layer.DialogUtil.showSingleDialog2(context,list){str,pos ->
                tvBzNum.text = str
            }
        }else if(v.id == R.id.btnLmNum){
            var list = arrayListOf<String>()
            // Formwork numbers are offered from 1 to 24.
            for( i in 1..24 ){
                list.add(i.toString())
            }
            com.zenvevel.common.view.layer.DialogUtil.showSingleDialog2(context,list){str,pos ->
                tvLmNum.text = str
            }
        }else if(v.id == R.id.btnClNum){
            // The storage range depends on the beam length, which is only filled once a beam type
            // is picked.
            if(beamTypeTv.text.isNullOrBlank()){
                ToastUtil.show(context, "请选择梁片类型")
                return
            }
            val list = arrayListOf<String>()
            // For a 30 length the list holds 1 to 6, and for any other length 1 to 10, matching
            // the reset done when the beam type changes.
            var count = if(beamLengthEt.text.toString() == "30") 6 else 10
            for( i in 1..count){
                list.add(i.toString())
            }
            com.zenvevel.common.view.layer.DialogUtil.showSingleDialog2(context,list){str,_ ->
                tvClNum.text = str
            }
        }else if(v.id == R.id.bridgeEt){
            (context as BeamDayReportActivity).queryBridge(this)
        }else if(v.id == R.id.beamNoEt){
            // A beam number can only be looked up within a chosen bridge.
            if(bridgeProjectId == 0){
                ToastUtil.show(context, "请选择桥梁")
                return
            }
            (context as BeamDayReportActivity).queryBridgeNumber(this,bridgeProjectId)
        }
    }

    //日期选择
    private fun showDateDialog(tv: TextView, img: ImageView, startTime: String = "", endTime: String = TimeUtil.getCurrentTime()) {
        // A picked date is rejected with a toast when TimeUtil.bigger ranks startTime above it, or
        // when it ranks the date above endTime. An empty bound skips its check, and the empty
        // default start means no lower bound. Only an accepted date is written and marks the stage
        // image as done.
        com.zenvevel.common.view.layer.DialogUtil.showDatePickerDialog(context, object : com.zenvevel.common.widget.DatePickerDialog.OnDateSelectedListener {
            override fun onDateSelected(dates: IntArray, dateStrs: Array<String>, date: String) {
                if (startTime.isNotEmpty() && TimeUtil.bigger(startTime, date)) {
                    ToastUtil.show(context, context.getString(R.string.beam_time_bigger))
                    return
                }
                if (endTime.isNotEmpty() && TimeUtil.bigger(date, endTime)) {
                    ToastUtil.show(context, context.getString(R.string.beam_time_smaller))
                    return
                }
                tv.text = date
                img.setImageResource(R.mipmap.icon_step_selected)
                img.setBackgroundResource(R.drawable.beam_vertical_dotted_line)
            }
        })
    }

    // Writes a loaded stage date into its field; a null or blank date leaves the stage image as it
    // was rather than marking it done.
    private fun setStep(tv: TextView,img:ImageView,date:String?){
        tv.text = date
        if(!date.isNullOrBlank()){
            img.setImageResource(R.mipmap.icon_step_selected)
            img.setBackgroundResource(R.drawable.beam_vertical_dotted_line)
        }
    }

    // Returns null unless bridge, beam number, type, length, concrete strength, binding date and
    // position are all filled. A length that is not a number is sent as 0.0, for example "30"
    // becomes 30.0. The formwork and storage numbers are sent only when their stage date is set,
    // and are otherwise sent as empty strings.
    fun getResult(): UploadBeamDailyProgressInfoBody? {
        if (bridgeEt.text.isNotEmpty() && beamNoEt.text.isNotEmpty() && beamTypeTv.text.isNotEmpty() && beamLengthEt.text.isNotEmpty() &&
                concreteStrengthEt.text.isNotEmpty() && bzTv.text.isNotEmpty() && beamAdrEt.text.isNotEmpty()) {
            return UploadBeamDailyProgressInfoBody(
                    daily_progress_id_union,
                    daily_progress_info_beam_field_union,
                    bzTv.text.toString(),
                    daily_progress_info_construction_unit,
                    jzTv.text.toString(),
                    beamLengthEt.text.toString().toDoubleOrNull() ?: 0.0,

                    lmTv.text.toString(),
                    bridgeEt.text.toString(),
                    daily_progress_info_qrcode,
                    daily_progress_info_self_key,

                    beamNoEt.text.toString(),
                    concreteStrengthEt.text.toString(),
                    beamTypeTv.text.toString(),
                    yjTv.text.toString(),

                    zlTv.text.toString(),
                    yhTv.text.toString(),
                    clTv.text.toString(),
                    jlTv.text.toString(),
                    tvBzNum.text.toString(),
                    if(lmTv.text.isNullOrBlank()) "" else tvLmNum.text.toString(),
                    if(clTv.text.isNullOrBlank()) "" else tvClNum.text.toString(),
                    beamPosition,
                    wisdom_beam_daily_progress_info_id,
                    unit_id_union,
                    bridgeProjectId,
                    item_number
            )
    }
    return null
}

// Fills the row from a DailyInfo, including the unit, bridge and component ids that getResult
// sends back, so a loaded row can be resubmitted.
fun setAllData(dailyInfo: DailyInfo){
    beamPosition = dailyInfo.wisdom_beam_piece_position

    daily_progress_id_union = dailyInfo.daily_progress_id_union
    wisdom_beam_daily_progress_info_id = dailyInfo.wisdom_beam_daily_progress_info_id
    daily_progress_info_beam_field_union = dailyInfo.daily_progress_info_beam_field_union
    daily_progress_info_construction_unit = dailyInfo.daily_progress_info_construction_unit
    daily_progress_info_qrcode = dailyInfo.daily_progress_info_qrcode
    daily_progress_info_self_key = dailyInfo.daily_progress_info_self_key

    setStep(bzTv,bzImg,dailyInfo.daily_progress_info_bz)//开始绑扎
    setStep(lmTv,lmImg,dailyInfo.daily_progress_info_lm)//开始立模
    setStep(jzTv,jzImg,dailyInfo.daily_progress_info_jz)//开始浇筑
    setStep(yhTv,yhImg,dailyInfo.daily_progress_info_yh)//开始养护
    setStep(yjTv,yjImg,dailyInfo.daily_progress_info_yf)//开始压浆
    setStep(zlTv,zlImg,dailyInfo.daily_progress_info_zl)//开始张拉
    setStep(clTv,clImg,dailyInfo.daily_progress_info_cl)//开始存梁
    setStep(jlTv,jlImg,dailyInfo.daily_progress_info_jl)//开始架梁

    // A missing binding, formwork or storage number falls back to "1", the first choice the
    // pickers offer.
    tvBzNum.text = if(dailyInfo.daily_progress_info_bz_num.isNullOrBlank()) "1" else dailyInfo.daily_progress_info_bz_num
    tvLmNum.text = if(dailyInfo.daily_progress_info_lm_num.isNullOrBlank()) "1" else dailyInfo.daily_progress_info_lm_num
    tvClNum.text = if(dailyInfo.daily_progress_info_cl_num.isNullOrBlank()) "1" else dailyInfo.daily_progress_info_cl_num

    // The position is turned into an array index clamped at 0: for example 3 gives index 2, while
    // 0 or a negative value gives index 0. A position above the array size is not clamped.
    beamAdrEt.text = resources.getStringArray(R.array.beam_position_type)[if(dailyInfo.wisdom_beam_piece_position - 1 < 0) 0 else dailyInfo.wisdom_beam_piece_position - 1]//位置
    bridgeEt.text = dailyInfo.daily_progress_info_name
    beamNoEt.text = dailyInfo.daily_progress_info_serial
    concreteStrengthEt.setText(dailyInfo.daily_progress_info_tong)

    beamTypeTv.text = dailyInfo.daily_progress_info_type
    beamLengthEt.text = dailyInfo.daily_progress_info_length.toString()

    unit_id_union = dailyInfo.daily_progress_unit_id_union
    bridgeProjectId = dailyInfo.daily_progress_project_id_union
    bridge_component_num = dailyInfo.daily_progress_info_serial
    item_number = dailyInfo.daily_progress_item_number
}

// Same filling as the DailyInfo overload, minus the unit, bridge, component number and item number
// fields.
fun setAllData(dailyInfo:BeamDailyProgressInfo){
    beamPosition = dailyInfo.wisdom_beam_piece_position

    daily_progress_id_union = dailyInfo.daily_progress_id_union
    wisdom_beam_daily_progress_info_id = dailyInfo.wisdom_beam_daily_progress_info_id
    daily_progress_info_beam_field_union = dailyInfo.daily_progress_info_beam_field_union
    daily_progress_info_construction_unit = dailyInfo.daily_progress_info_construction_unit
    daily_progress_info_qrcode = dailyInfo.daily_progress_info_qrcode
    daily_progress_info_self_key = dailyInfo.daily_progress_info_self_key

    setStep(bzTv,bzImg,dailyInfo.daily_progress_info_bz)//开始绑扎
    setStep(lmTv,lmImg,dailyInfo.daily_progress_info_lm)//开始立模
    setStep(jzTv,jzImg,dailyInfo.daily_progress_info_jz)//开始浇筑
    setStep(yhTv,yhImg,dailyInfo.daily_progress_info_yh)//开始养护
    setStep(yjTv,yjImg,dailyInfo.daily_progress_info_yf)//开始压浆
    setStep(zlTv,zlImg,dailyInfo.daily_progress_info_zl)//开始张拉
    setStep(clTv,clImg,dailyInfo.daily_progress_info_cl)//开始存梁
    setStep(jlTv,jlImg,dailyInfo.daily_progress_info_jl)//开始架梁

    tvBzNum.text = if(dailyInfo.daily_progress_info_bz_num.isNullOrBlank()) "1" else dailyInfo.daily_progress_info_bz_num
    tvLmNum.text = if(dailyInfo.daily_progress_info_lm_num.isNullOrBlank()) "1" else dailyInfo.daily_progress_info_lm_num
    tvClNum.text = if(dailyInfo.daily_progress_info_cl_num.isNullOrBlank()) "1" else dailyInfo.daily_progress_info_cl_num

    beamAdrEt.text = resources.getStringArray(R.array.beam_position_type)[if(dailyInfo.wisdom_beam_piece_position - 1 < 0) 0 else dailyInfo.wisdom_beam_piece_position - 1]//位置
    bridgeEt.text = dailyInfo.daily_progress_info_name
    beamNoEt.text = dailyInfo.daily_progress_info_serial
    concreteStrengthEt.setText(dailyInfo.daily_progress_info_tong)

    beamTypeTv.text = dailyInfo.daily_progress_info_type
    beamLengthEt.text = dailyInfo.daily_progress_info_length.toString()
}

// Choosing a bridge clears the beam number, because a number picked for the previous bridge does
// not belong to the new one. It also stores the bridge and unit ids, which enables the beam-number
// lookup.
fun setBridgeInfo(bridgeProject: BridgeProject) {
    bridgeEt.text = bridgeProject.bridge_project_name
    beamNoEt.text = ""
    this.bridgeProjectId = bridgeProject.bridge_project_id
    this.unit_id_union = bridgeProject.bridge_project_bridge_unit_id_union
}

// Stores the picked component's number both for display and in bridge_component_num, along with
// its item number for getResult.
fun setBridgeNumberInfo(component: Component) {
    beamNoEt.text = component.bridge_component_num
    this.bridge_component_num = component.bridge_component_num
    this.item_number = component.bridge_item_number
}

// Implemented by the host to handle clicks on the type-history image of any row.
interface TypeHistoryCallBack{
    fun onTypeHistoryCallBack(targetView:View,view:ViewBeamReportDayData)
}
}
