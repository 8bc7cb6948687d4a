/*
 * Defines the view callbacks and network operations for adding or editing a hidden-danger record
 * and its rectification reply. Model calls return Observables of NetResponse wrappers, while the
 * View receives already unwrapped results.
 */
package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.DangerDetail
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.request.RAddDanger
import com.zenvevel.safe.request.RAddDangerReply
import com.zenvevel.safe.request.RDanger
import com.zenvevel.safe.request.ROrgan
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface HiddenDangerAddContract {

    interface View : BaseView {
        fun updateSection(sections: List<OrganE>)
        /**
         * querySafeTrouble yields a NetListExt of DangerDetail, so one item must be picked from
         * that list before this call.
         */
        fun updateDetail(danger: DangerDetail)
        fun sendDataSuc()
    }

    interface Model : IModel {
        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>
        fun querySafeTrouble(r: RDanger): Observable<NetResponse<NetListExt<DangerDetail>>>
        /**
         * Create and update take the same RAddDanger type, so only the caller decides which one
         * runs; the rectify pair works the same way.
         */
        fun uploadSafeTrouble(r: RAddDanger): Observable<NetResponse<Any>>
        fun updateSafeTrouble(r: RAddDanger): Observable<NetResponse<Any>>
        fun uploadSafeTroubleRectify(r: RAddDangerReply): Observable<NetResponse<Any>>
        fun updateSafeTroubleRectify(r: RAddDangerReply): Observable<NetResponse<Any>>
    }
}
