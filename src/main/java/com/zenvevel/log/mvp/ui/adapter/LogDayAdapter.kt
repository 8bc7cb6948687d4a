/*
 * Binds one daily progress record per row: weather text, an icon picked from the weather string,
 * the weather readings, the account name and the avatar. Each row holds a nested list that
 * LogDayInSideAdapter fills from the record's details, one detail per inner row. The edit image is
 * shown and registered as a child click, so the owning screen receives taps on it through its item
 * child listener.
 */
package com.zenvevel.log.mvp.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.widget.multiview.DividerItemDecoration
import com.zenvevel.log.R
import com.zenvevel.log.entity.DailyProgressDetail
import com.zenvevel.log.entity.ProgressRateRateDailyProgress

class LogDayAdapter : BaseAdapter<ProgressRateRateDailyProgress>(R.layout.log_item_day) {
    override fun convert(helper: BaseViewHolder, item: ProgressRateRateDailyProgress) {
        // In this adapter library setGone shows the view when the flag is true and hides it as
        // gone when false, so the edit icon is always visible.
        helper.setGone(R.id.itemModifyImg, true)
            .addOnClickListener(R.id.itemModifyImg)
            .setText(R.id.weatherTv, item.prate_daily_progress_weather.defaultValue("晴"))
            .setText(R.id.weatherTemperature, item.rate_daily_progress_temperature.defaultValue())
            .setText(R.id.weatherWind, item.rate_daily_progress_wind.defaultValue())
            .setText(R.id.weatherHumidity, item.rate_daily_progress_humidity.defaultValue())
            .setText(R.id.itemUsernameTv, item.account_name.defaultValue())
        // The same defaulted weather text picks the icon; a value outside these six leaves
        // whatever image the recycled holder showed last.
        when (item.prate_daily_progress_weather.defaultValue("晴")) {
            "晴" -> helper.setImageResource(R.id.weatherImg, R.mipmap.icon_weather_sun)
            "阴" -> helper.setImageResource(R.id.weatherImg, R.mipmap.icon_weather_cloud)
            "雨" -> helper.setImageResource(R.id.weatherImg, R.mipmap.icon_weather_rain)
            "雪" -> helper.setImageResource(R.id.weatherImg, R.mipmap.icon_weather_snow)
            "暴雨" -> helper.setImageResource(R.id.weatherImg, R.mipmap.icon_weather_torrential)
            "阵雨" -> helper.setImageResource(R.id.weatherImg, R.mipmap.icon_weather_showery)
        }
        GlideUtil.display(helper.itemView.context, item.pic_url, helper.getView(R.id.headImg), R.mipmap.img_personal_mine)

        // Rows are recycled, so the nested list gets a fresh layout manager and a fresh inner
        // adapter over item.details on every bind.
        helper.getView<RecyclerView>(R.id.myRecycler).apply {
            val linearLayoutManager = LinearLayoutManager(mContext).apply {
                isAutoMeasureEnabled = false
                isSmoothScrollbarEnabled = false
            }
            // The count check keeps the divider from being added again each time a recycled row is
            // rebound.
            if (itemDecorationCount == 0) addItemDecoration(
                DividerItemDecoration(
                    mContext,
                    1,
                    5,
                    com.zenvevel.common.R.color.color_line_bac
                )
            )
            layoutManager = linearLayoutManager
            adapter = LogDayInSideAdapter(item.details)
        }
    }

    /**
     * Renders one detail row; which quantity panel shows depends on project_build_type and
     * project_item_part_type.
     */
    inner class LogDayInSideAdapter(itemData: MutableList<DailyProgressDetail>) :
        BaseAdapter<DailyProgressDetail>(R.layout.log_item_day_inside, itemData) {
        override fun convert(helper: BaseViewHolder, item: DailyProgressDetail) {
            // Example: build type 101 with part type 120 shows countLl and hides fillCutLl, part
            // type 101 does the reverse, and any other build type hides both. completeCountTv and
            // fillCountTv both show num plus unit, while cutCountTv shows the ext pair.
            helper.setGone(
                R.id.countLl,
                (item.project_build_type == 1 || item.project_build_type == 101) && (item.project_item_part_type == 110 || item.project_item_part_type == 120 || item.project_item_part_type == 130)
            )
                .setGone(
                    R.id.fillCutLl,
                    (item.project_build_type == 1 || item.project_build_type == 101) && (item.project_item_part_type == 100 || item.project_item_part_type == 101 || item.project_item_part_type == 102)
                )
                .setText(R.id.childUnitProjectTv, item.project_item_unit_project)
                .setText(R.id.branchProjectTv, item.project_item_part)
                .setText(R.id.subProjectTv, item.getShowName())
                .setText(
                    R.id.completeCountTv,
                    "${item.rate_daily_progress_detail_num}${item.rate_daily_progress_detail_unit}"
                )
                .setText(R.id.workPeopleTv, item.rate_daily_progress_detail_construction)
                .setText(R.id.supervisorPeopleTv, item.rate_daily_progress_detail_supervision)
                .setText(R.id.workTimeTv, item.rate_daily_progress_detail_date)
                .setText(
                    R.id.cutCountTv,
                    "${item.rate_daily_progress_detail_ext_num}${item.rate_daily_progress_detail_ext_unit}"
                )
                .setText(
                    R.id.fillCountTv,
                    "${item.rate_daily_progress_detail_num}${item.rate_daily_progress_detail_unit}"
                )
        }

    }
}
