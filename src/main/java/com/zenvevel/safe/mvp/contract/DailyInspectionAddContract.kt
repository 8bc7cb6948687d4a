/*
 * The Model loads places used by earlier inspections and the organisations to choose from, and it
 * uploads the new inspection. The View receives each result in turn through its three callbacks.
 */
package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.InspectionLocateE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.request.RInspectionAdd
import com.zenvevel.safe.request.ROrgan
import com.zenvevel.safe.request.RQueryLocate
import io.reactivex.Observable

/**
 * Contract for raising a daily inspection: the places used before, the organisations, and the
 * submit.
 */
interface DailyInspectionAddContract {

    interface View : BaseView {
        fun updateLocate(positions: MutableList<String>)
        fun setOrganList(organList: MutableList<OrganE>)
        fun addSuccessful()
    }

    interface Model : IModel {
        fun uploadSafeDailyInspection(r: RInspectionAdd): Observable<NetResponse<Any>>
        /**
         * Returns InspectionLocateE items while updateLocate takes strings, so their position text
         * must be extracted between the two.
         */
        fun querySafeDailyInspectionPosition(r: RQueryLocate): Observable<NetResponse<NetListExt<InspectionLocateE>>>
        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>
    }
}
