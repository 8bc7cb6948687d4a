/*
 * Pairs a model that fetches bridge units for one organ id with a view that is handed those units
 * as a plain list.
 */
package com.zenvevel.beam.mvp.contract

import com.zenvevel.beam.entity.ProjectInfoBridgeUnitE
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface BeamBridgeSelectContract {
    interface View : BaseView{
        fun setBridgeList(list:List<ProjectInfoBridgeUnitE>)
    }
    interface Model : IModel{
        /**
         * The response comes back still wrapped, so the caller has to unwrap the list before
         * calling setBridgeList.
         */
        fun queryProjectInfoBridgeUnit(organIdUnion:Int):Observable<NetResponse<NetListExt<ProjectInfoBridgeUnitE>>>
    }
}
