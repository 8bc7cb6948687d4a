/*
 * Declares the view and model for a monthly plan report: the model loads fields and bridge
 * component groups and uploads the plan, and the view receives the loaded lists.
 */
package com.zenvevel.beam.mvp.contract

import com.zenvevel.beam.entity.BeamField
import com.zenvevel.beam.entity.ProjectInfoBridgeComponentGroupE
import com.zenvevel.beam.entity.UploadBeamMonthPlanBody
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface BeamMonthReportContract {
    interface View : BaseView {
        fun setBeamFieldData(list: List<BeamField>)
        /**
         * Receives the bridge project id alongside the groups, matching the argument given to
         * queryProjectInfoBridgeComponentGroup.
         */
        fun setBridgeNumberList(list: List<ProjectInfoBridgeComponentGroupE>, bridgeProjectId: Int)
    }

    interface Model : IModel {
        fun queryWisdomBeamBeamField(): Observable<NetResponse<NetListExt<BeamField>>>
        fun uploadWisdomBeamMonthlyPlan(body: UploadBeamMonthPlanBody, isModify: Boolean): Observable<NetResponse<Any>>
        fun queryProjectInfoBridgeComponentGroup(bridgeProjectId: Int): Observable<NetResponse<NetListExt<ProjectInfoBridgeComponentGroupE>>>
    }
}
