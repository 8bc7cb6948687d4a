/*
 * Defines the MVP contract for a BIM summary box. It has three View update methods and three Model
 * queries. Each query returns an Observable whose NetResponse wraps a NetListExt of the same
 * entity type that the matching View method takes.
 */
package com.zenvevel.bim.mvp.contract

import com.zenvevel.bim.entity.BeamStaE
import com.zenvevel.bim.entity.ProgressParentE
import com.zenvevel.bim.entity.RoadBaseStat
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface BimBoxContract {
    interface View : BaseView {


        /**
         * 显示进度
         */
        fun updateProgresses(list: List<ProgressParentE>)


        /**
         * 显示路基
         */
        fun updateRoadProgresses(list: List<RoadBaseStat>)

        /**
         * 显示梁场
         */
        fun updateBeamProgresses(beamInfo: List<BeamStaE>)

    }

    /**
     * Only queryProgressRateSummary takes a request object. The road-base and beam-field queries
     * take no arguments, so any filter they use has to come from the implementation.
     */
    interface Model : IModel {
        /**
         * 进度汇总
         */
        fun queryProgressRateSummary(r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>>


        /**
         * 路基基本统计信息
         */
        fun queryRoadBaseBuildStat(): Observable<NetResponse<NetListExt<RoadBaseStat>>>

        /**
         * 梁场
         */
        fun queryWisdomBeamBeamFieldSummary(): Observable<NetResponse<NetListExt<BeamStaE>>>
    }
}
