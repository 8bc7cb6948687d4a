/*
 * Declares the video monitoring screen. Model calls fetch the monitor list, its organizations and
 * capture records, and reorder a video with RVideoTop. View callbacks show organizations, a
 * position, a count and the monitor data.
 */
package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.entity.MonitorE
import com.zenvevel.safe.entity.VideoOrgE
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RVideo
import com.zenvevel.safe.request.RVideoOrg
import com.zenvevel.safe.request.RVideoTop
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

import java.util.ArrayList

interface VideoMonitorContract {

    interface View : BaseListView {
        /**
         * Takes plain strings, so VideoOrgE results must be mapped before this call.
         */
        fun updateOrg(org: ArrayList<String>)
        fun updateTop(position: Int)
        fun updateCount(count: Int)
        fun updateData(data: NetListExt<MonitorE>)
    }

    interface Model : IModel {
        fun queryYsyVideo(r: RVideo): Observable<NetResponse<NetListExt<MonitorE>>>
        fun queryYsyVideoOrgan(r: RVideoOrg): Observable<NetResponse<NetListExt<VideoOrgE>>>
        fun updateYsyVideoOrder(r: RVideoTop): Observable<NetResponse<Any>>
        /**
         * No View method takes CaptureE values directly.
         */
        fun querySafeSmartCapture(r: RCapture): Observable<NetResponse<NetListExt<CaptureE>>>
    }
}
