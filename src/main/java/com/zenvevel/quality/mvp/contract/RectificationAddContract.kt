package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.entity.RectificationLocateE
import com.zenvevel.quality.request.ROrgan
import com.zenvevel.quality.request.RQueryLocate
import com.zenvevel.quality.request.RRectificationAdd
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * Contract for a new rectification order. The model keeps the names the presenter calls it by and
 * answers them with the quality operations.
 */
interface RectificationAddContract {
    interface View : BaseView {
        /**
         * Takes plain position labels, not RectificationLocateE rows, so callers map them first.
         */
        fun updateLocate(positions: List<String>)
        /**
         * OrganE rows show organ and are chosen by organ_id.
         */
        fun setOrganList(list: List<OrganE>)
        fun addSuccessful()
    }

    /**
     * Safe-named methods kept as the presenter calls them; the model answers with quality
     * rectification operations.
     */
    interface Model : IModel {
        fun uploadSafeRectify(r: RRectificationAdd): Observable<NetResponse<Any>>
        /**
         * One RectificationLocateE per earlier position, wrapped in NetListExt.
         */
        fun querySafeRectifyPosition(r: RQueryLocate): Observable<NetResponse<NetListExt<RectificationLocateE>>>
        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>
    }
}
