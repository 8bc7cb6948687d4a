/*
 * Declares the screen for raising a rectification and its model. The model loads earlier places
 * and the organisation sections, and it sends the new record. The view is told the results in
 * turn.
 */
package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.entity.RectificationLocateE
import com.zenvevel.safe.request.ROrgan
import com.zenvevel.safe.request.RQueryLocate
import com.zenvevel.safe.request.RRectificationAdd
import io.reactivex.Observable

/**
 * Contract for raising a rectification: the places used before, the sections, and the submit.
 */
interface RectificationAddContract {

    interface View : BaseView {
        /**
         * Takes plain strings while the model returns RectificationLocateE rows, so whoever links
         * the two maps each row to text.
         */
        fun updateLocate(positions: List<String>)
        fun setOrganList(list: List<OrganE>)
        /**
         * Takes no data, since the upload's response is typed only as NetResponse<Any>.
         */
        fun addSuccessful()
    }

    interface Model : IModel {
        fun uploadSafeRectify(r: RRectificationAdd): Observable<NetResponse<Any>>
        fun querySafeRectifyPosition(r: RQueryLocate): Observable<NetResponse<NetListExt<RectificationLocateE>>>
        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>
    }
}
