/*
 * Declares the danger list contract: the Model returns Observables of NetResponse-wrapped
 * NetListExt results for danger items and organs, and the View takes them back.
 */
package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.HiddenDangerE
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.request.RDanger
import com.zenvevel.quality.request.ROrgan
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface HiddenDangerContract {
    interface View: BaseListView {
        /**
         * Gets the whole NetListExt rather than bare items, unlike setOrganList, which takes a
         * plain list.
         */
        fun updateData(data: NetListExt<HiddenDangerE>)
        fun setOrganList(list: List<OrganE>)
    }

    interface Model: IModel {
        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>
        fun queryQualityTroubleList(r: RDanger): Observable<NetResponse<NetListExt<HiddenDangerE>>>
    }
}
