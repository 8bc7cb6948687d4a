package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.InspectionLocateE
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.request.RInspectionAdd
import com.zenvevel.quality.request.ROrgan
import com.zenvevel.quality.request.RQueryLocate
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * Contract for adding a daily inspection. The model keeps the names the presenter calls it by and
 * answers them with the quality operations.
 */
interface DailyInspectionAddContract {
    interface View : BaseView {
        /**
         * Takes plain position labels, not InspectionLocateE rows, so callers map them first.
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
     * operations.
     */
    interface Model : IModel {
        fun uploadSafeDailyInspection(r: RInspectionAdd): Observable<NetResponse<Any>>
        /**
         * One InspectionLocateE per earlier position, wrapped in NetListExt.
         */
        fun querySafeDailyInspectionPosition(r: RQueryLocate): Observable<NetResponse<NetListExt<InspectionLocateE>>>
        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>
    }
}
