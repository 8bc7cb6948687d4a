/*
 * Declares the view and model for filing a daily progress report. The model loads fields,
 * component groups for a bridge project and grouped history, and uploads the report body. The view
 * receives each loaded list, and the component groups arrive together with a bridge project id.
 */
package com.zenvevel.beam.mvp.contract

import com.zenvevel.beam.entity.BeamDailyProgressInfo
import com.zenvevel.beam.entity.BeamField
import com.zenvevel.beam.entity.ProjectInfoBridgeComponentGroupE
import com.zenvevel.beam.entity.QueryWisdomBeamDailyProgressInfoGroupBody
import com.zenvevel.beam.entity.UploadBeamDailyProgressBody
import com.zenvevel.beam.mvp.ui.widget.ViewBeamReportDayData
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface BeamDayReportContract {
    interface View : BaseView {
        fun setBeamFieldData(list: List<BeamField>)
        fun setBridgeNumberList(list: List<ProjectInfoBridgeComponentGroupE>, bridgeProjectId: Int)
        /**
         * The Android view and the report widget are passed back with the list; this is the only
         * callback in this contract that takes UI objects.
         */
        fun setBeamTypeHistoryData(list:List<BeamDailyProgressInfo>,targetView:android.view.View,view: ViewBeamReportDayData)
    }

    interface Model : IModel {
        fun queryWisdomBeamBeamField(): Observable<NetResponse<NetListExt<BeamField>>>
        /**
         * Returns an untyped payload; the model implementation picks the create or update endpoint
         * from the body's progress id.
         */
        fun uploadWisdomBeamDailyProgress(body: UploadBeamDailyProgressBody): Observable<NetResponse<Any>>
        fun queryWisdomBeamDailyProgressInfoGroup(body: QueryWisdomBeamDailyProgressInfoGroupBody):Observable<NetResponse<NetListExt<BeamDailyProgressInfo>>>
        fun queryProjectInfoBridgeComponentGroup(bridgeProjectId:Int)
        :Observable<NetResponse<NetListExt<ProjectInfoBridgeComponentGroupE>>>
    }
}
