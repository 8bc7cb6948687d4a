/*
 * Declares the two interfaces for the danger add screen: the Model turns each network call into an
 * RxJava Observable of NetResponse, and the View receives the results. Reads go through queryOrgan
 * and queryQualityTrouble and feed updateSection and updateDetail. The four write calls carry
 * NetResponse<Any>, so nothing typed comes back to the view, whose sendDataSuc takes no arguments.
 */
package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.DangerDetail
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.request.RAddDanger
import com.zenvevel.quality.request.RAddDangerReply
import com.zenvevel.quality.request.RDanger
import com.zenvevel.quality.request.ROrgan
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface HiddenDangerAddContract {
    interface View: BaseView {
        /**
         * Takes one DangerDetail, but queryQualityTrouble yields a NetListExt of them, so one item
         * has to be picked out before this call.
         */
        fun updateDetail(danger: DangerDetail)
        fun updateSection(sections: List<OrganE>)
        fun sendDataSuc()
    }

    interface Model: IModel {
        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>
        fun queryQualityTrouble(r: RDanger): Observable<NetResponse<NetListExt<DangerDetail>>>
        /**
         * Upload and update both take RAddDanger, and the rectify pair both take RAddDangerReply,
         * so one built request can go through either call of its pair.
         */
        fun uploadQualityTrouble(r: RAddDanger): Observable<NetResponse<Any>>
        fun updateQualityTrouble(r: RAddDanger): Observable<NetResponse<Any>>
        fun uploadQualityTroubleRectify(r: RAddDangerReply): Observable<NetResponse<Any>>
        fun updateQualityTroubleRectify(r: RAddDangerReply): Observable<NetResponse<Any>>
    }
}
