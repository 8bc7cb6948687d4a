/*
 * Binds daily beam progress records into list rows, each with a nested list of per-beam stage
 * details. For every BeamDailyProgress, convert fills the header, unit and weather texts, picks a
 * weather icon, and loads the avatar through GlideUtil. It also passes the picture URLs to a
 * MultiImageView. When daily_info has entries, it builds a new inner LogAdapter over a copy of
 * that list, and LogAdapter fills one row per DailyInfo. The modify icon is registered as a child
 * click target, so taps on it reach the item-child listener the host sets on this adapter.
 */
package com.zenvevel.beam.mvp.ui.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.beam.R
import com.zenvevel.beam.entity.BeamDailyProgress
import com.zenvevel.beam.entity.DailyInfo
import com.zenvevel.beam.entity.Pic
import com.zenvevel.beam.widget.MultiImageView
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.defaultValue

class BeamLogAdapter : BaseAdapter<BeamDailyProgress>(R.layout.beam_item_log) {

    override fun convert(helper: BaseViewHolder, item: BeamDailyProgress) {
        // The title is organ, then a space, then beam_field_name. Only the weather text is given
        // an explicit fallback, "晴", the same one the icon switch below uses.
        helper.setGone(R.id.itemModifyImg, true)
            .setText(R.id.itemTitle, item.organ + " " + defaultValue(item.beam_field_name))
            .setText(R.id.itemUsernameTv, defaultValue(item.account_name))
            .setText(R.id.itemProductionTv, defaultValue(item.daily_progress_production_records))
            .setText(R.id.leadingCadreTv, defaultValue(item.daily_progress_principal))
            .setText(R.id.supervisionTv, defaultValue(item.daily_progress_site_supervision))
            .setText(R.id.designCompanyTv, defaultValue(item.daily_progress_design_unit))
            .setText(R.id.buildUnitTv, defaultValue(item.daily_progress_building_unit))
            .setText(R.id.supervisorUnitTv, defaultValue(item.daily_progress_supervision_unit))
            .setText(R.id.workUnitTv, defaultValue(item.daily_progress_construction_unit))
            .setText(R.id.insteadUnitTv, defaultValue(item.daily_progress_instead_unit))//建设单位代理
            .setText(R.id.weatherTv, defaultValue(item.daily_progress_weather, "晴"))
            .setText(R.id.weatherTemperature, defaultValue(item.daily_progress_temperature))
            .setText(R.id.weatherWind, defaultValue(item.daily_progress_wind))
            .setText(R.id.weatherHumidity, defaultValue(item.daily_progress_humidity))
        // The icon is chosen from the same weather value and fallback as weatherTv, so a missing
        // weather value shows "晴" together with the sun icon. A value outside these six cases
        // leaves the image view untouched by this call.
        when (defaultValue(item.daily_progress_weather, "晴")) {
            "晴" -> helper.setImageResource(R.id.weatherImg, R.mipmap.beam_weather_sun)
            "雪" -> helper.setImageResource(R.id.weatherImg, R.mipmap.beam_weather_snow)
            "雨" -> helper.setImageResource(R.id.weatherImg, R.mipmap.beam_weather_rain)
            "阴" -> helper.setImageResource(R.id.weatherImg, R.mipmap.beam_weather_cloud)
            "阵雨" -> helper.setImageResource(R.id.weatherImg, R.mipmap.beam_weather_showery)
            "暴雨" -> helper.setImageResource(R.id.weatherImg, R.mipmap.beam_weather_torrential)
        }
        // pic_url goes through defaultValue with "" as the fallback before GlideUtil loads it into
        // headImg, with img_personal_mine passed as the resource argument.
        GlideUtil.display(
            helper.itemView.context,
            defaultValue(item.pic_url, ""),
            helper.getView(R.id.headImg),
            R.mipmap.img_personal_mine
        )
        val itemImgLl = helper.getView<MultiImageView>(R.id.itemImgLl)
        // Both branches set visibility because RecyclerView reuses row views. Without the GONE
        // branch, a recycled row could keep showing the previous record's pictures.
        if (item.pic_list.isNullOrEmpty()) {
            itemImgLl.visibility = View.GONE
        } else {
            itemImgLl.visibility = View.VISIBLE
            // The image view receives only the URL strings, in pic_list order.
            itemImgLl.setList(convertPic(item.pic_list))
        }

        helper.addOnClickListener(R.id.itemModifyImg)

        // A new layout manager and a new LogAdapter are created on every bind, so the nested list
        // always matches the current record. The GONE branch hides a recycled inner list when
        // daily_info is null or empty.
        helper.getView<RecyclerView>(R.id.itemRecycler).apply {
            if (!item.daily_info.isNullOrEmpty()) {
                visibility = View.VISIBLE
                layoutManager = LinearLayoutManager(mContext).apply {
                    isAutoMeasureEnabled = false
                    isSmoothScrollbarEnabled = false
                }
                // LogAdapter copies daily_info with toMutableList, so later changes to
                // item.daily_info do not reach this inner adapter.
                adapter = LogAdapter(item.daily_info)
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Binds one beam_item_log_inside row for each DailyInfo entry of a single progress record.
     */
    inner class LogAdapter(itemData: List<DailyInfo>) :
        BaseAdapter<DailyInfo>(R.layout.beam_item_log_inside, itemData.toMutableList()) {
        override fun convert(helper: BaseViewHolder, item: DailyInfo) {
            // text3 appends 米 to the length's toString. text4 indexes beam_position_type with
            // wisdom_beam_piece_position minus one, clamped at zero: position 1 reads index 0,
            // position 3 reads index 2, and 0 or a negative value also reads index 0. Every stage
            // row except bz is toggled by whether that stage's text is non-empty, while the bz, lm
            // and cl counts are always filled.
            helper.setText(R.id.bridgeNameTv, defaultValue(item.daily_progress_info_name))
                .setText(R.id.text1, defaultValue(item.daily_progress_info_serial))//Serial No
                .setText(R.id.text2, defaultValue(item.daily_progress_info_type))//Type
                .setText(R.id.text3, item.daily_progress_info_length.toString() + "米")//Length
                .setText(
                    R.id.text4,
                    mContext.resources.getStringArray(R.array.beam_position_type)[if (item.wisdom_beam_piece_position - 1 < 0) 0
                    else item.wisdom_beam_piece_position - 1]
                )//Location
                .setText(R.id.text5, "砼强度" + defaultValue(item.daily_progress_info_tong))//砼强度
                .setText(R.id.bzTv, defaultValue(item.daily_progress_info_bz))//绑轧
                .setText(R.id.lmTv, defaultValue(item.daily_progress_info_lm))//立模
                .setText(R.id.jzTv, defaultValue(item.daily_progress_info_jz))//架设
                .setText(R.id.zlTv, defaultValue(item.daily_progress_info_zl))//张拉
                .setText(R.id.yjTv, defaultValue(item.daily_progress_info_yf))//压浆
                .setText(R.id.yhTv, defaultValue(item.daily_progress_info_yh))//养护
                .setText(R.id.clTv, defaultValue(item.daily_progress_info_cl))//存梁
                .setText(R.id.jlTv, defaultValue(item.daily_progress_info_jl))//起落梁
                .setText(R.id.bzNumTv, defaultValue(item.daily_progress_info_bz_num))//绑轧
                .setText(R.id.lmNumTv, defaultValue(item.daily_progress_info_lm_num))//立模
                .setText(R.id.clNumTv, defaultValue(item.daily_progress_info_cl_num))//存梁
                .setGone(R.id.lmLl, item.daily_progress_info_lm.isNotEmpty())//立模
                .setGone(R.id.jzLl, item.daily_progress_info_jz.isNotEmpty())//架设
                .setGone(R.id.zlLl, item.daily_progress_info_zl.isNotEmpty())//张拉
                .setGone(R.id.yjLl, item.daily_progress_info_yf.isNotEmpty())//压浆
                .setGone(R.id.yhLl, item.daily_progress_info_yh.isNotEmpty())//养护
                .setGone(R.id.clLl, item.daily_progress_info_cl.isNotEmpty())//存梁
                .setGone(R.id.jlLl, item.daily_progress_info_jl.isNotEmpty())//起落梁
        }
    }

    /**
     * Maps each Pic to its url and keeps the order. An empty input yields an empty list, though
     * convert only calls this with a non-empty one.
     */
    private fun convertPic(picList: List<Pic>): List<String> {
        val imgList = ArrayList<String>()
        picList.forEach { imgList.add(it.url) }
        return imgList
    }
}
