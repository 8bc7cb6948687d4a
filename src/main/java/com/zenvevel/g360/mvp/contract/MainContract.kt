/*
 * MVP contract for the main screen. The Model has one Observable per backend query and returns the
 * raw NetResponse/NetListExt wrappers. The View only takes plain results: counts, bridge units,
 * progress, project info and version info. So unwrapping and converting happens between the two,
 * outside this contract.
 */
package com.zenvevel.g360.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.beam.entity.ProjectInfoBridgeUnitE as BridgeUnitE
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.request.RBridgeUnit
import com.zenvevel.common.view.request.RVersion
import com.zenvevel.g360.entity.ProgressE
import com.zenvevel.g360.entity.ProgressParentE
import com.zenvevel.g360.entity.ProjectInfoE
import com.zenvevel.g360.request.RDevice
import com.zenvevel.g360.request.RProjectInfo
import com.zenvevel.g360.request.RQueryProgress
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface MainContract {
    interface Model : IModel {
        /**
         * Takes no request argument, because the implementation builds its own from stored data.
         */
        fun queryAccount(): Observable<NetResponse<NetListExt<Any>>>

        fun queryDeviceCount(r: RDevice): Observable<NetResponse<NetListExt<Any>>>

        fun queryProjectInfoBridgeUnit(r: RBridgeUnit): Observable<NetResponse<NetListExt<BridgeUnitE>>>

        fun queryProgressRateSummary(r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>>

        fun queryProjectInfoProject(r: RProjectInfo): Observable<NetResponse<NetListExt<ProjectInfoE>>>

        /**
         * Unlike the other queries, the caller supplies the endpoint url as well as the body.
         */
        fun queryVersion(url: String, r: RVersion): Observable<NetResponse<NetListExt<VersionE>>>
    }

    interface View : BaseView {

        fun updatePersonCount(count: Int)

        fun setDeviceCount(count: Int)

        fun updateUnit(data: List<BridgeUnitE>)

        /**
         * Takes a ProgressE while the summary query yields ProgressParentE items, so a conversion
         * must sit between them.
         */
        fun updateProjectProgress(progressE: ProgressE)

        fun updateProjectInfo(info: ProjectInfoE)

        fun updateVersionInfo(versionInfo: VersionE)
    }
}
