/*
 * Contract for a home screen that reports section statistics. Its Model has three queries and its
 * View has two update methods, one for each unit entity type. BridgeUnitE is an import alias for
 * the beam module's ProjectInfoBridgeUnitE.
 */
package com.zenvevel.bim.mvp.contract

import com.zenvevel.bim.entity.ProgressParentE
import com.zenvevel.bim.entity.UnitE
import com.zenvevel.bim.request.RAllUnit
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.beam.entity.ProjectInfoBridgeUnitE as BridgeUnitE
import com.zenvevel.common.view.request.RBridgeUnit
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface HomeContract {
    interface View : BaseView {
        /**
         * 更新标段统计
         */
        fun updateUnit(data: List<BridgeUnitE>)

        /**
         * 更新标段统计
         */
        fun updateUnit2(data: List<UnitE>)
    }

    interface Model : IModel {
        /**
         * 标段统计
         */
        fun queryProjectInfoBridgeUnit(r: RBridgeUnit): Observable<NetResponse<NetListExt<BridgeUnitE>>>

        /**
         * 获取当前项目下所有标段、及信息
         */
        fun queryAllUnitProjectInfo(r: RAllUnit): Observable<NetResponse<NetListExt<UnitE>>>

        /**
         * 进度汇总
         */
        fun queryProgressRateSummary(r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>>
    }
}
